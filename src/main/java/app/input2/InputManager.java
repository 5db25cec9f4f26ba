/*
 * Holds the keyboard's shared input state in one static instance and sends text to the editor
 * through connectionState and suggestionHandler. Both commit methods record a timestamp and
 * analytics before writing text. commitText also works inside a batch, commits any word being
 * composed, may insert an auto space and schedules a suggestion update. The other methods read
 * caps flags, surrounding text and a candidate level, post listener messages to the controller's
 * handler, send synthetic key presses and rebuild the dictionary engine. The public fields must be
 * set before these methods run, or they fail with NullPointerException.
 */
package app.input2;

import android.inputmethodservice.InputMethodService;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.android.billingclient.api.y_2;
import com.facebook.appevents.j_2;

import stats.Analytics;
import result.SuggestionResult;
import app.dictionary.DictionaryFacilitator;
import app.engine.DictionaryEngine;
import app.engine.EngineLoader;
import app.input.AppLocale;
import app.input.ComposingState;
import app.input.InputState;
import app.inputstate.InputSession;
import app.startup.AppSettings;
import app.state.TimestampHolder;
import app.suggestion.SuggestionStrategy;
import app.text.WordState;
import at.ActivityStarter;
import service.ServiceManager;
import service.ServiceType;

import java.lang.ref.WeakReference;

public final class InputManager {
    public static InputManager instance = new InputManager();

    public int mode = 1;
    /**
     * When this is true on entry, a commit skips the y_2 call and leaves autoSpaceFlag unchanged;
     * both commit methods clear it at the end.
     */
    public boolean committing;

    public InputMethodService inputService;

    public SuggestionStrategy candidateView;
    public InputState composer;
    public DictionaryFacilitator themeEntry;
    public TextInputSession connectionState;
    public SuggestionController suggestionHandler;
    public boolean pending;
    public SuggestionResult themeHolder;
    public int inputAction;
    /**
     * The candidate range starts as -1..-1 and is read by reloadInput and getCandidateCode.
     */
    public int candidateStart = -1;
    public int candidateEnd = -1;

    /**
     * Posts message 2016 holding only a weak reference, so a queued message does not keep the
     * listener reachable; sendCallback posts 2017 with a strong reference instead.
     */
    public final void sendWeakCallback(InputListener slot) {
        SuggestionController controller = this.suggestionHandler;
        Message message = controller.listenerHandler.obtainMessage(2016);
        message.arg1 = 0;
        message.arg2 = 0;
        message.obj = new WeakReference<>(slot);
        controller.listenerHandler.sendMessageDelayed(message, 0L);
    }

    public final void commitText(String text, boolean callListeners) {
        // Read only so that the class gets initialised.
        int appEventsFlag = j_2.f;
        // setIfUnset keeps the first commit time, then release is called; commitDirect calls only
        // release.
        TimestampHolder.instance.setIfUnset(System.currentTimeMillis());
        TimestampHolder.instance.release();
        Analytics.getInstance().onCommit();
        System.currentTimeMillis();
        String str2 = text.toString();
        this.connectionState.beginBatch();
        // A word being composed is committed through the controller; otherwise the composer and
        // session are cleared so no stale state joins this commit.
        if (this.composer.isComposing()) {
            this.suggestionHandler.commitTypedWord(str2);
        } else {
            this.composer.reset();
            this.suggestionHandler.sessionState = ComposingState.EMPTY;
        }
        // inputAction 4 inserts a space before the text; inputAction is set back to 0 below, so
        // this applies to one commit only.
        if (this.inputAction == 4) {
            this.suggestionHandler.maybeInsertSpace();
        }
        if (!committing) {
            y_2.B();
            this.suggestionHandler.autoSpaceFlag = true;
        }
        this.connectionState.commitText(str2, 1, callListeners);
        this.connectionState.endBatch();
        this.inputAction = 0;
        this.suggestionHandler.lastCommittedText = str2;
        this.suggestionHandler.scheduleUpdate(0);
        this.committing = false;
    }

    /**
     * Commits text as it is, with no batch, no composer handling, no inputAction check and no
     * suggestion update; callers such as InputEntry reset the composer themselves.
     */
    public final void commitDirect(String text) {
        // Read only so that the class gets initialised.
        int appEventsFlag = j_2.f;
        TimestampHolder.instance.release();
        Analytics.getInstance().onCommit();
        if (!committing) {
            y_2.B();
            this.suggestionHandler.autoSpaceFlag = true;
        }
        this.connectionState.commitText(text, 1, true);
        this.committing = false;
    }

    /**
     * In one batch, composing is finished and up to 1024 characters are deleted on each side of
     * the cursor; the controller is then reset at candidateStart, which is -1 if it was never set.
     */
    public final void reloadInput() {
        this.connectionState.beginBatch();
        this.connectionState.finishComposing();
        this.connectionState.deleteSurrounding(1024, 1024);
        this.connectionState.endBatch();
        this.suggestionHandler.resetInputState(candidateStart);
    }

    public final void resetInputState() {
        if (this.composer.isComposing()) {
            this.connectionState.finishComposing();
        }
        this.composer.reset();
        this.suggestionHandler.sessionState = ComposingState.EMPTY;
    }

