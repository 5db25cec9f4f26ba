package com.android.inputmethod.latin;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.inputmethod.core.dictionary.internal.DictionaryPackInstallBroadcastReceiver;
import com.android.inputmethod.keyboard.KeyboardSwitcher;

import app.board.BoardType;
import app.dictionary.DictionaryFacilitator;
import app.engine.EngineLoader;
import app.input.AppLocale;
import app.input.InputState;
import app.input2.InputManager;
import app.input2.SuggestionController;
import app.input2.TextInputSession;
import app.input3.KeyboardRootController;
import app.input3.LifecycleListener;
import app.inputstate.InputSession;
import app.inputstate.KeyboardEventReceiver;
import app.inputstate.KeyboardServiceListener;
import app.keyboard.draw.InputViewUtils;
import app.keyboard.panel.InputViewModule;
import app.suggestion.SuggestionStrategy;
import org.greenrobot.eventbus.EventBus;
import result.SuggestionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own input method. Its parts (the keyboard root controller, the service listener)
 * join as {@link LifecycleListener}s in {@link #b} and get every lifecycle call of the service.
 */
public class LatinIME extends InputMethodService {
    public static LatinIME instance;
    public static LatinIME k;
    public static Context context;

    // the input method interface; also used to hide the keyboard from inside
    public InputMethodImpl inputMethodImpl;
    public InputMethodImpl a;
    public final List<LifecycleListener> b = new ArrayList<>();
    // text waiting to be typed into the next editor (ACTION_UPDATE_PENDING_INPUT_TEXT)
    public String f;
    public Session session;
    // the keyboard views (root view, board containers); the first of the listeners
    public KeyboardRootController rootController;
    public final KeyboardSwitcher keyboardSwitcher = new KeyboardSwitcher();
    // system and in-app broadcasts the keyboard answers (connectivity, ringer, screen off, pending text; hide, refresh)
    public KeyboardEventReceiver eventReceiver;

    // the editor's client bound to the keyboard, from onBindInput to onUnbindInput
    public static final class Session {
        public final InputBinding binding;

        Session(InputBinding binding) {
            this.binding = binding;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        k = this;
        context = this;
        inputMethodImpl = new InputMethodImpl();
        a = inputMethodImpl;
        AppLocale.init(this);
        // the kika engine: its native part is absent here, its dictionary path (EmojiSuggestionStrategy) works
        EngineLoader.loadKikaEngine(this, false);
        EngineLoader.engineType = 1;
        InputManager input = InputManager.instance;
        input.inputService = this;
        input.themeEntry = new DictionaryFacilitator(this);
        input.candidateView = (SuggestionStrategy) EngineLoader.createEngine(this, input.themeEntry);
        input.composer = new InputState();
        input.connectionState = new TextInputSession(this);
        input.suggestionHandler = new SuggestionController(input.candidateView);
        input.themeHolder = SuggestionResult.EMPTY;
        InputSession.instance.inputService = this;
        rootController = new KeyboardRootController();
        b.add(0, rootController);
        b.add(new KeyboardServiceListener());
        eventReceiver = new KeyboardEventReceiver();
        eventReceiver.dictPackReceiver = new DictionaryPackInstallBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("ACTION_UPDATE_PENDING_INPUT_TEXT");
        filter.addAction(DictionaryPackInstallBroadcastReceiver.NEW_DICTIONARY_INTENT_ACTION);
        registerReceiver(eventReceiver.systemReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter local = new IntentFilter("action_hide_keybaord");
        local.addAction("action_refresh_keyboard");
        LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver.localReceiver, local);
        EventBus.getDefault().register(eventReceiver);
        for (LifecycleListener listener : b) {
            listener.onCreate();
        }
        // the current subtype's locale, settings and key sound (SubtypeSwitcher onSubtypeChanged)
        InputViewUtils.onSubtypeChanged(AppLocale.instance.getCurrentSubtype());
    }

    @Override
    public void onBindInput() {
        super.onBindInput();
        session = new Session(getCurrentInputBinding());
    }

    @Override
    public void onUnbindInput() {
        super.onUnbindInput();
        session = null;
    }

    @Override
    public void onInitializeInterface() {
        super.onInitializeInterface();
        for (LifecycleListener listener : b) {
            listener.createViews(this);
        }
    }

    @Override
    public View onCreateInputView() {
        if (rootController.rootView == null) {
            rootController.createViews(this);
        }
        return rootController.rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (LifecycleListener listener : b) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        for (LifecycleListener listener : b) {
            listener.onStartInput(attribute);
        }
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        InputSession.instance.editorInfo = info;
        // the keys for this editor, from the layouts of the current subtype
        InputViewModule board = InputViewUtils.getPanel(BoardType.BOARD_INPUT);
        if (board != null) {
            board.updateKeyboard(info, false);
        }
        for (LifecycleListener listener : b) {
            listener.onStartInputView(info, restarting);
        }
        for (LifecycleListener listener : b) {
            listener.onResume();
        }
        commitPendingText();
    }

    // types the text another part of the app left for the next editor, once
    private void commitPendingText() {
        String text = f;
        if (text == null || text.isEmpty()) {
            return;
        }
        InputConnection ic = getCurrentInputConnection();
        if (ic != null && ic.commitText(text, 1)) {
            f = null;
        }
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        for (LifecycleListener listener : b) {
            listener.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        }
    }

    @Override
    public void onWindowShown() {
        super.onWindowShown();
        for (LifecycleListener listener : b) {
            listener.onWindowShown();
        }
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        for (LifecycleListener listener : b) {
            listener.onWindowHidden();
        }
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        for (LifecycleListener listener : b) {
            listener.onFinishInputView();
        }
        for (LifecycleListener listener : b) {
            listener.onPause();
        }
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        for (LifecycleListener listener : b) {
            listener.onFinishInput();
        }
    }

    @Override
    public void onDestroy() {
        for (LifecycleListener listener : b) {
            listener.onDestroy();
        }
        b.clear();
        unregisterReceiver(eventReceiver.systemReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver.localReceiver);
        EventBus.getDefault().unregister(eventReceiver);
        if (instance == this) {
            instance = null;
            k = null;
            context = null;
        }
        super.onDestroy();
    }
}
