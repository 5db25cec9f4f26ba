package keystate;

import android.text.TextUtils;

import com.android.inputmethod.latin.LatinIME;

import app.board.BoardType;
import app.input2.InputEvent;
import app.input2.InputManager;
import app.keyboard.draw.InputViewUtils;
import app.keyboard.gesture.LogoAnimationPresenter;
import sticker.KeyRenderArgs;
import sticker.KeyboardLocale;

/**
 * The keyboard's shift and symbol state: which board shows (alphabet unshifted, shifted by hand or by
 * auto caps, shift locked, symbols, shifted symbols), what the shift and symbol keys do on press and
 * release, sliding from a modifier onto a key and back, and the state kept across a keyboard reload.
 */
public final class KeyHint {
    // shift modes
    public static final int UNSHIFT = 0;
    public static final int MANUAL_SHIFT = 1;
    public static final int AUTOMATIC_SHIFT = 2;
    public static final int SHIFT_LOCK_SHIFTED = 3;
    // phases of a slide that started on a modifier key
    public static final int PHASE_ALPHA = 0;
    public static final int PHASE_SYMBOL_BEGIN = 1;
    public static final int PHASE_SYMBOL = 2;
    public static final int PHASE_MOMENTARY_ALPHA_AND_SYMBOL = 3;
    public static final int PHASE_MOMENTARY_SYMBOL_AND_MORE = 4;
    public static final int PHASE_MOMENTARY_ALPHA_SHIFT = 5;

    public final Listener presenter;
    public final State savedState = new State();
    public final ShiftTracker tracker = new ShiftTracker();
    public final ActionState primaryState = new ActionState();
    public final ActionState secondaryState = new ActionState();
    // in the alphabet boards
    public boolean enabled;
    public boolean symbolsShifted;
    public int phase = PHASE_ALPHA;
    // the recapitalize mode of a selection, -1 when none
    public int pendingKey = -1;
    // unshifted by pressing shift while shifted
    public boolean locked;
    // the second tap of a double tap on shift
    public boolean skipNext;
    public boolean waitingCommit;
    public boolean prevShiftLocked;
    public boolean prevSymbolsShifted;
    public boolean toggled;
    public boolean showHint = true;
    public boolean languageSwitchEnabled;

    public KeyHint(Listener presenter) {
        this.presenter = presenter;
    }

    void showKeyboard(int elementId) {
        LogoAnimationPresenter switcher = (LogoAnimationPresenter) presenter;
        if (switcher.panel != null && switcher.panel.layoutSet != null) {
            KeyRenderArgs keyboard = switcher.panel.layoutSet.getKeyboard(elementId, null);
            // the board already shown stays (a key held on it, e.g. a repeating delete, goes on)
            if (keyboard != switcher.keyboardView.getKeyboard()) {
                switcher.applyKeyboard(keyboard);
            }
            languageSwitchEnabled = switcher.panel.layoutSet.layout.languageSwitchKeyEnabled;
        }
    }

    public void setAlphabetKeyboard() {
        enabled = true;
        symbolsShifted = false;
        phase = PHASE_ALPHA;
        tracker.setShiftLocked(false);
        tracker.state = ShiftTracker.UNSHIFTED;
        showKeyboard(KeyboardLocale.ELEMENT_ALPHABET);
    }

    public void setSymbolsKeyboard() {
        enabled = false;
        symbolsShifted = false;
        phase = PHASE_SYMBOL_BEGIN;
        showKeyboard(KeyboardLocale.ELEMENT_SYMBOLS);
    }

    public void setSymbolsShiftedKeyboard() {
        enabled = false;
        symbolsShifted = true;
        phase = PHASE_SYMBOL_BEGIN;
        showKeyboard(KeyboardLocale.ELEMENT_SYMBOLS_SHIFTED);
    }

    public void setEmojiKeyboard() {
        InputViewUtils.sendIntentToPanel(BoardType.BOARD_EMOJI, null);
    }

    public void setState(int shiftMode) {
        if (!enabled) {
            return;
        }
        switch (shiftMode) {
            case AUTOMATIC_SHIFT:
                tracker.state = ShiftTracker.AUTOMATIC_SHIFTED;
                showKeyboard(2);
                break;
            case MANUAL_SHIFT:
                tracker.state = tracker.state == ShiftTracker.AUTOMATIC_SHIFTED ? ShiftTracker.MANUAL_SHIFTED_FROM_AUTO : ShiftTracker.MANUAL_SHIFTED;
                showKeyboard(1);
                break;
            case SHIFT_LOCK_SHIFTED:
                tracker.state = ShiftTracker.SHIFT_LOCK_SHIFTED;
                showKeyboard(4);
                break;
            default:
                if (tracker.isRepeating()) {
                    tracker.state = ShiftTracker.SHIFT_LOCKED;
                } else {
                    tracker.state = ShiftTracker.UNSHIFTED;
                    showKeyboard(KeyboardLocale.ELEMENT_ALPHABET);
                }
                break;
        }
    }

    // shift lock on or off
    public void setToggle(boolean shiftLocked) {
        if (!enabled) {
            return;
        }
        tracker.setShiftLocked(shiftLocked);
        showKeyboard(shiftLocked ? 3 : KeyboardLocale.ELEMENT_ALPHABET);
    }

    // alphabet and symbols swap
    public void commitAll() {
        if (enabled) {
            prevShiftLocked = tracker.isRepeating();
            if (prevSymbolsShifted) {
                setSymbolsShiftedKeyboard();
            } else {
                setSymbolsKeyboard();
            }
            prevSymbolsShifted = false;
        } else {
            prevSymbolsShifted = symbolsShifted;
            setAlphabetKeyboard();
            if (prevShiftLocked) {
                setToggle(true);
            }
            prevShiftLocked = false;
        }
    }

