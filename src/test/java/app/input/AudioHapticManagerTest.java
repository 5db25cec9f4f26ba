package app.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.startup.AppSettings;
import service.ServiceManager;
import service.ServiceType;

/** Key sounds and haptics: a key press on the keyboard plays the chosen set at the set volume and vibrates as set. */
@RunWith(RobolectricTestRunner.class)
public class AudioHapticManagerTest {

    private KeyboardView keyboard(String sound) throws InterruptedException {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        ime.onInitializeInterface();
        AppSettings settings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        settings.preferences.edit().putBoolean("vibrate_on", true).putInt(AppSettings.KEY_VIBRATION_DURATION, 30)
                .putFloat(AppSettings.KEY_VOLUME, 0.8f).commit();
        settings.reloadSettings();
        settings.vibrationDuration = -1;
        AppSettings.setSound(sound);
        AudioHapticManager.instance = null;
        AudioHapticManager manager = AudioHapticManager.getInstance();
        manager.scheduleSoundLoad();
        // the set-up posts back to the main thread once the services are fetched on the IO thread
        for (int i = 0; i < 100 && manager.soundPlayer == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ime.rootController.rootView.findViewById(R.id.keyboard_view);
    }

    @Test
    public void keyPressPlaysTheChosenSetAtTheSetVolumeAndVibrates() throws Exception {
        KeyboardView keys = keyboard("Pop");
        keys.inputHandler.dispatchKey('a', null, 0);
        AudioHapticManager manager = AudioHapticManager.getInstance();
        assertEquals(0.2f, shadowOf(manager.soundPool).getResourcePlaybacks(R.raw.pop_other).get(0).leftVolume, 0.001f);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void aSoundPackThatIsNotInstalledFallsBackToDefault() throws Exception {
        keyboard("com.ikeyboard.sound.missing");
        assertEquals("Default", AppSettings.getSound(""));
    }

    @Test
    public void aSilentPhoneKeepsTheKeysQuiet() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        KeyboardView keys = keyboard("Pop");
        keys.inputHandler.dispatchKey('a', null, 0);
        assertFalse(AudioHapticManager.getInstance().isSoundEnable);
    }

    @Test
    public void aFreshKeyboardPlaysTheChosenSetOnTheFirstTap() throws Exception {
        AppSettings.setSound("Pop");
        AudioHapticManager.instance = null;
        // LatinIME's start loads the key sound; nothing else asks for it
        com.android.inputmethod.latin.ImeHost host = new com.android.inputmethod.latin.ImeHost();
        AudioHapticManager manager = AudioHapticManager.getInstance();
        for (int i = 0; i < 100 && manager.soundPlayer == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        host.tap('a');
        assertEquals(1, shadowOf(manager.soundPool).getResourcePlaybacks(R.raw.pop_other).size());
    }
}
