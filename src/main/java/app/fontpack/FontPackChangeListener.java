package app.fontpack;

/** Told when the installed font packs change. */
public interface FontPackChangeListener {
    void onFontPackChanged();
}
