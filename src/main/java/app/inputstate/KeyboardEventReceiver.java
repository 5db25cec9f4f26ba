/*
 * Listens for system broadcasts and an EventBus event and applies them to keyboard state. A
 * connectivity change records network availability and enables or disables one key before
 * redrawing it. A ringer-mode change queues an IO work step. Screen off notifies listeners, and a
 * pending-text action stores that text. Every broadcast is then passed on to the dictionary-pack
 * receiver. A flag event marked "main" updates the sticky preference and reloads the keyboard
 * prefs.
 */
package app.inputstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;

import com.android.inputmethod.core.dictionary.internal.DictionaryPackInstallBroadcastReceiver;
import com.android.inputmethod.latin.LatinIME;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import app.dictionary.TextFlag;
import event.EmojiEvent;
import app.input.AppLocale;
import app.input3.LifecycleListener;
import app.keyboard.draw.InputViewUtils;
import sticker.EmojiItem;
import sticker.KeyRenderArgs;
import app.keyboard.model.KeyboardPrefs;

import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class KeyboardEventReceiver {

    public final BroadcastReceiver systemReceiver;
    public final LocalActionReceiver localReceiver = new LocalActionReceiver();
    /**
     * Must be assigned before systemReceiver gets its first broadcast, because every action,
     * handled or not, is forwarded to it.
     */
    public DictionaryPackInstallBroadcastReceiver dictPackReceiver;

    {
        this.systemReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    boolean noConnectivity = false;
                    try {
                        // If the extras cannot be read, noConnectivity stays false, so the network
                        // is recorded as available.
                        noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                    } catch (Exception e) {
                        // unreadable extras count as connected
                    }
                    AppLocale.instance.networkAvailable = !noConnectivity;
                    KeyboardView keyboardView = InputViewUtils.getKeyboardView();
                    if (keyboardView != null) {
                        // The key state comes from AppLocale.isConnected rather than from the
                        // extra just read.
                        boolean connected = AppLocale.instance.isConnected();
                        KeyRenderArgs keyboardData = keyboardView.getKeyboard();
                        if (keyboardData != null) {
                            // The key with code -7 is set enabled only while connected, then
                            // redrawn; nothing changes when no view, keyboard or key exists.
                            EmojiItem keyData = keyboardData.getKey(-7);
                            if (keyData != null) {
                                keyData.enabled = connected;
                                keyboardView.refreshKey(keyData);
                            }
                        }
                    }
                } else if (action.equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                    // The ringer work runs on the IO work mode, not on the broadcast thread.
                    WorkMan.getInstance().obtain(Void.class).submit(WorkMode.IO(), new RingerModeCallback());
                } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
                    // Each element is cast to LifecycleListener and receives onResume.
                    Iterator iterator = LatinIME.k.b.iterator();
                    while (iterator.hasNext()) {
                        ((LifecycleListener) iterator.next()).onResume();
                    }
                } else if ("ACTION_UPDATE_PENDING_INPUT_TEXT".equals(intent.getAction())) {
                    // A missing extra stores null as the pending text.
                    LatinIME.k.f = intent.getStringExtra("PENDING_INPUT_TEXT");
                }
                dictPackReceiver.onReceive(context, intent);
            }
        };
    }

    /**
     * Runs on the main thread; only events of type 24 carrying a TextFlag whose value is "main"
     * are applied, and the others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        if (event.type == 24) {
            Object dict = event.data;
            if (dict instanceof TextFlag) {
                TextFlag flag = (TextFlag) dict;
                if ("main".equals(flag.value)) {
                    KeyboardPrefs.sticky = flag.flag;
                    KeyboardPrefs.reload();
                }
            }
        }
    }
}
