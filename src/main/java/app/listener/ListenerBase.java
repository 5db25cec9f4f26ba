package app.listener;

import app.sound.SoundEvent;
import app.status.SoundStatus;

/** The listener a module request reports to: its start, the item it got, or its failure. */
public abstract class ListenerBase {

    public abstract void onEventReceived(SoundEvent event);

    public abstract void onSoundAdded(Object item);

    public abstract void onStatusChanged(SoundStatus status);
}
