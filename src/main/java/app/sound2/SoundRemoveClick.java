/*
 * Handles the remove button on a sound row. For type 5 sounds it clears the selection if that
 * sound is active, drops the name from the saved key list and queues file deletion on the IO
 * thread. It also removes the name from the persisted bought list, rebuilds the adapter's groups
 * and re-expands them. It then tells the owning SoundPage: type 3 sounds are uninstalled and type
 * 5 deletions are flagged.
 */
package app.sound2;

import android.text.TextUtils;
import android.view.View;

import com.bluelinelabs.logansquare.LoganSquare;
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;

import app.input.AudioHapticManager;
import app.sound4.DeleteSoundCallback;
import app.sound4.SoundManager;
import app.startup.AppSettings;
import app.startup2.AppContextHolder;
import service.ServiceManager;
import service.ServiceType;
import sound.list.SoundPage;
import util.PackageVersionUtils;
import util.PrefUtils;

import java.io.IOException;
import java.util.ArrayList;

public final class SoundRemoveClick implements View.OnClickListener {
    public final SoundAdapter2 adapter;
    public final Sound sound;

    public SoundRemoveClick(SoundAdapter2 adapter, Sound sound, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.sound = sound;
    }

    @Override
    public final void onClick(View v) {
        // Only type 5 sounds get local cleanup; all other types go straight to the page step at
        // the end.
        if (sound.type == 5) {
            AppContextHolder.getInstance().getContext();
            String currentSound = AppSettings.getCurrentSound("Sound Off");
            // If the removed sound is the selected one, the setting falls back to "Sound Off",
            // sound is disabled, the player is cleared and a load is scheduled.
            if (!TextUtils.isEmpty(currentSound) && currentSound.equals(sound.name)) {
                AppContextHolder.getInstance().getContext();
                AppSettings.setCurrentSound("Sound Off");
                ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).setSoundEnabled(false);
                AudioHapticManager.getInstance().setSoundPlayer(null);
                AudioHapticManager.getInstance().scheduleSoundLoad();
            }
            SoundManager soundManager = SoundManager.getInstance();
            String soundName = sound.name;
            try {
                ArrayList<String> keys = soundManager.loadKeys();
                // Deletion is queued only when the loaded key list is non-empty, but saveKeys
                // still runs with whatever was loaded, including null.
                if (keys != null && !keys.isEmpty()) {
                    keys.remove(soundName);
                    WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), new DeleteSoundCallback(soundManager, soundName))
                            .submit(WorkMode.UI(), null);
                }
                soundManager.saveKeys(keys);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String boughtName = sound.name;
            // An empty bought-name set skips both the removal and the rewrite of the preference.
            if (!TextUtils.isEmpty(boughtName) && !adapter.boughtNames.isEmpty()) {
                adapter.boughtNames.remove(boughtName);
                try {
                    // The set is copied to a list and stored as JSON; if serialization fails, the
                    // preference keeps the old list while memory no longer holds the name.
                    PrefUtils.putString("pref_local_bought_sounds", LoganSquare.serialize(new ArrayList(adapter.boughtNames)));
                } catch (IOException e) {
                    // the stored list stays as it was
                }
            }
            adapter.boughtSounds.remove(sound);
            // Groups are rebuilt: 0 when bought sounds remain and 1 when local sounds exist. For
            // example, with only local sounds left the result is [1].
            adapter.groups.clear();
            if (adapter.boughtSounds.size() > 0) {
                adapter.groups.add(0);
            }
            if (adapter.localSounds.size() > 0) {
                adapter.groups.add(1);
            }
            adapter.refreshSelection();
            adapter.notifyDataSetChanged();
            // Each rebuilt group index is passed to the expandable manager after the data change
            // is announced.
            for (int i = 0; i < adapter.groups.size(); i++) {
                adapter.expandableManager.c(i);
            }
        }
        SoundAdapter2.SoundClickListener luckySoundClickListener = adapter.listener;
        Sound removedSound = sound;
        SoundPage soundPanelPage = (SoundPage) luckySoundClickListener;
        // A type 3 sound is uninstalled by its package name, using the page's context.
        if (removedSound != null) {
            if (removedSound.type == 3) {
                PackageVersionUtils.uninstallPackage(soundPanelPage.getContext(), removedSound.pkgName);
            }
            if (removedSound.type == 5) {
                soundPanelPage.soundDeleted = true;
            }
        }
    }
}
