package composing;

/** The touch points of a composed word, kept as four parallel int buffers. */
public final class ComposingSnapshot {
    public final TextBuffer originalText = new TextBuffer(48);
    public final TextBuffer currentText = new TextBuffer(48);
    public final TextBuffer languageText = new TextBuffer(48);
    public final TextBuffer sourceText = new TextBuffer(48);
}
