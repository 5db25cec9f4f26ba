package callback;

/** A page the sticker store rows report to (taps and adds go to it as a sticker tab page). */
public interface StickerListener {
}
