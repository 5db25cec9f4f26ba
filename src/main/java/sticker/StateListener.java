/*
 * Callback interface that receives one boolean when a state changes.
 */
package sticker;

public interface StateListener {

    void onStateChanged(boolean state);
}
