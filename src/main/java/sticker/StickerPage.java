package sticker;

/** A page of the keyboard's sticker panel that loads its stickers again when the panel shows again. */
public interface StickerPage {
    void refresh();
}
