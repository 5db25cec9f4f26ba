package lanrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import app.search.EntryPanel;
import com.android.inputmethod.latin.RunningKeyboard;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

/** The voice key (C15): the tool bar's microphone switches to an installed voice input method, or says there is none. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceButtonClickListenerTest.Imm.class)
public class VoiceButtonClickListenerTest {

    /** The system's input method manager: the enabled methods' subtypes, and the switch the keyboard asks for. */
    @Implements(InputMethodManager.class)
    public static class Imm extends ShadowInputMethodManager {
        static String switchedTo;

        @Implementation
        protected List<InputMethodSubtype> getEnabledInputMethodSubtypeList(InputMethodInfo imi, boolean implicit) {
            List<InputMethodSubtype> list = new ArrayList<>();
            for (int i = 0; i < imi.getSubtypeCount(); i++) list.add(imi.getSubtypeAt(i));
            return list;
        }

        @Implementation
        protected void setInputMethodAndSubtype(IBinder token, String id, InputMethodSubtype subtype) {
            switchedTo = id + " " + subtype.getMode();
        }
    }

    // taps the microphone on the tool bar (right side: stickers, voice) of a running keyboard
    private static RunningKeyboard tapVoiceKey() {
        Imm.switchedTo = null;
        RunningKeyboard kb = new RunningKeyboard();
        kb.ime.getWindow().getWindow().getAttributes().token = new Binder(); // the window token the system gives the keyboard
        RunningKeyboard.all(kb.settle(), EntryPanel.class).get(0).rightContainer.getChildAt(1).performClick();
        kb.settle();
        return kb;
    }

    @Test
    public void switchesToTheInstalledVoiceInput() {
        ServiceInfo service = new ServiceInfo();
        service.packageName = "com.example.voice";
        service.name = "com.example.voice.VoiceIme";
        service.applicationInfo = new ApplicationInfo();
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = service;
        InputMethodSubtype voice = new InputMethodSubtype.InputMethodSubtypeBuilder().setSubtypeMode("voice").setSubtypeLocale("en_US").build();
        InputMethodInfo info = new InputMethodInfo(resolve, false, null, Collections.singletonList(voice), 0, false);
        ((Imm) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class))).setEnabledInputMethodInfoList(Collections.singletonList(info));
        tapVoiceKey();
        assertEquals(info.getId() + " voice", Imm.switchedTo);
    }

    @Test
    public void tellsTheUserWhenNoVoiceInputIsInstalled() {
        tapVoiceKey();
        assertNull(Imm.switchedTo);
        assertEquals("No voice input is installed", ShadowToast.getTextOfLatestToast());
    }
}
