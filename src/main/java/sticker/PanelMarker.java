/*
 * Empty marker interface; it has no methods to implement.
 */
package sticker;

public interface PanelMarker {
}