    // symbols and shifted symbols swap
    public void startComposition() {
        if (symbolsShifted) {
            setSymbolsKeyboard();
        } else {
            setSymbolsShiftedKeyboard();
        }
    }

    // the end of a slide from shift: back to the alphabet, shifted again if auto caps says so
    public void finishComposition() {
        setAlphabetKeyboard();
        InputManager inputManager = InputManager.instance;
        updateCandidates(inputManager.getInputFlags(), inputManager.getCandidateCode());
    }

    // shifts the alphabet the way a selection's recapitalize mode asks
    public void applyPending(int mode) {
        if (!enabled) {
            return;
        }
        switch (mode) {
            case 2:
                setState(MANUAL_SHIFT);
                break;
            case 3:
                setToggle(true);
                break;
            default:
                setState(UNSHIFT);
                break;
        }
    }

    /** Auto caps: the alphabet shifts when the editor expects a capital letter (flags) and nothing else holds shift. */
    public void updateCandidates(int capsFlags, int recapitalizeMode) {
        pendingKey = recapitalizeMode;
        if (recapitalizeMode != -1) {
            applyPending(recapitalizeMode);
            return;
        }
        if (!enabled || tracker.isRepeating() || primaryState.value != ActionState.RELEASING) {
            return;
        }
        setState(capsFlags != 0 ? AUTOMATIC_SHIFT : UNSHIFT);
    }

    public void updateSelection(int start, int end) {
        InputManager inputManager = InputManager.instance;
        updateCandidates(inputManager.getInputFlags(), start != end ? inputManager.getCandidateCode() : -1);
    }

    /** A typed key: a slide from a modifier settles, symbols return to the alphabet after a space or enter, letters update auto caps. */
    public void handleEvent(InputEvent event, int capsFlags) {
        int code = event.codePoint == -1 ? event.keyCode : event.codePoint;
        switch (phase) {
            case PHASE_MOMENTARY_ALPHA_AND_SYMBOL:
                if (code == -3) {
                    phase = enabled ? PHASE_ALPHA : PHASE_SYMBOL_BEGIN;
                }
                break;
            case PHASE_MOMENTARY_SYMBOL_AND_MORE:
                if (code == -1) {
                    phase = PHASE_SYMBOL_BEGIN;
                }
                break;
            case PHASE_SYMBOL_BEGIN:
                if (code != ' ' && code != '\n' && (code > 0 || code == -4)) {
                    phase = PHASE_SYMBOL;
                }
                break;
            case PHASE_SYMBOL:
                if (code == ' ' || code == '\n') {
                    commitAll();
                    prevSymbolsShifted = false;
                }
                break;
        }
        if (code > 0 && Character.isLetter(code)) {
            updateCandidates(capsFlags, -1);
        } else if (code == -11) {
            setEmojiKeyboard();
        }
    }

    public void toggleOn() {
        toggled = true;
        setEmojiKeyboard();
    }

    public void toggleOff() {
        toggled = false;
        InputViewUtils.dispatchEvent(BoardType.BOARD_INPUT);
    }

    // closes the keyboard
    public void dismiss() {
        if (LatinIME.instance != null) {
            LatinIME.instance.requestHideSelf(0);
        }
    }

    // the keyboard shows again for a new editor: its board is made again
    public void refresh() {
        ((LogoAnimationPresenter) presenter).loadKeyboard();
    }

    // the board is left: modifier presses end
    public void hide() {
        primaryState.value = ActionState.RELEASING;
        secondaryState.value = ActionState.RELEASING;
        phase = enabled ? PHASE_ALPHA : PHASE_SYMBOL_BEGIN;
    }

    /** The switcher that shows the boards. */
    public interface Listener {
    }

    /** The board state kept across a keyboard reload. */
    public static final class State {
        public boolean valid;
        public boolean alphabetMode;
        public boolean emojiMode;
        public boolean shiftLocked;
        public int shiftMode;
    }

    /** The alphabet's shift: unshifted, shifted by hand (from auto caps or not), by auto caps, locked, or locked and shifted. */
    public static final class ShiftTracker {
        public static final int UNSHIFTED = 0;
        public static final int MANUAL_SHIFTED = 1;
        public static final int MANUAL_SHIFTED_FROM_AUTO = 2;
        public static final int AUTOMATIC_SHIFTED = 3;
        public static final int SHIFT_LOCKED = 4;
        public static final int SHIFT_LOCK_SHIFTED = 5;

        public int state = UNSHIFTED;

        // shift locked
        public boolean isRepeating() {
            return state == SHIFT_LOCKED || state == SHIFT_LOCK_SHIFTED;
        }

        // shifted by auto caps
        public boolean isPressed() {
            return state == AUTOMATIC_SHIFTED;
        }

        // shifted or locked
        public boolean isReleased() {
            return state != UNSHIFTED;
        }

        // shifted by hand
        public boolean isLongPress() {
            return state == MANUAL_SHIFTED || state == MANUAL_SHIFTED_FROM_AUTO;
        }

        // locked and shifted again
        public boolean isDoubleTap() {
            return state == SHIFT_LOCK_SHIFTED;
        }

        public void setShiftLocked(boolean shiftLocked) {
            if (shiftLocked) {
                state = SHIFT_LOCKED;
            } else if (isRepeating()) {
                state = UNSHIFTED;
            }
        }
    }
}