    /**
     * Returns 0 for a locale starting with "zh", when caps are disabled in settings, or when there
     * is no editor info; otherwise caps flags are derived from the editor's inputType.
     */
    public final int getInputFlags() {
        AppSettings appSettings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        AppLocale appLocale = AppLocale.instance;
        if (appLocale.getLocale().toString().startsWith("zh")) {
            return 0;
        } else if (!appSettings.isCapsEnabled()) {
            return 0;
        } else {
            EditorInfo currentInputEditorInfo = inputService.getCurrentInputEditorInfo();
            if (currentInputEditorInfo == null) {
                return 0;
            }
            TextInputSession start = this.connectionState;
            int inputType = currentInputEditorInfo.inputType;
            // This is the same inputAction 4 state that makes commitText insert a space.
            boolean b_2 = 4 == this.inputAction;
            start.inputConnection = start.getInputConnection();
            // The connection is fetched again here; without one the result is 0.
            if (start.inputConnection == null) {
                inputType = 0;
            } else if (!TextUtils.isEmpty(start.composingText)) {
                // While composing, only caps bits survive: 12288 is CAP_CHARACTERS|CAP_WORDS
                // (0x1000|0x2000), 4096 is CAP_CHARACTERS alone. For example, inputType 0x2001
                // gives 0x2000 when b_2 is true and 0 when it is false.
                inputType = b_2 ? inputType & 12288 : inputType & 4096;
            } else {
                // With no composing text, the committed text, read under its own lock, decides the
                // caps mode.
                synchronized (start.committedText) {
                    inputType = ActivityStarter.getCapsMode(start.committedText, inputType, b_2);
                }
            }
            return inputType;
        }

    }

    public final EditorInfo getEditorInfo() {
        // While the analytics state is active, the stored session's editor info is returned
        // instead of the service's current one.
        return Analytics.getInstance().state.active ? InputSession.instance.editorInfo : inputService.getCurrentInputEditorInfo();
    }

    public final int getCandidateCode() {
        WordState tracker = this.suggestionHandler.textTracker;
        // Gives -1 unless the tracker is initialised and its position matches
        // candidateStart..candidateEnd; then levels is indexed by scriptLevel.
        if (tracker.initialized && tracker.matchesPosition(candidateStart, candidateEnd)) {
            return WordState.levels[this.suggestionHandler.textTracker.scriptLevel];
        }
        return -1;
    }


    /**
     * Joins the cached text before the cursor (up to 1024 chars), the selection and the cached
     * text after it, skipping empty parts, so with nothing cached the result is "".
     */
    public final String getSurroundingText() {
        String str;
        synchronized (this) {
            StringBuffer stringBuffer = new StringBuffer();
            String textBeforeCursor = getTextBeforeCursor();
            if (!TextUtils.isEmpty(textBeforeCursor)) {
                stringBuffer.append(textBeforeCursor);
            }
            CharSequence selectedTextFromState = null;
            if (this.connectionState.inputConnection != null) {
                // An IndexOutOfBoundsException here is swallowed, and the selection is left out.
                try {
                    selectedTextFromState = this.connectionState.inputConnection.getSelectedText(0);
                } catch (IndexOutOfBoundsException unused) {
                }
            }
            if (!TextUtils.isEmpty(selectedTextFromState)) {
                stringBuffer.append(selectedTextFromState);
            }
            synchronized (this) {
                CharSequence charSequence = this.connectionState.cachedTextAfter;
                if (charSequence != null) {
                    str = charSequence.toString();
                } else {
                    str = "";
                }
            }
            if (!TextUtils.isEmpty(str)) {
                stringBuffer.append(str);
            }
            String stringBuffer2 = stringBuffer.toString();
            try {
                return stringBuffer2;
            } catch (Throwable th) {
                throw new IllegalMonitorStateException();
            }
        }
    }

    /**
     * A null cache gives an empty string, never null.
     */
    public final synchronized String getTextBeforeCursor() {
        CharSequence cachedTextBeforeCursor = this.connectionState.getCachedTextBeforeCursor(1024);
        return cachedTextBeforeCursor != null ? cachedTextBeforeCursor.toString() : "";
    }

    public final void sendCallback(InputListener dm) {
        SuggestionController controller = this.suggestionHandler;
        Message message = controller.listenerHandler.obtainMessage(2017);
        message.arg1 = 0;
        message.arg2 = 0;
        message.obj = dm;
        controller.listenerHandler.sendMessageDelayed(message, 0L);
    }

    public final void clearPending() {
        this.suggestionHandler.scheduleUpdate(0);
    }

    /**
     * Sends a down event (action 0) and then an up event (action 1) that share one down time, with
     * device id -1 and flags 6 (FLAG_SOFT_KEYBOARD|FLAG_KEEP_TOUCH_MODE).
     */
    public final void sendKeyPress(int keyCode) {
        long now = SystemClock.uptimeMillis();
        this.connectionState.handleKeyEvent(new KeyEvent(now, now, 0, keyCode, 0, 0, -1, 0, 6));
        this.connectionState.handleKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), now, 1, keyCode, 0, 0, -1, 0, 6));
    }

    /**
     * Does nothing without a dictionary facilitator. Otherwise it destroys the old engine before
     * creating a new one, sets the new engine's fallback locale from the dictionary group and
     * hands the engine to the controller.
     */
    public final void rebuildDisplay() {
        if (this.themeEntry != null) {
            DictionaryEngine current = this.candidateView;
            if (current != null) {
                current.onDestroy();
            }
            DictionaryEngine engine = EngineLoader.createEngine(this.inputService, this.themeEntry);
            // The created engine must be a SuggestionStrategy, or this cast throws
            // ClassCastException.
            candidateView = (SuggestionStrategy) engine;
            engine.setFallbackLocale(this.themeEntry.dictionaryGroup.locale);
            this.suggestionHandler.dictionaryFacilitator = candidateView;
        }
    }
}
