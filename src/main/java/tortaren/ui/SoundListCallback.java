/*
 * Merges the server's sound list into the two lists that SoundSelectFragment builds, then has the
 * fragment display them in order. The first list starts with local sounds and receives free server
 * sounds (vip_status 0). The second starts empty and receives the rest. onStatus and any empty
 * result simply redisplay the current lists.
 */
package tortaren.ui;

import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;

import app.designer.DesignerTaskHost;
import app.sound.SoundEvent;
import app.status.SoundStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

public final class SoundListCallback extends DesignerTaskHost {
    public final ArrayList localSounds;
    public final SoundSelectFragment fragment;
    public final ArrayList serverSounds;

    public SoundListCallback(SoundSelectFragment soundSelectFragment, ArrayList arrayList, ArrayList arrayList2) {
        this.fragment = soundSelectFragment;
        this.serverSounds = arrayList;
        this.localSounds = arrayList2;
    }

    @Override
    public final void onEvent(SoundEvent soundEvent) {
        SoundSelectFragment soundSelectFragment = this.fragment;
        int i = SoundSelectFragment.TYPE_SOUND;
        Objects.requireNonNull(soundSelectFragment);
        if (soundEvent != null) {
            // The list is created on the first non-null event; null events are ignored.
            if (soundSelectFragment.disposables == null) {
                soundSelectFragment.disposables = new ArrayList();
            }
            soundSelectFragment.disposables.add(soundEvent);
        }
    }

    @Override
    public final void onStatus(SoundStatus soundStatus) {
        SoundSelectFragment.updateSoundLists(this.fragment, this.serverSounds, this.localSounds);
    }

    @Override
    public final void onResult(Object obj) {
        Sound sound = (Sound) obj;
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && !this.fragment.isDetached() && this.fragment.isAdded()) {
            if (sound == null || sound.sound_list == null || sound.sound_list.isEmpty()) {
                SoundSelectFragment.updateSoundLists(this.fragment, this.serverSounds, this.localSounds);
                return;
            }
            ArrayList<Sound> arrayList = sound.sound_list;
            // Reversing first lets repeated inserts at a fixed index restore the server order.
            // Example: [X, Y] reverses to [Y, X]; add(0, Y) then add(0, X) leaves [X, Y].
            Collections.reverse(arrayList);
            Iterator<Sound> it = arrayList.iterator();
            while (it.hasNext()) {
                Sound next = it.next();
                if (next.vip_status == 0) {
                    // When the list has two or more entries, free sounds go in after its first
                    // two; shorter lists have them appended.
                    if (this.serverSounds.size() > 1) {
                        this.serverSounds.add(2, next);
                    } else {
                        this.serverSounds.add(next);
                    }
                } else {
                    this.localSounds.add(0, next);
                }
            }
            SoundSelectFragment.updateSoundLists(this.fragment, this.serverSounds, this.localSounds);
        }
    }
}
