package keydraw;

/** Where the key preview pop-up shows against its key: its visible size and how far above the key it sits. */
public final class KeyPreviewParams {
    public int visibleOffset;
    public int visibleWidth;
    public int visibleHeight;
}
