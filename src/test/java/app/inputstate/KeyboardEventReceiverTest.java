package app.inputstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.input.AppLocale;
import app.startup.AppSettings;
import com.android.inputmethod.latin.ImeHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import service.ServiceManager;
import service.ServiceType;

/** C20: the broadcasts LatinIME registers reach the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardEventReceiverTest {

    @Test
    public void pendingTextBroadcastIsTypedIntoTheNextEditor() {
        ImeHost host = new ImeHost();
        host.ime.sendBroadcast(new Intent("ACTION_UPDATE_PENDING_INPUT_TEXT").putExtra("PENDING_INPUT_TEXT", "shared"));
        ShadowLooper.idleMainLooper();
        host.ime.onStartInputView(host.ime.getCurrentInputEditorInfo(), true);
        assertEquals("shared", host.text.toString());
    }

    @Test
    public void lostConnectionDisablesTheVoiceKeyAndRefreshWaitsForTheNextStart() {
        ImeHost host = new ImeHost();
        host.ime.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        ShadowLooper.idleMainLooper();
        assertFalse(AppLocale.instance.isConnected());

        LocalBroadcastManager.getInstance(host.ime).sendBroadcast(new Intent("action_refresh_keyboard"));
        ShadowLooper.idleMainLooper();
        assertTrue(((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).refreshPending);
    }
}
