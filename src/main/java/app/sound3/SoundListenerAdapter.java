/*
 * Forwards sound events, added items and status changes from the ListenerBase callbacks to the
 * matching onEvent, onResult and onStatus methods of the DesignerTaskHost it wraps.
 */
package app.sound3;

import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;

import app.designer.DesignerTaskHost;
import app.sound.SoundEvent;
import app.listener.ListenerBase;
import app.status.SoundStatus;

public final class SoundListenerAdapter extends ListenerBase {
    public final DesignerTaskHost listener;

    public SoundListenerAdapter(DesignerTaskHost listener) {
        this.listener = listener;
    }

    @Override // app.listener.ListenerBase
    public void onEventReceived(final SoundEvent responseEvent) {
        this.listener.onEvent(responseEvent);
    }

    @Override // app.listener.ListenerBase
    public void onSoundAdded(final Object item) {
        // Items must be Sound instances; anything else throws ClassCastException here.
        Sound downloadedSound = (Sound) item;
        this.listener.onResult(downloadedSound);
    }

    @Override // app.listener.ListenerBase
    public void onStatusChanged(final SoundStatus status) {
        this.listener.onStatus(status);
    }
}
