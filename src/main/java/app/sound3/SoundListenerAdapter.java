package app.sound3;

import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;

import app.designer.DesignerTaskHost;
import app.event.SoundEvent;
import app.listener.ListenerBase;
import app.status.SoundStatus;

public final class SoundListenerAdapter extends ListenerBase {
    public final DesignerTaskHost listener;

    public SoundListenerAdapter(DesignerTaskHost listener) {
        this.listener = listener;
    }

    @Override // app.listener.ListenerBase
    public void onEventReceived(final SoundEvent responseEvent) {
        this.listener.handleEvent(responseEvent);
    }

    @Override // app.listener.ListenerBase
    public void onSoundAdded(final Object item) {
        Sound downloadedSound = (Sound) item;
        this.listener.handleSound(downloadedSound);
    }

    @Override // app.listener.ListenerBase
    public void onStatusChanged(final SoundStatus status) {
        this.listener.handleStatus(status);
    }
}
