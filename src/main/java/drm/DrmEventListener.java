package drm;

/** Hears of the media keys of a protected stream. */
public interface DrmEventListener {
    void onDrmKeysRestored();

    void onDrmKeysRemoved();
}
