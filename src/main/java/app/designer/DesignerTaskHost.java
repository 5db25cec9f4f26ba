package app.designer;

import app.sound.SoundEvent;
import app.status.SoundStatus;

/**
 * Receives the answer of a module's server request (the sound list, a designer): first the event
 * that can cancel the request, then either its result or the status it failed with.
 */
public abstract class DesignerTaskHost {

    /** The request started; [event] disposes of it. */
    public abstract void onEvent(SoundEvent event);

    /** The request's answer. */
    public abstract void onResult(Object result);

    /** The request failed or was cancelled. */
    public abstract void onStatus(SoundStatus status);
}
