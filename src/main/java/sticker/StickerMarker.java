/*
 * Empty marker interface in the sticker package; it declares no methods.
 */
package sticker;

public interface StickerMarker {
}
