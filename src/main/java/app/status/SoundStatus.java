package app.status;

/** Why a module request gave no result: the error message. */
public final class SoundStatus {
    public final String message;

    public SoundStatus(String message) {
        this.message = message;
    }
}
