package preview;

/** Shows a large preview of the item at position (its image url) while it is long-pressed. */
public interface PreviewCallback {
    void showPreview(String url, int position);
}
