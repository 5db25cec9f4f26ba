/*
 * Forwards a tap on one sound row to the screen that owns the list. The adapter, sound and
 * group/child positions are captured when the listener is created, and on click they are handed to
 * the adapter's listener unless the adapter is in edit mode.
 */
package app.sound2;

import android.view.View;

import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;

import sound.list.SoundPage;

public final class SoundItemClick implements View.OnClickListener {
    public final SoundAdapter2 adapter;
    public final Sound sound;
    public final int groupPosition;
    public final int childPosition;

    public SoundItemClick(SoundAdapter2 adapter, Sound sound, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.sound = sound;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(View v) {
        SoundAdapter2 adapter1 = this.adapter;
        // In edit mode a row tap does nothing, so selection cannot happen while removal is
        // possible.
        if (adapter1.editMode) {
            return;
        }
        SoundAdapter2.SoundClickListener luckySoundClickListener = adapter1.listener;
        Sound clickedSound = this.sound;
        int group = this.groupPosition;
        int child = this.childPosition;
        // The listener must be a SoundPage; any other implementation fails this cast when clicked.
        SoundPage soundPanelPage = (SoundPage) luckySoundClickListener;
        soundPanelPage.onSoundClick(clickedSound, group, child);
    }
}
