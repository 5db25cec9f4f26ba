/*
 * Callback interface whose one method StickerGridView.notifyTrack calls.
 */
package sticker;

public interface TrackListener {

    void onTrack();
}
