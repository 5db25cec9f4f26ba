package com.android.inputmethod.latin;

import android.content.Context;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;

import com.android.inputmethod.keyboard.KeyboardSwitcher;

import app.dictionary.DictionaryFacilitator;
import app.engine.EngineLoader;
import app.input.InputState;
import app.input2.InputManager;
import app.input2.SuggestionController;
import app.input2.TextInputSession;
import app.input3.KeyboardRootController;
import app.inputstate.InputSession;
import app.inputstate.KeyboardServiceListener;
import app.input3.LifecycleListener;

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
        // the input state the keyboard's parts type through, bound to this service
        InputManager manager = InputManager.instance;
        manager.inputService = this;
        InputSession.instance.inputService = this;
        manager.connectionState = new TextInputSession(this);
        manager.composer = new InputState();
        manager.themeEntry = new DictionaryFacilitator(this);
        manager.candidateView = (app.suggestion.SuggestionStrategy) EngineLoader.createEngine(this, manager.themeEntry);
        manager.suggestionHandler = new SuggestionController(manager.candidateView);
        rootController = new KeyboardRootController();
        b.add(0, rootController);
        b.add(new KeyboardServiceListener());
        for (LifecycleListener listener : b) {
            listener.onCreate();
        }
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
        if (instance == this) {
            instance = null;
            k = null;
            context = null;
        }
        super.onDestroy();
    }
}
