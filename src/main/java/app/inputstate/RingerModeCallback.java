package app.inputstate;

import com.zalrara.modulesystem.workman.WorkMan;

import app.input.AudioHapticManager;
import app.startup.AppSettings;

/**
 * Work callback run after a ringer mode change; refreshes the stored key sound state
 * and flags the change in the settings when sound is enabled.
 */
public final class RingerModeCallback implements WorkMan.WorkSubmitCallback<Class<Void>> {

    @Override
    public void done(Class<Void> aVoid) {
        AudioHapticManager ringerModeManager = AudioHapticManager.getInstance();

        // update key clicking sound
        if (ringerModeManager.isSoundEnable = ringerModeManager.isRingerNormal()) {
            AppSettings.setRingerModeChanged(true);
        }
    }
}
