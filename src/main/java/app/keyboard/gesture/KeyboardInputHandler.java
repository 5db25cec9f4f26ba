/*
 * Turns key presses, touch events and bus messages from the keyboard view into edits on the text
 * field, through the shared InputManager singleton and its SuggestionController. Keys enter at
 * sendKey or onKeyEvent. On a Korean layout onKeyEvent may consume them in a Hangul composing
 * state machine. Otherwise it shifts touch coordinates into keyboard space and splits codes into
 * keyCode and codePoint before calling handleInputEvent. That method wraps each edit in one batch
 * and handles special keys: shift case cycling, arrows, editor actions, and backspace with
 * auto-correction revert and emoji-aware deletion. onActionKey and handleKeyAction track press and
 * release states on the suggestion view, and dispatchKey plays sound and haptics. bind must run
 * first: it sets both fields and registers for the EmojiEvents that unbind later drops.
 */
package app.keyboard.gesture;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.fragment.app.r_2;

import stats.Analytics;

import app.board.BoardType;
import app.emoji.EmojiPopup;
import app.input.AppLocale;
import app.input.AudioHapticManager;
import app.input.ComposingState;
import app.input.InputState;
import app.input2.InputEvent;
import app.input2.InputManager;
import app.input2.SuggestionController;
import app.input2.TextInputSession;
import app.inputstate.InputSession;
import app.keyboard.draw.InputViewUtils;
import app.misc.ClipboardHistory;
import app.startup.AppSettings;
import app.startup.EmojiLoader;
import app.state.TimestampHolder;
import app.text.InputTypeUtils;
import text.WordRange;
import app.text.WordState;
import app.view.holder.ItemBinder;

import com.android.billingclient.api.x_2;
import com.android.billingclient.api.y_2;
import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import app.engine.EngineLoader;

import event.EmojiEvent;

import keystate.ActionState;
import keystate.AdSlots;
import keystate.KeyHint;

import korean.KoreanInputManager;

import logging.LogBuffer;
import app.perf.PerfTimer;

import at.MessageSender;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import service.ServiceManager;
import service.ServiceType;

import composing.ComposingSnapshot;

import sticker.ActionListener;
import sticker.AdRegistry;
import sticker.DynamicKeyFlags;
import sticker.EmojiItem;
import sticker.KeyDetector;
import sticker.KeyRenderArgs;

import result.SuggestionResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Joins ItemBinder's view binding to ActionListener's key callbacks. Both fields stay null until
 * bind runs, so any callback that reads them needs a prior bind.
 */
public final class KeyboardInputHandler extends ItemBinder implements ActionListener {
    /**
     * The shared InputManager, captured in bind. onActionKey and commitText read input flags from
     * it. Most other methods read InputManager.instance directly instead.
     */
    public InputManager inputState;
    /**
     * The bound view, cast to KeyboardView in bind. onKeyEvent adds its keyboardOffset and key
     * detector offsets to touch coordinates. dispatchKey hands it to the haptic call and asks its
     * panel controller whether a panel is busy.
     */
    public KeyboardView keyboardView;

    /**
     * Runs only while a new input start has left the manager pending. It asks the suggestion
     * worker for a draw pass with message 1005 and mode argument -1, then raises mode and clears
     * pending, so the request goes out once per start. onDrawSuggestions compares suggestion
     * lengths against the same mode counter before auto-committing.
     */
    @Override
    public final void onPrepareDraw(ComposingSnapshot snapshot) {
        InputManager inputManager = InputManager.instance;
        if (inputManager.pending) {
            MessageSender.send(inputManager.suggestionHandler.workerHandler, 1005, -1, snapshot, 20);
            inputManager.mode++;
            inputManager.pending = false;
        }
    }

    /**
     * Reads the inherited view field rather than the argument and casts it to KeyboardView, so a
     * view of another type throws here. The EventBus registration lets onMessageEvent receive
     * EmojiEvents. A second bind without unbind makes greenrobot EventBus throw, because the
     * subscriber is already registered.
     */
    @Override
    public final void bind(Object view) {
        this.keyboardView = (KeyboardView) this.view;
        this.inputState = InputManager.instance;
        EventBus.getDefault().register(this);
    }

    /**
     * Plays key feedback unless a panel is busy or any ad slot reports ready. time works as a
     * repeat counter: 0 gives haptic plus sound, odd values give sound only, and even values above
     * zero are silent. For repeats 1, 2, 3, 4, sound plays on 1 and 3 only. A negative time plays
     * sound without haptic.
     */
    public final void dispatchKey(int keyCode, EmojiItem emoji, int time) {
        // The ad-slot scan below runs only when no panel is busy, since one reason to block is
        // enough.
        boolean blocked = keyboardView.panelController.isPanelBusy();
        if (!blocked) {
            AdSlots adSlots = AdRegistry.adSlots;
            // The slot list is read under its own lock. Only the first count entries are checked,
            // and the scan stops at the first ready slot.
            synchronized (adSlots.slots) {
                ArrayList<AdSlots.Slot> slots = adSlots.slots;
                int count = adSlots.count;
                for (int i = 0; i < count; i++) {
                    if (slots.get(i).isReady()) {
                        blocked = true;
                        break;
                    }
                }
            }
        }
        if (blocked) {
            return;
        }
        if (time > 0 && time % 2 == 0) {
            return;
        }
        // Feedback comes from the shared AudioHapticManager. The haptic call uses the bound
        // keyboard view, so dispatchKey relies on bind having run.
        AudioHapticManager mgr = AudioHapticManager.getInstance();
        if (time == 0) {
            mgr.performHaptic(keyboardView);
        }
        mgr.playKeySound(keyCode, emoji);
    }

    /**
     * Applies one normalised event to the editor. Events without a code point are handled by
     * keyCode; events with one go to onKeyPressed. All edits happen between beginBatch and
     * endBatch, so the editor sees them as one batch. The suggestion view is told about the event
     * at the end.
     */
    public final void handleInputEvent(InputEvent inputEvent) {
        TimestampHolder.instance.setIfUnset(System.currentTimeMillis());
        if (inputEvent.keyCode != -11) {
            InputViewUtils.isPanelShowing(BoardType.BOARD_EMOJI);
        }
        Analytics.getInstance().flush();
        InputManager inputManager = InputManager.instance;
        SystemClock.elapsedRealtime();
        SuggestionController suggestionController = inputManager.suggestionHandler;
        Objects.requireNonNull(suggestionController);
        long downTime = SystemClock.uptimeMillis();
        int keyCode = inputEvent.keyCode;
        // sharedValue counts fast consecutive backspaces. It survives only when this key is
        // backspace (-5) pressed within 200 ms of the previous key, and is zeroed otherwise. With
        // presses at 0, 150 and 400 ms the third resets it. Backspace handling below stops
        // reopening words once the count reaches 10.
        if (keyCode != -5 || downTime - suggestionController.spaceTime > 200L) {
            SuggestionController.sharedValue = 0;
        }
        // This event's time becomes the reference for the next 200 ms check, whatever key it was.
        suggestionController.spaceTime = downTime;
        // Any key other than a space (code point 32) clears the last-space time.
        if (inputEvent.codePoint != 32) {
            suggestionController.lastSpaceTime = 0L;
        }
        // pendingWord survives only across backspace, which may delete it whole further down.
        if (-5 != keyCode) {
            suggestionController.pendingWord = null;
        }
        Objects.requireNonNull(suggestionController.inputState.composer);
        // pendingCorrection is set before dispatch and read after endBatch, where it decides
        // whether the correction session is marked inactive.
        suggestionController.pendingCorrection = true;
        // Every path below, including the early break handled exits and the breaks inside the
        // switch, reaches the endBatch call after the labelled block. This keeps begin and end
        // paired.
        inputManager.connectionState.beginBatch();
        handled: {
            // Special keys carry their meaning in keyCode. Typed characters, including newline,
            // take the else branch at the bottom.
            if (inputEvent.hasNoCodePoint()) {
                SuggestionController controller = inputManager.suggestionHandler;
                Objects.requireNonNull(controller);
                ServiceType settingService = ServiceType.SERVICE_SETTING;
                int code = inputEvent.keyCode;
                // -19 and -18 move the cursor one step forward and back through the controller.
                if (code == -19) {
                    controller.moveCursor(1);
                } else if (code == -18) {
                    controller.moveCursor(-1);
                } else if (code == -12) {
                    Objects.requireNonNull(TimestampHolder.instance);
                    // -12 is re-posted to onKeyPressed as a new event with code point 10 and
                    // keyCode -12. It keeps the touch position and passes whether bit 2 of the
                    // flags was set.
                    controller.onKeyPressed(InputEvent.create(10, code, null, inputEvent.x, inputEvent.y,
                            (inputEvent.flags & 2) != 0));
                } else if (code == -1) {
                    // Shift on a selection cycles the case of the selected word
                    Objects.requireNonNull(TimestampHolder.instance);
                    AppSettings settings = (AppSettings) ServiceManager.getService(settingService);
                    InputManager owner = controller.inputState;
                    int candidateStart = owner.candidateStart;
                    // A collapsed caret away from position 0 refreshes the composer's keyboard
                    // mode and schedules an immediate update. This happens whether or not case
                    // cycling follows.
                    if (candidateStart == owner.candidateEnd && candidateStart != 0) {
                        owner.composer.keyboardMode = controller.getKeyboardMode();
                        controller.scheduleUpdate(0);
                    }
                    InputManager selectionOwner = controller.inputState;
                    int selectionStart = selectionOwner.candidateStart;
                    int selectionEnd = selectionOwner.candidateEnd;
                    // Case cycling needs a non-empty selection. A bare caret gets only the mode
                    // refresh above.
                    if (selectionStart != selectionEnd) {
                        WordState wordState = controller.textTracker;
                        // The tracker is reloaded from the editor unless it already describes
                        // exactly this selection. Repeated shift presses on the same selection
                        // therefore keep cycling from the tracker's current level instead of
                        // starting over.
                        if (!wordState.initialized || !wordState.matchesPosition(selectionStart, selectionEnd)) {
                            TextInputSession session = controller.inputState.connectionState;
                            CharSequence selectedText;
                            if (session.inputConnection != null) {
                                // IndexOutOfBoundsException from getSelectedText is caught and
                                // treated like no text, the same as a missing input connection.
                                try {
                                    selectedText = session.inputConnection.getSelectedText(0);
                                } catch (IndexOutOfBoundsException e) {
                                    selectedText = null;
                                }
                            } else {
                                selectedText = null;
                            }
                            // With no selected text nothing changes, and control jumps past the
                            // labelled block to endBatch.
                            if (TextUtils.isEmpty(selectedText)) {
                                break handled;
                            }
                            InputManager current = controller.inputState;
                            // setup receives the selection bounds, its text, the current locale
                            // and the configured separators. The case transforms below use the
                            // locale, and title case uses the separators.
                            controller.textTracker.setup(current.candidateStart, current.candidateEnd,
                                    selectedText.toString(), AppLocale.instance.getLocale(), settings.getSeparators());
                            WordState trimmed = controller.textTracker;
                            int length = trimmed.text.length();
                            // Both scans step by code points, one from each end, to find the first
                            // and last non-whitespace positions, so surrogate pairs are never
                            // split.
                            int countStart;
                            for (countStart = 0; countStart < length
                                    && Character.isWhitespace(trimmed.text.codePointAt(countStart));
                                    countStart = trimmed.text.offsetByCodePoints(countStart, 1)) {
                            }
                            int countEnd;
                            for (countEnd = length; countEnd > 0
                                    && Character.isWhitespace(trimmed.text.codePointBefore(countEnd));
                                    countEnd = trimmed.text.offsetByCodePoints(countEnd, -1)) {
                            }
                            // When the selection has surrounding whitespace, the tracker narrows
                            // to the inner text. Example: text " word " at start 10 gives
                            // countStart 1 and countEnd 5, so start and previousStart become 11,
                            // end becomes 15, and text becomes "word". An all-whitespace selection
                            // ends with countStart at length and countEnd at 0, so it is left
                            // unchanged.
                            if ((countStart != 0 || length != countEnd) && countStart < countEnd) {
                                int base = trimmed.start;
                                trimmed.end = base + countEnd;
                                trimmed.start = trimmed.previousStart = base + countStart;
                                trimmed.originalText = trimmed.text = trimmed.text.substring(countStart, countEnd);
                            }
                            // If trimming moved the bounds away from the editor's selection, the
                            // editor selection is narrowed to match, so the delete below removes
                            // only the trimmed text.
                            InputManager check = controller.inputState;
                            if (!controller.textTracker.matchesPosition(check.candidateStart, check.candidateEnd)) {
                                InputManager target = controller.inputState;
                                WordState tracker = controller.textTracker;
                                int newStart = target.candidateStart = tracker.previousStart;
                                int newEnd = target.candidateEnd = tracker.end;
                                target.connectionState.setSelection(newStart, newEnd);
                            }
                        }
                        // Cycles scriptLevel through 0..3 and maps it through WordState.levels: 1
                        // means lower case, 2 title case, 3 upper case, anything else the text
                        // unchanged. The loop repeats until the result differs from the text shown
                        // before, for at most 5 attempts. On "123", where every form is identical,
                        // it stops after 5 tries and leaves the text as it was.
                        WordState tracker = controller.textTracker;
                        String previousText = tracker.originalText;
                        int attempts = 0;
                        do {
                            int next = tracker.scriptLevel + 1;
                            int[] levels = WordState.levels;
                            // Example: scriptLevel 3 gives next 4 and level 0, wrapping to the
                            // first entry. When that entry is 0 and scriptDetected is set, the
                            // level moves one further, to 1.
                            int level = next % 4;
                            tracker.scriptLevel = level;
                            if (levels[level] == 0 && tracker.scriptDetected) {
                                level++;
                                tracker.scriptLevel = level % 4;
                            }
                            attempts++;
                            int curLevel = levels[tracker.scriptLevel];
                            switch (curLevel) {
                                case 1: {
                                    tracker.originalText = tracker.text.toLowerCase(tracker.locale);
                                    break;
                                }
                                case 2: {
                                    // Title case: upper case after each separator, lower case elsewhere
                                    String text = tracker.text;
                                    String separators = tracker.separators;
                                    Locale locale = tracker.locale;
                                    StringBuilder builder = new StringBuilder();
                                    int textLength = text.length();
                                    boolean capitalizeNext = true;
                                    // Steps by code points and cases each one as its own
                                    // substring, so supplementary characters stay intact and case
                                    // changes that alter length are kept.
                                    for (int i = 0; i < textLength; i = text.offsetByCodePoints(i, 1)) {
                                        String ch = text.substring(i, text.offsetByCodePoints(i, 1));
                                        if (capitalizeNext) {
                                            builder.append(ch.toUpperCase(locale));
                                        } else {
                                            builder.append(ch.toLowerCase(locale));
                                        }
                                        // Whether the next character is upper-cased depends on the
                                        // one just written. With a space separator, "new york"
                                        // becomes "New York" and "NEW" becomes "New".
                                        capitalizeNext = -1 != separators.indexOf(ch.codePointAt(0));
                                    }
                                    tracker.originalText = builder.toString();
                                    break;
                                }
                                case 3: {
                                    tracker.originalText = tracker.text.toUpperCase(tracker.locale);
                                    break;
                                }
                                case 0:
                                default: {
                                    tracker.originalText = tracker.text;
                                    break;
                                }
                            }
                        } while (tracker.originalText.equals(previousText) && attempts < 5);
                        // end is recomputed from the new text's length because locale case mapping
                        // can change it. Upper-casing a German sharp s, for example, yields two
                        // characters. previousStart stays the anchor.
                        int startPosition = tracker.previousStart;
                        tracker.end = tracker.originalText.length() + startPosition;
                        InputManager target = controller.inputState;
                        int targetEnd = target.candidateEnd;
                        int commitCount = targetEnd - target.candidateStart;
                        // Replacement order: collapse the caret to the selection end, delete the
                        // selection length backwards, commit the new text, then reselect
                        // previousStart..end. The reselection lets the next shift press find a
                        // matching tracker. Example: selection 11..15 deletes 4 characters before
                        // offset 15 and then reselects 11 to 11 plus the new length.
                        target.connectionState.setSelection(targetEnd, targetEnd);
                        controller.inputState.connectionState.deleteSurrounding(commitCount, 0);
                        controller.inputState.connectionState.commitText(controller.textTracker.originalText, 0, true);
                        InputManager updated = controller.inputState;
                        WordState updatedTracker = controller.textTracker;
                        int updatedStart = updated.candidateStart = updatedTracker.previousStart;
                        int updatedEnd = updated.candidateEnd = updatedTracker.end;
                        updated.connectionState.setSelection(updatedStart, updatedEnd);
                        controller.notifyStateChanged();
                    }
                } else {
                    switch (code) {
                        case -24:
                        case -23:
                        case -22:
                        case -21: {
                            // Left and right arrows (-23, -24) first commit an active composition
                            // with an empty separator and put the caret at the old candidate end.
                            // The arrow then moves from committed text rather than inside a
                            // composition.
                            Objects.requireNonNull(TimestampHolder.instance);
                            if ((code == -23 || code == -24) && controller.inputState.composer.isComposing()) {
                                String text = controller.inputState.composer.getCurrentWord();
                                if (text == null) {
                                    text = "";
                                }
                                int cursorEnd = controller.inputState.candidateEnd;
                                controller.commitCurrentWord("");
                                controller.inputState.connectionState.setSelection(cursorEnd, cursorEnd);
                            }
                            // Maps -23, -24, -21 and -22 to Android's DPAD key codes LEFT (21),
                            // RIGHT (22), UP (19) and DOWN (20), sent as key presses to the
                            // editor.
                            int direction = inputEvent.keyCode;
                            if (direction == -23) {
                                controller.inputState.sendKeyPress(21);
                                break;
                            }
                            if (direction == -24) {
                                controller.inputState.sendKeyPress(22);
                                break;
                            }
                            if (direction == -21) {
                                controller.inputState.sendKeyPress(19);
                                break;
                            }
                            if (direction == -22) {
                                controller.inputState.sendKeyPress(20);
                            }
                            break;
                        }
                        // -9 and -8 run editor actions 7 and 5, which are EditorInfo's
                        // IME_ACTION_PREVIOUS and IME_ACTION_NEXT.
                        case -9: {
                            controller.inputState.connectionState.performEditorAction(7);
                            Objects.requireNonNull(TimestampHolder.instance);
                            break;
                        }
                        case -8: {
                            controller.inputState.connectionState.performEditorAction(5);
                            Objects.requireNonNull(TimestampHolder.instance);
                            break;
                        }
                        case -7: {
                            // -7 starts voice input through the locale singleton, passing the
                            // manager's input service.
                            AppLocale.instance.startVoiceInput(controller.inputState.inputService);
                            break;
                        }
                        case -10: {
                            // the language key: the listeners switch to the next language (LanguageSwitcher)
                            controller.postRefreshSuggestions(1);
                            break;
                        }
                        // -6 only posts message 2012 to the UI handler; the work happens where
                        // that handler processes it.
                        case -6: {
                            Objects.requireNonNull(TimestampHolder.instance);
                            MessageSender.send(controller.uiHandler, 2012, 0, null, 0);
                            break;
                        }
                        case -5: {
                            // Backspace
                            Objects.requireNonNull(TimestampHolder.instance);
                            Objects.requireNonNull(Analytics.getInstance().config);
                            // With no composition and prediction enabled, the current suggestion
                            // result is swapped for the shared EMPTY result, so earlier
                            // predictions are dropped once the user deletes.
                            AppSettings settings = (AppSettings) ServiceManager.getService(settingService);
                            if (!controller.inputState.composer.isComposing() && settings.isPredictionEnabled()) {
                                InputManager owner = controller.inputState;
                                SuggestionResult current = owner.themeHolder;
                                SuggestionResult empty = SuggestionResult.EMPTY;
                                if (current != empty) {
                                    owner.themeHolder = empty;
                                }
                            }
                            // Records the delete: inputAction resets, the fast-backspace counter
                            // grows, and a refresh is requested. When nothing before the cursor
                            // turns out to be deletable, the counter increment and the refresh are
                            // both taken back.
                            controller.inputState.inputAction = 0;
                            SuggestionController.sharedValue++;
                            controller.needsRefresh = true;
                            // The engine's history gets the committed text with kind 1 only when
                            // the engine is loaded.
                            if (EngineLoader.isEngineLoaded()) {
                                controller.updateHistory(controller.inputState.composer.getCommittedText(), 1);
                            }
                            // A committed composition is first reset to a caret at the candidate
                            // start, so the delete below acts on the editor text.
                            if (controller.inputState.composer.isCommitted()) {
                                controller.resetInputState(controller.inputState.candidateStart);
                            }
                            // The flag is cleared here, so this branch runs once per time it is
                            // set.
                            if (controller.perfectMatchPending) {
                                y_2.c++;
                                androidx.appcompat.widget.a_2.g(
                                        android.support.v4.media.e_2.b("\u5b8c\u7f8e--\u56de\u5220\uff1a "), y_2.c);
                                controller.perfectMatchPending = false;
                            }
                            // While composing, backspace edits the composer, not the editor. A
                            // composition with a correction is reset and its committed text kept
                            // as lastWord, and history gets kind 2 when the engine is loaded.
                            // Otherwise the last character is removed. Either way the shown
                            // composing text is rewritten and an update is scheduled 300 ms out.
                            if (controller.inputState.composer.isComposing()) {
                                InputState composer = controller.inputState.composer;
                                if (composer.hasCorrection) {
                                    String word = composer.getCommittedText();
                                    controller.inputState.composer.reset();
                                    controller.inputState.composer.lastWord = word;
                                    if (!TextUtils.isEmpty(word) && EngineLoader.isEngineLoaded()) {
                                        controller.updateHistory(word, 2);
                                    }
                                } else {
                                    composer.deleteLast();
                                    // A pending dynamic-key flag turns active on this delete, an
                                    // active one without a pending flag turns off, and pending is
                                    // cleared in every case.
                                    if (DynamicKeyFlags.pending) {
                                        boolean wasPending = DynamicKeyFlags.pending;
                                        DynamicKeyFlags.active = true;
                                    } else if (DynamicKeyFlags.active) {
                                        boolean wasPending = DynamicKeyFlags.pending;
                                        DynamicKeyFlags.active = false;
                                    }
                                    DynamicKeyFlags.pending = false;
                                }
                                controller.scheduleUpdate(300);
                                InputManager owner = controller.inputState;
                                owner.connectionState.setComposing(owner.composer.getCommittedText());
                            } else {
                                ComposingState sessionState = controller.sessionState;
                                if (sessionState != null && sessionState.active) {
                                    TextUtils.equals(sessionState.separator, " ");
                                }
                                // Needs both canRevert and revertEnabled. The branch ends the
                                // backspace with its own break, so the normal delete and the
                                // trailing notify and update below do not run.
                                if (controller.sessionState.canRevert() && controller.revertEnabled) {
                                    // Undo the last auto-correction
                                    ComposingState revert = controller.sessionState;
                                    String rawInput = revert.rawInput;
                                    String typedWord = revert.typedWord;
                                    String committed = controller.expandRepeat(revert.committedWord);
                                    int committedLength = committed.length();
                                    // The committed word goes through expandRepeat before its
                                    // length is taken, and the separator typed after it is removed
                                    // as well. Committed "the" with separator " " deletes 4
                                    // characters. typedWord is then restored as composing text.
                                    int deleteLength = controller.sessionState.separator.length() + committedLength;
                                    LogBuffer logBuffer = LogBuffer.instance;
                                    String typedEntry = "";
                                    String rawEntry;
                                    // Null raw input and typed words are logged as empty strings,
                                    // so the record always has three fields.
                                    if (rawInput == null) {
                                        rawEntry = "";
                                    } else {
                                        rawEntry = rawInput;
                                    }
                                    if (typedWord != null) {
                                        typedEntry = typedWord;
                                    }
                                    // primary is cleared after every revert, so consecutive
                                    // reverts after the first write to secondaryLog. Records stop
                                    // once count passes 100, while count itself keeps growing on
                                    // every revert.
                                    if (logBuffer.primary) {
                                        if (logBuffer.count <= 100) {
                                            StringBuilder log = logBuffer.primaryLog;
                                            r_2.e(log, "[", rawEntry, ",", typedEntry);
                                            androidx.camera.core.impl.utils.a_2.f(log, ",", committed, "]");
                                        }
                                    } else if (logBuffer.count <= 100) {
                                        StringBuilder log = logBuffer.secondaryLog;
                                        r_2.e(log, "[", rawEntry, ",", typedEntry);
                                        androidx.camera.core.impl.utils.a_2.f(log, ",", committed, "]");
                                    }
                                    logBuffer.count++;
                                    logBuffer.primary = false;
                                    controller.inputState.connectionState.deleteSurrounding(deleteLength, 0);
                                    // History gets the committed word with kind 3 only when both
                                    // the raw input and the committed word are non-empty.
                                    if (!TextUtils.isEmpty(rawInput) && !TextUtils.isEmpty(committed)) {
                                        controller.updateHistory(committed, 3);
                                    }
                                    controller.inputState.composer.setComposingText(typedWord, InputViewUtils.getKeyboard());
                                    controller.inputState.connectionState.setComposing(typedWord);
                                    // sessionState becomes EMPTY, so the revert data is not reused
                                    // by the next backspace.
                                    controller.sessionState = ComposingState.EMPTY;
                                    controller.scheduleUpdate(0);
                                    y_2.y();
                                    break;
                                }
                                if (controller.sessionState.canRevert() && !controller.revertEnabled) {
                                    y_2.y();
                                }
                                // A pendingWord is deleted whole only while the cached text right
                                // before the cursor still equals it. Otherwise the key falls
                                // through to an ordinary delete.
                                String pendingWord = controller.pendingWord;
                                if (pendingWord != null) {
                                    TextInputSession session = controller.inputState.connectionState;
                                    Objects.requireNonNull(session);
                                    if (TextUtils.equals(pendingWord, session.getCachedTextBeforeCursor(pendingWord.length()))) {
                                        controller.inputState.connectionState.deleteSurrounding(controller.pendingWord.length(), 0);
                                        controller.pendingWord = null;
                                        break;
                                    }
                                }
                                InputManager owner = controller.inputState;
                                int selectionStart = owner.candidateStart;
                                int selectionEnd = owner.candidateEnd;
                                // A non-empty selection is removed by moving the caret to its end
                                // and deleting its length backwards. candidateEnd is first set to
                                // candidateStart, so the tracked range already matches the
                                // collapsed result.
                                if (selectionStart != selectionEnd) {
                                    owner.connectionState.setSelection(selectionEnd, selectionEnd);
                                    InputManager target = controller.inputState;
                                    target.candidateEnd = target.candidateStart;
                                    target.connectionState.deleteSurrounding(selectionEnd - selectionStart, 0);
                                } else {
                                    // Reads the character before the cursor, preferring the
                                    // session's cached committed plus composing text and otherwise
                                    // asking the editor. The emptiness test below needs both this
                                    // and the code point to report nothing.
                                    int codePointBeforeCursor = owner.connectionState.getCodePointBeforeCursor();
                                    TextInputSession session = controller.inputState.connectionState;
                                    StringBuffer lock = session.committedText;
                                    CharSequence lastChar;
                                    readLast: {
                                        // The cache is read under the committedText lock and cut
                                        // down to its final character, so "abc" yields "c".
                                        synchronized (lock) {
                                            int total = session.committedText.length() + session.composingText.length();
                                            // The cache is used when it holds at least one
                                            // character or covers the cursor position. Otherwise
                                            // the editor is consulted outside the lock.
                                            if (total >= 1 || total >= session.cursorPosition) {
                                                StringBuilder builder = new StringBuilder(session.committedText);
                                                builder.append(session.composingText);
                                                if (builder.length() > 1) {
                                                    builder.delete(0, builder.length() - 1);
                                                }
                                                lastChar = builder;
                                                break readLast;
                                            }
                                        }
                                        // For one specific editor package the live input
                                        // connection is fetched again and queried directly; every
                                        // other editor uses the cached text before the cursor.
                                        EditorInfo currentInputEditorInfo = LatinIME.k.getCurrentInputEditorInfo();
                                        if (currentInputEditorInfo != null
                                                && "com.ikeyboard.theme.zombie.skull"
                                                .equals(currentInputEditorInfo.packageName)) {
                                            session.inputConnection = session.getInputConnection();
                                            lastChar = session.inputConnection != null
                                                    ? session.inputConnection.getTextBeforeCursor(1, 0) : "";
                                        } else {
                                            lastChar = session.getCachedTextBeforeCursor(1);
                                        }
                                    }
                                    // Nothing before the cursor: no delete is sent, the
                                    // fast-backspace increment is undone, no refresh is requested,
                                    // and the trailing notify and update are skipped.
                                    if (codePointBeforeCursor == -1 && TextUtils.isEmpty(lastChar)) {
                                        SuggestionController.sharedValue--;
                                        controller.needsRefresh = false;
                                        break;
                                    }
                                    // Smart config mode 0 sends a delete key (Android KEYCODE_DEL,
                                    // 67) for the editor to handle. Any other mode deletes text
                                    // directly and counts emoji itself.
                                    if (settings.getSmartConfig().mode == 0) {
                                        controller.inputState.sendKeyPress(67);
                                    } else {
                                        // The default deletes 2 UTF-16 units when the code point
                                        // before the cursor is supplementary, that is a surrogate
                                        // pair, and 1 otherwise.
                                        int deleteCount = 2;
                                        if (!Character.isSupplementaryCodePoint(controller.inputState.connectionState.getCodePointBeforeCursor())) {
                                            deleteCount = 1;
                                        }
                                        TextInputSession contextSession = controller.inputState.connectionState;
                                        CharSequence context;
                                        // Takes at most the last 14 cached characters as context
                                        // for emoji matching. When fewer than 14 are cached and
                                        // they do not reach the cursor, the context is empty and
                                        // the plain count above is used.
                                        synchronized (contextSession.committedText) {
                                            int total = contextSession.committedText.length()
                                                    + contextSession.composingText.length();
                                            if (total < 14 && total < contextSession.cursorPosition) {
                                                context = "";
                                            } else {
                                                StringBuilder builder = new StringBuilder(contextSession.committedText);
                                                builder.append(contextSession.composingText);
                                                if (builder.length() > 14) {
                                                    builder.delete(0, builder.length() - 14);
                                                }
                                                context = builder;
                                            }
                                        }
                                        // Delete a whole emoji (with skin tone) when the text ends with one
                                        if (!TextUtils.isEmpty(context) && context.length() > 1) {
                                            // Tests suffixes of the context from longest to
                                            // shortest against the emoji cache, so the longest
                                            // cached sequence ending at the cursor wins and
                                            // exactly that suffix is deleted. Example: 14
                                            // characters whose last 4 are cached match at
                                            // computedStart 10, giving deleteCount 4. Single
                                            // characters are never tested, since computedStart
                                            // stops before contextEnd - 1.
                                            EmojiLoader emojiLoader = (EmojiLoader) ServiceManager.getService(ServiceType.SERVICE_EMOJI);
                                            int contextEnd = context.length();
                                            for (int computedStart = 0; computedStart < contextEnd - 1; computedStart++) {
                                                CharSequence substring = context.subSequence(computedStart, contextEnd);
                                                Map cache = emojiLoader.keyboardCache;
                                                // The cache is built lazily when missing or empty.
                                                // It holds keys with code -4 from every category
                                                // row, plus each skin-tone name entry and each base
                                                // code point combined with the 6 tone modifiers. An
                                                // entry that throws while being built is skipped.
                                                if (cache == null || cache.size() <= 0) {
                                                    if (emojiLoader.keyboardCache == null) {
                                                        emojiLoader.keyboardCache = new LinkedHashMap<>();
                                                    }
                                                    ArrayList rows = emojiLoader.categoryRows;
                                                    if (rows != null && rows.size() != 0) {
                                                        for (int row = 0; row < emojiLoader.categoryRows.size(); row++) {
                                                            for (int column = 0; column
                                                                    < ((List) emojiLoader.categoryRows.get(row)).size(); column++) {
                                                                EmojiItem item = (EmojiItem) ((List) emojiLoader.categoryRows.get(row))
                                                                        .get(column);
                                                                if (item.code == -4) {
                                                                    emojiLoader.keyboardCache.put(item.getKeyText(), 0);
                                                                }
                                                            }
                                                        }
                                                        for (int tone = 0; tone < 6; tone++) {
                                                            for (int name = 0; name < EmojiPopup.getInstance().getSkinToneNames().length; name++) {
                                                                StringBuilder builder = new StringBuilder();
                                                                try {
                                                                    StringBuilder toned = builder.append(x_2.L(x_2.t0(EmojiPopup.getInstance()
                                                                            .getSkinToneNames()[name]), EmojiPopup.SKIN_TONES[tone]));
                                                                    emojiLoader.keyboardCache.put(toned.toString(), 0);
                                                                } catch (Exception ignored) {
                                                                }
                                                            }
                                                            for (int base = 0; base < EmojiPopup.getInstance().getSkinToneCodes().length; base++) {
                                                                try {
                                                                    StringBuilder builder = new StringBuilder();
                                                                    builder.appendCodePoint(EmojiPopup.getInstance().getSkinToneCodes()[base]);
                                                                    builder.appendCodePoint(EmojiPopup.SKIN_TONES[tone]);
                                                                    emojiLoader.keyboardCache.put(builder.toString(), 0);
                                                                } catch (Exception ignored) {
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Only key presence matters; every cached value is
                                                // 0.
                                                if (emojiLoader.keyboardCache.containsKey(substring.toString())) {
                                                    deleteCount = contextEnd - computedStart;
                                                    break;
                                                }
                                            }
                                        }
                                        controller.inputState.connectionState.deleteSurrounding(deleteCount, 0);
                                    }
                                    // After deleting, the word before the cursor is reopened as a
                                    // composition so it can be corrected again. This happens only
                                    // while fewer than 10 fast backspaces have been counted and
                                    // both auto-correct and space-after-punctuation are enabled.
                                    if (SuggestionController.sharedValue < 10 && settings.isAutoCorrectEnabled()
                                            && settings.isSpaceAfterPunct()) {
                                        TextInputSession wordSession = controller.inputState.connectionState;
                                        Objects.requireNonNull(wordSession);
                                        AppSettings appSettings = (AppSettings) ServiceManager.getService(settingService);
                                        CharSequence afterCursor = wordSession.getCachedTextAfterCursor(1);
                                        CharSequence result;
                                        // The cursor must sit at a word end: the next character is
                                        // absent or a separator. Inside a word nothing is
                                        // reopened.
                                        if (TextUtils.isEmpty(afterCursor)
                                                || appSettings.isSeparator(afterCursor.charAt(0))) {
                                            WordRange wordMatch = wordSession.getWordRange(appSettings.getSeparators(), false);
                                            if (wordMatch == null) {
                                                result = null;
                                            } else {
                                                result = wordMatch.word;
                                            }
                                            // Leading apostrophes are stripped, so "'tis" becomes
                                            // "tis".
                                            while (!TextUtils.isEmpty(result) && '\'' == result.charAt(0)) {
                                                result = result.subSequence(1, result.length());
                                            }
                                            if (!TextUtils.isEmpty(result)) {
                                                // The word is kept only if its last code point is
                                                // defined and is not a separator, and its first
                                                // character is a letter. "hello" qualifies; "42"
                                                // does not.
                                                int lastCodePoint = Character.codePointBefore(result, result.length());
                                                if (Character.isDefined(lastCodePoint)
                                                        && !appSettings.isSeparator(lastCodePoint)) {
                                                    char firstChar = result.charAt(0);
                                                    if (result.length() == 1 && !Character.isLetter(firstChar)
                                                            || !Character.isLetter(firstChar)) {
                                                        result = null;
                                                    }
                                                } else {
                                                    result = null;
                                                }
                                            } else {
                                                result = null;
                                            }
                                        } else {
                                            result = null;
                                        }
                                        // The word is set as composer text, deleted from the
                                        // editor by its length, and inserted again as composing
                                        // text. With "hello|" the five characters become the
                                        // composing region.
                                        if (result != null) {
                                            controller.inputState.composer.setComposingText(result, InputViewUtils.getKeyboard());
                                            int autoCorrectLen = result.length();
                                            controller.inputState.connectionState.deleteSurrounding(autoCorrectLen, 0);
                                            controller.inputState.connectionState.setComposing(String.valueOf(result));
                                        }
                                    }
                                }
                            }
                            InputManager owner = controller.inputState;
                            InputState composer = owner.composer;
                            SuggestionResult suggestionResult = owner.themeHolder;
                            AppSettings tailSettings = (AppSettings) ServiceManager.getService(settingService);
                            if ((composer.isComposing() || !tailSettings.isPredictionEnabled()
                                    || suggestionResult == SuggestionResult.EMPTY) && composer.isComposing()) {
                                ArrayList records = PerfTimer.records;
                            }
                            // Each backspace that reaches the end of its case notifies listeners
                            // and schedules a suggestion update 300 ms out. The early breaks above
                            // skip both.
                            controller.notifyStateChanged();
                            controller.scheduleUpdate(300);
                            break;
                        }
                        default:
                            break;
                    }
                }
            } else {
                SuggestionController controller = inputManager.suggestionHandler;
                Objects.requireNonNull(controller);
                // Newline (10) checks the editor's action id. 256 performs the editor's own
                // actionId, 1 types the newline as an ordinary key, and any other id is performed
                // as an editor action followed by message 2011 to the UI handler.
                if (inputEvent.codePoint == 10) {
                    Objects.requireNonNull(TimestampHolder.instance);
                    EditorInfo info = controller.inputState.getEditorInfo();
                    int action = InputTypeUtils.getActionId(info);
                    if (256 == action) {
                        controller.inputState.connectionState.performEditorAction(info.actionId);
                    } else if (1 != action) {
                        controller.inputState.connectionState.performEditorAction(action);
                        MessageSender.send(controller.uiHandler, 2011, 0, null, 0);
                    } else {
                        controller.onKeyPressed(inputEvent);
                    }
                } else {
                    controller.onKeyPressed(inputEvent);
                }
            }
        }
        // Closes the batch opened before the labelled block.
        inputManager.connectionState.endBatch();
        SuggestionController finishingController = inputManager.suggestionHandler;
        Objects.requireNonNull(finishingController);
        ComposingState sessionState = finishingController.sessionState;
        // Keys other than -1, -2 and -3 mark the correction session inactive when
        // pendingCorrection is set; those three codes leave it active.
        if (sessionState != null && finishingController.pendingCorrection) {
            int eventKeyCode = inputEvent.keyCode;
            if (eventKeyCode != -1 && eventKeyCode != -2 && eventKeyCode != -3) {
                sessionState.active = false;
            }
        }
        synchronized (PerfTimer.lockHolder.monitor) {
        }
        // The suggestion view hears about every event, with the current input flags, only after
        // the edit has been applied.
        KeyHint suggestionView = InputViewUtils.getSuggestionView();
        if (suggestionView != null) {
            suggestionView.handleEvent(inputEvent, InputManager.instance.getInputFlags());
        }
    }

    /**
     * Null text is ignored, with no commit and no notification. Otherwise the text is committed
     * through the manager, passing annotated on. The suggestion view then gets a synthetic
     * InputEvent carrying the message, so it reacts as it does to keys.
     */
    public final void commitText(String message, boolean annotated) {
        if (message == null) {
            return;
        }
        InputManager.instance.commitText(message, annotated);
        KeyHint suggestionView = InputViewUtils.getSuggestionView();
        if (suggestionView != null) {
            suggestionView.handleEvent(new InputEvent(6, message, null, 0, -1, -4, -1, -1), inputState.getInputFlags());
        }
    }

    /**
     * Builds an InputEvent whose code point is keyCode and whose key code is 0, from the remaining
     * arguments. It then sends it down the full onKeyEvent path, Korean handling included.
     */
    @Override
    public final void sendKey(int keyCode, String outputText, int repeatCount, int keyFlags, boolean longPressed) {
        onKeyEvent(InputEvent.create(keyCode, 0, outputText, repeatCount, keyFlags, longPressed));
    }

    /**
     * Works in two stages. On a Korean layout the Hangul composer may consume the event. Anything
     * not consumed has its coordinates and codes normalised and goes to handleInputEvent.
     */
    @Override
    public final void onKeyEvent(InputEvent inputEvent) {
        // Any key, consumed or not, resets the clipboard history's last change time.
        ClipboardHistory.getInstance().lastChangeTime = 0L;
        int codePoint = inputEvent.codePoint;
        int x = inputEvent.x;
        int y = inputEvent.y;
        boolean consumed;
        // Arrow, language, editor-action and -6 codes are never composed; they go straight to
        // normalisation.
        switch (codePoint) {
            case -24:
            case -23:
            case -22:
            case -21:
            case -10:
            case -9:
            case -8:
            case -6: {
                consumed = false;
                break;
            }
            default: {
                // Character type 28 is Character.OTHER_SYMBOL, which includes most emoji. Such
                // characters bypass the composer and are typed normally.
                boolean isSymbol = Character.getType(codePoint) == 28;
                // The composer runs only when the layout language starts with Korean, and never
                // for newline (10).
                if (InputViewUtils.isLanguageStartsWith(Locale.KOREAN.getLanguage()) && codePoint != 10) {
                    // Events with real coordinates take the composer path, except backspace with
                    // an empty buffer. Those backspaces, and events without coordinates, go to the
                    // else branch below.
                    if (x != -1 && y != -1
                            && (codePoint != -5 || KoreanInputManager.getInstance().buffer.length() > 0)) {
                        if (isSymbol) {
                            consumed = false;
                        } else {
                            KoreanInputManager korean = KoreanInputManager.getInstance();
                            Objects.requireNonNull(korean);
                            // Negative codes other than backspace are not composed. -26 toggles
                            // the suggestion view, -25 dismisses it, -17 to -14 and -11 are
                            // forwarded to it as fresh events, and the rest do nothing here.
                            if (codePoint < 0 && codePoint != -5) {
                                switch (codePoint) {
                                    case -26: {
                                        KeyHint suggestionView = InputViewUtils.getSuggestionView();
                                        if (suggestionView != null) {
                                            if (suggestionView.toggled) {
                                                suggestionView.toggleOff();
                                            } else {
                                                suggestionView.toggleOn();
                                            }
                                        }
                                        break;
                                    }
                                    case -25: {
                                        KeyHint suggestionView = InputViewUtils.getSuggestionView();
                                        if (suggestionView != null) {
                                            suggestionView.dismiss();
                                        }
                                        break;
                                    }
                                    case -17:
                                    case -16:
                                    case -15:
                                    case -14:
                                    case -11: {
                                        KeyHint suggestionView = InputViewUtils.getSuggestionView();
                                        if (suggestionView != null) {
                                            suggestionView.handleEvent(
                                                    InputEvent.create(codePoint, 0, null, -1, -1, false),
                                                    InputManager.instance.getInputFlags());
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            } else {
                                InputConnection connection = InputManager.instance.connectionState.getInputConnection();
                                // Backspace with a non-empty buffer goes to the composer as
                                // emit(-2, 0). -1 and -3 are left alone.
                                if (codePoint == -5) {
                                    korean.emit(-2, 0, connection);
                                } else if (codePoint != -1 && codePoint != -3) {
                                    // Code points outside 12592..12687, the Unicode Hangul
                                    // compatibility jamo block, end composition: any buffered
                                    // syllable is flushed, the state machine resets, and the
                                    // character is committed plainly.
                                    if (codePoint < 12592 || codePoint > 12687) {
                                        if (korean.buffer.length() > 0) {
                                            korean.flushBuffer(connection);
                                        }
                                        korean.resetState();
                                        korean.commitSimple(codePoint, connection);
                                    } else if (connection != null) {
                                        // Compose Hangul syllables from jamo
                                        int jamoIndex;
                                        // jamoIndex is the offset from 12593 for jamo
                                        // 12593..12643, or a latinJamoMap entry for Latin letters
                                        // (lower case at 0..25, upper case at 26..51). Indices
                                        // below 30 behave as consonants and 30 and above as
                                        // vowels. That is why consonants emit index + 12593 and
                                        // vowels index - 30 + 12623.
                                        boolean found;
                                        if (codePoint >= 97 && codePoint <= 122) {
                                            jamoIndex = KoreanInputManager.latinJamoMap[codePoint - 97];
                                            found = true;
                                        } else if (codePoint >= 65 && codePoint <= 90) {
                                            jamoIndex = KoreanInputManager.latinJamoMap[codePoint - 65 + 26];
                                            found = true;
                                        } else if (codePoint < 12593 || codePoint > 12643) {
                                            found = false;
                                            jamoIndex = -1;
                                        } else {
                                            jamoIndex = codePoint - 12593;
                                            found = true;
                                        }
                                        // korean.state tracks the syllable being built: 0 empty, 1
                                        // initial, 2 compound initial, 3 lone vowel, 4 initial
                                        // plus vowel, 5 with a final, 6 with a compound final.
                                        // currentJamo keeps the raw jamo per slot. currentIndex
                                        // keeps the indices used in the Unicode syllable formula
                                        // 44032 + (initial*21 + medial)*28 + final, with medial
                                        // counted from 30.
                                        if (found) {
                                            switch (korean.state) {
                                                // From empty, a consonant starts state 1 and a vowel
                                                // starts state 3. Each is emitted with mode 1 as a
                                                // standalone jamo and recorded in both arrays.
                                                case 0: {
                                                    if (jamoIndex < 30) {
                                                        korean.emit(jamoIndex + 12593, 1, connection);
                                                        KoreanInputManager.currentJamo[0] = jamoIndex;
                                                        KoreanInputManager.currentIndex[0] = jamoIndex;
                                                        korean.state = 1;
                                                        break;
                                                    }
                                                    korean.emit(jamoIndex - 30 + 12623, 1, connection);
                                                    KoreanInputManager.currentJamo[2] = jamoIndex;
                                                    KoreanInputManager.currentIndex[1] = jamoIndex;
                                                    korean.state = 3;
                                                    break;
                                                }
                                                // A second consonant first tries findCompound on
                                                // slot 0. A positive result forms a compound initial
                                                // (state 2). Otherwise the held consonant is emitted
                                                // with mode 3 and the new one starts over in state
                                                // 1. A vowel instead forms an initial-plus-vowel
                                                // syllable (state 4).
                                                case 1: {
                                                    if (jamoIndex < 30) {
                                                        int compound = korean.findCompound(0, jamoIndex);
                                                        if (compound > 0) {
                                                            KoreanInputManager.currentJamo[1] = jamoIndex;
                                                            KoreanInputManager.currentIndex[0] = compound;
                                                            korean.emit(compound + 12593, 3, connection);
                                                            korean.state = 2;
                                                            break;
                                                        }
                                                        int[] index = KoreanInputManager.currentIndex;
                                                        korean.emit(index[0] + 12593, 3, connection);
                                                        korean.emit(jamoIndex + 12593, 2, connection);
                                                        KoreanInputManager.currentJamo[0] = jamoIndex;
                                                        index[0] = jamoIndex;
                                                        korean.state = 1;
                                                        break;
                                                    }
                                                    KoreanInputManager.currentJamo[2] = jamoIndex;
                                                    int[] index = KoreanInputManager.currentIndex;
                                                    index[1] = jamoIndex;
                                                    // Example with hypothetical table values:
                                                    // initialTable[index[0]] of 2, vowel index 32 and a
                                                    // final value of 0 give (32-30)*28 + 2*21*28 + 0 +
                                                    // 44032 = 56 + 1176 + 44032 = 45264.
                                                    char initial = KoreanInputManager.initialTable[index[0]];
                                                    korean.emit((index[1] - 30) * 28 + initial * 21 * 28
                                                            + KoreanInputManager.finalTable[index[2]] + 44032, 3, connection);
                                                    korean.state = 4;
                                                    break;
                                                }
                                                // A consonant after a compound initial emits the
                                                // compound and starts a new initial (state 1). A
                                                // vowel splits the compound: the first consonant is
                                                // emitted alone, and the second becomes the initial
                                                // of a new syllable with the vowel (state 4).
                                                case 2: {
                                                    if (jamoIndex < 30) {
                                                        int[] index = KoreanInputManager.currentIndex;
                                                        korean.emit(index[0] + 12593, 3, connection);
                                                        KoreanInputManager.currentJamo[0] = jamoIndex;
                                                        index[0] = jamoIndex;
                                                        index[1] = 0;
                                                        korean.emit(jamoIndex + 12593, 2, connection);
                                                        korean.state = 1;
                                                        break;
                                                    }
                                                    int[] jamo = KoreanInputManager.currentJamo;
                                                    int previous = jamo[0] + 12593;
                                                    jamo[0] = jamo[1];
                                                    int[] index = KoreanInputManager.currentIndex;
                                                    index[0] = jamo[0];
                                                    jamo[1] = 0;
                                                    korean.emit(previous, 3, connection);
                                                    jamo[2] = jamoIndex;
                                                    index[1] = jamo[2];
                                                    char initial = KoreanInputManager.initialTable[index[0]];
                                                    korean.emit((index[1] - 30) * 28 + initial * 21 * 28 + 0 + 44032, 2, connection);
                                                    korean.state = 4;
                                                    break;
                                                }
                                                // After a lone vowel, a consonant emits the vowel
                                                // and starts a new initial (state 1). A vowel either
                                                // compounds with it through findCompound on slot 2,
                                                // only once because jamo[3] records the second part,
                                                // or the old vowel is emitted and the new one held.
                                                // Vowel input keeps state 3.
                                                case 3: {
                                                    if (jamoIndex < 30) {
                                                        int[] index = KoreanInputManager.currentIndex;
                                                        korean.emit(index[1] - 30 + 12623, 3, connection);
                                                        korean.emit(jamoIndex + 12593, 2, connection);
                                                        KoreanInputManager.currentJamo[0] = jamoIndex;
                                                        index[0] = jamoIndex;
                                                        index[1] = 0;
                                                        korean.state = 1;
                                                        break;
                                                    }
                                                    int[] jamo = KoreanInputManager.currentJamo;
                                                    if (jamo[3] == 0) {
                                                        int compound = korean.findCompound(2, jamoIndex);
                                                        if (compound > 0) {
                                                            korean.emit(compound - 30 + 12623, 3, connection);
                                                            jamo[3] = jamoIndex;
                                                            KoreanInputManager.currentIndex[1] = compound;
                                                        } else {
                                                            int[] index = KoreanInputManager.currentIndex;
                                                            korean.emit(index[1] - 30 + 12623, 3, connection);
                                                            korean.emit(jamoIndex - 30 + 12623, 2, connection);
                                                            jamo[2] = jamoIndex;
                                                            index[1] = jamoIndex;
                                                        }
                                                    } else {
                                                        int[] index = KoreanInputManager.currentIndex;
                                                        korean.emit(index[1] - 30 + 12623, 3, connection);
                                                        korean.emit(jamoIndex - 30 + 12623, 2, connection);
                                                        jamo[2] = jamoIndex;
                                                        index[1] = jamoIndex;
                                                        jamo[3] = 0;
                                                    }
                                                    korean.state = 3;
                                                    break;
                                                }
                                                // A consonant becomes the final through
                                                // finalTable[index + 1]. A zero entry means it
                                                // cannot close the syllable: the open syllable is
                                                // emitted and the consonant starts a new one in
                                                // state 1. Otherwise state 5 holds the syllable with
                                                // its final.
                                                case 4: {
                                                    if (jamoIndex < 30) {
                                                        int[] jamo = KoreanInputManager.currentJamo;
                                                        jamo[4] = jamoIndex;
                                                        int[] index = KoreanInputManager.currentIndex;
                                                        index[2] = jamoIndex;
                                                        char initial = KoreanInputManager.initialTable[index[0]];
                                                        int medial = index[1] - 30;
                                                        char finalChar = KoreanInputManager.finalTable[index[2] + 1];
                                                        korean.emit(medial * 28 + initial * 21 * 28 + finalChar + 44032, 3, connection);
                                                        if (finalChar == '\0') {
                                                            jamo[0] = jamoIndex;
                                                            jamo[1] = 0;
                                                            jamo[2] = 0;
                                                            jamo[3] = 0;
                                                            jamo[4] = 0;
                                                            index[0] = jamoIndex;
                                                            index[1] = 0;
                                                            index[2] = 0;
                                                            korean.emit(jamoIndex + 12593, 2, connection);
                                                            korean.state = 1;
                                                            break;
                                                        }
                                                        korean.state = 5;
                                                        break;
                                                    }
                                                    // A vowel may compound with the current vowel once,
                                                    // while jamo[3] is empty, and stay in state 4.
                                                    // Otherwise the syllable is emitted without a final
                                                    // and the new vowel is held alone in state 3 with
                                                    // the initial cleared.
                                                    int[] jamo = KoreanInputManager.currentJamo;
                                                    if (jamo[3] == 0) {
                                                        int compound = korean.findCompound(2, jamoIndex);
                                                        if (compound > 0) {
                                                            jamo[3] = jamoIndex;
                                                            int[] index = KoreanInputManager.currentIndex;
                                                            index[1] = compound;
                                                            char initial = KoreanInputManager.initialTable[index[0]];
                                                            korean.emit((index[1] - 30) * 28 + initial * 21 * 28 + 0 + 44032, 3,
                                                                    connection);
                                                            korean.state = 4;
                                                            break;
                                                        }
                                                        char[] initials = KoreanInputManager.initialTable;
                                                        int[] index = KoreanInputManager.currentIndex;
                                                        char initial = initials[index[0]];
                                                        korean.emit((index[1] - 30) * 28 + initial * 21 * 28 + 0 + 44032, 3,
                                                                connection);
                                                        korean.emit(jamoIndex - 30 + 12623, 2, connection);
                                                        jamo[0] = 0;
                                                        jamo[1] = 0;
                                                        index[0] = 0;
                                                        jamo[2] = jamoIndex;
                                                        index[1] = jamoIndex;
                                                        korean.state = 3;
                                                        break;
                                                    }
                                                    char[] initials = KoreanInputManager.initialTable;
                                                    int[] index = KoreanInputManager.currentIndex;
                                                    char initial = initials[index[0]];
                                                    korean.emit((index[1] - 30) * 28 + initial * 21 * 28 + 0 + 44032, 3, connection);
                                                    korean.emit(jamoIndex - 30 + 12623, 2, connection);
                                                    jamo[0] = 0;
                                                    jamo[1] = 0;
                                                    index[0] = 0;
                                                    jamo[2] = jamoIndex;
                                                    index[1] = jamoIndex;
                                                    jamo[3] = 0;
                                                    korean.state = 3;
                                                    break;
                                                }
                                                // A consonant may form a compound final
                                                // (findCompound on slot 4, state 6). Otherwise the
                                                // syllable with its final is emitted and the
                                                // consonant starts a new initial. A vowel takes the
                                                // final away: the syllable is emitted without it,
                                                // and that consonant becomes the initial of a new
                                                // syllable with the vowel (state 4).
                                                case 5: {
                                                    if (jamoIndex < 30) {
                                                        int compound = korean.findCompound(4, jamoIndex);
                                                        if (compound > 0) {
                                                            KoreanInputManager.currentJamo[5] = jamoIndex;
                                                            int[] index = KoreanInputManager.currentIndex;
                                                            index[2] = compound;
                                                            char initial = KoreanInputManager.initialTable[index[0]];
                                                            korean.emit((index[1] - 30) * 28 + initial * 21 * 28
                                                                    + KoreanInputManager.finalTable[index[2] + 1] + 44032, 3, connection);
                                                            korean.state = 6;
                                                            break;
                                                        }
                                                        char[] initials = KoreanInputManager.initialTable;
                                                        int[] index = KoreanInputManager.currentIndex;
                                                        char initial = initials[index[0]];
                                                        korean.emit((index[1] - 30) * 28 + initial * 21 * 28
                                                                + KoreanInputManager.finalTable[index[2] + 1] + 44032, 3, connection);
                                                        int[] jamo = KoreanInputManager.currentJamo;
                                                        jamo[0] = jamoIndex;
                                                        jamo[1] = 0;
                                                        jamo[2] = 0;
                                                        jamo[3] = 0;
                                                        jamo[4] = 0;
                                                        index[0] = jamoIndex;
                                                        index[1] = 0;
                                                        index[2] = 0;
                                                        korean.emit(jamoIndex + 12593, 2, connection);
                                                        korean.state = 1;
                                                        break;
                                                    }
                                                    char[] initials = KoreanInputManager.initialTable;
                                                    int[] index = KoreanInputManager.currentIndex;
                                                    char initial = initials[index[0]];
                                                    korean.emit((index[1] - 30) * 28 + initial * 21 * 28 + 0 + 44032, 3, connection);
                                                    int[] jamo = KoreanInputManager.currentJamo;
                                                    jamo[0] = jamo[4];
                                                    jamo[1] = 0;
                                                    jamo[2] = jamoIndex;
                                                    jamo[3] = 0;
                                                    jamo[4] = 0;
                                                    index[0] = jamo[0];
                                                    index[1] = jamo[2];
                                                    index[2] = 0;
                                                    char nextInitial = initials[index[0]];
                                                    korean.emit((index[1] - 30) * 28 + nextInitial * 21 * 28 + 0 + 44032, 2, connection);
                                                    korean.state = 4;
                                                    break;
                                                }
                                                // A consonant emits the syllable with its compound
                                                // final and starts a new initial. A vowel splits the
                                                // compound final: its first part, restored from
                                                // jamo[4], stays as the emitted syllable's final.
                                                // The second part, jamo[5], becomes the initial of a
                                                // new syllable with the vowel (state 4).
                                                case 6: {
                                                    if (jamoIndex < 30) {
                                                        char[] initials = KoreanInputManager.initialTable;
                                                        int[] index = KoreanInputManager.currentIndex;
                                                        char initial = initials[index[0]];
                                                        korean.emit((index[1] - 30) * 28 + initial * 21 * 28
                                                                + KoreanInputManager.finalTable[index[2] + 1] + 44032, 3, connection);
                                                        int[] jamo = KoreanInputManager.currentJamo;
                                                        jamo[0] = jamoIndex;
                                                        jamo[1] = 0;
                                                        jamo[2] = 0;
                                                        jamo[3] = 0;
                                                        jamo[4] = 0;
                                                        index[0] = jamoIndex;
                                                        index[1] = 0;
                                                        index[2] = 0;
                                                        korean.emit(jamoIndex + 12593, 2, connection);
                                                        korean.state = 1;
                                                        break;
                                                    }
                                                    int[] index = KoreanInputManager.currentIndex;
                                                    int[] jamo = KoreanInputManager.currentJamo;
                                                    index[2] = jamo[4];
                                                    char[] initials = KoreanInputManager.initialTable;
                                                    char initial = initials[index[0]];
                                                    korean.emit((index[1] - 30) * 28 + initial * 21 * 28
                                                            + KoreanInputManager.finalTable[index[2] + 1] + 44032, 3, connection);
                                                    jamo[0] = jamo[5];
                                                    jamo[1] = 0;
                                                    jamo[2] = jamoIndex;
                                                    jamo[3] = 0;
                                                    jamo[4] = 0;
                                                    jamo[5] = 0;
                                                    index[0] = jamo[0];
                                                    index[1] = jamo[2];
                                                    index[2] = 0;
                                                    char nextInitial = initials[index[0]];
                                                    korean.emit((index[1] - 30) * 28 + nextInitial * 21 * 28 + 0 + 44032, 2, connection);
                                                    korean.state = 4;
                                                    break;
                                                }
                                                default:
                                                    break;
                                            }
                                        } else {
                                            // A code point inside the jamo block but not mapped to
                                            // an index resets the state and is committed plainly.
                                            korean.resetState();
                                            korean.commitSimple(codePoint, connection);
                                        }
                                    }
                                }
                            }
                            // Cursor codes -18 and -19 are not consumed, so they still move the
                            // caret through handleInputEvent. Every other code that reaches here
                            // stops in the composer.
                            consumed = codePoint != -18 && codePoint != -19;
                        }
                    } else {
                        // Reached for events without coordinates and for backspace with an empty
                        // buffer. Buffered text is flushed and the event continues. With no editor
                        // info the event continues untouched. Otherwise one character before the
                        // cursor is deleted directly, the state resets, and the event is consumed.
                        KoreanInputManager korean = KoreanInputManager.getInstance();
                        InputConnection connection = InputManager.instance.connectionState.getInputConnection();
                        if (korean.buffer.length() > 0) {
                            korean.flushBuffer(connection);
                            korean.resetState();
                            consumed = false;
                        } else if (InputSession.instance.editorInfo == null) {
                            consumed = false;
                        } else {
                            connection.deleteSurroundingText(1, 0);
                            korean.resetState();
                            consumed = true;
                        }
                    }
                } else {
                    consumed = false;
                }
                break;
            }
        }
        if (consumed) {
            return;
        }
        // Touch coordinates move into keyboard space: each non-negative axis gets the view's
        // keyboardOffset, and when both are non-negative the key detector's offset is added too.
        // Example: x 10 with offsetX 5 and detector offsetX -3 becomes 12; an x of -1 stays -1.
        KeyboardView view = keyboardView;
        int touchX = inputEvent.x;
        Objects.requireNonNull(view);
        if (touchX >= 0) {
            touchX += view.keyboardOffset.offsetX;
        }
        KeyboardView view2 = keyboardView;
        int touchY = inputEvent.y;
        Objects.requireNonNull(view2);
        if (touchY >= 0) {
            touchY += view2.keyboardOffset.offsetY;
        }
        if (touchX >= 0 && touchY >= 0) {
            KeyDetector keyDetector = keyboardView.getKeyDetector();
            touchX += keyDetector.offsetX;
            touchY += keyDetector.offsetY;
        }
        int resolvedCode = inputEvent.codePoint;
        // Shift (-1) becomes -3 when the view has no keyboard or the keyboard's id has no layout.
        if (-1 == resolvedCode) {
            KeyRenderArgs keyboard = keyboardView.getKeyboard();
            if (keyboard == null || keyboard.id.layout == null) {
                resolvedCode = -3;
            }
        }
        // Codes at or below zero with no output text move into keyCode, and the code point becomes
        // -1; otherwise keyCode is 0. Backspace arrives as keyCode -5 with code point -1, while
        // "a" arrives as code point 97 with keyCode 0.
        int resolvedKeyCode = 0;
        if (resolvedCode <= 0 && TextUtils.isEmpty(inputEvent.outputText)) {
            resolvedKeyCode = resolvedCode;
            resolvedCode = -1;
        }
        // The event is changed in place before dispatch, so any caller still holding it sees the
        // normalised values.
        inputEvent.x = touchX;
        inputEvent.y = touchY;
        inputEvent.codePoint = resolvedCode;
        inputEvent.keyCode = resolvedKeyCode;
        handleInputEvent(inputEvent);
    }

    /**
     * Prepares for a new input: sets pending and committing so the next draw requests a fresh
     * suggestion pass, and closes any open composition inside one batch. It also notes whether the
     * cursor follows a word character.
     */
    @Override
    public final void onStartInput() {
        InputManager inputManager = InputManager.instance;
        TimestampHolder.instance.setIfUnset(System.currentTimeMillis());
        Objects.requireNonNull(TimestampHolder.instance);
        Analytics.getInstance().flush();
        inputManager.pending = true;
        inputManager.committing = true;
        inputManager.connectionState.beginBatch();
        // An open composition is closed according to its state. A committed one updates history
        // when the engine is loaded and resets to a caret at the candidate start. One of at most
        // one code point goes through commitCorrection, and longer ones through commitCurrentWord.
        // All three request a refresh.
        if (inputManager.composer.isComposing()) {
            InputState composer = inputManager.composer;
            int composingLength = composer.codePointCount;
            if (composer.isCommitted()) {
                if (EngineLoader.isEngineLoaded()) {
                    inputManager.suggestionHandler.updateHistory(inputManager.composer.getCommittedText(), 1);
                }
                inputManager.suggestionHandler.resetInputState(inputManager.candidateStart);
            } else if (composingLength <= 1) {
                inputManager.suggestionHandler.commitCorrection("");
            } else {
                inputManager.suggestionHandler.commitCurrentWord("");
            }
            inputManager.suggestionHandler.needsRefresh = true;
        }
        int codePoint = inputManager.connectionState.getCodePointBeforeCursor();
        AppSettings settings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // A letter, digit or configured word character before the cursor sets inputAction to 4,
        // the value also set after an auto-commit in onDrawSuggestions. A missing character
        // reports -1, which is neither.
        if (Character.isLetterOrDigit(codePoint) || settings.isWordCodePoint(codePoint)) {
            inputManager.inputAction = 4;
        }
        inputManager.connectionState.endBatch();
        // keyboardMode is refreshed after the batch closes, so it reflects the finished edits.
        inputManager.composer.keyboardMode = inputManager.suggestionHandler.getKeyboardMode();
    }

    /**
     * Replays a full backspace as press, key and release. onActionKey gets tone index 1, so
     * dispatchKey plays sound without haptics because 1 is odd; then sendKeyCode and
     * handleKeyAction run. Press feedback happens only when a suggestion view exists.
     */
    @Override
    public final void onBackspacePressed() {
        onActionKey(-5, null, 1, true);
        sendKeyCode(-5, -1, -1, false);
        handleKeyAction(-5, false);
    }

    /**
     * With smart input on, may auto-commit the first suggestion before asking the worker for the
     * next pass.
     */
    @Override
    public final void onDrawSuggestions(ComposingSnapshot snapshot) {
        InputManager inputManager = InputManager.instance;
        if (((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).isSmartEnabled()) {
            SuggestionResult suggestionResult = inputManager.themeHolder;
            int size = suggestionResult.suggestions.size();
            SuggestionResult.SuggestedWord suggestion = null;
            // The first suggestion qualifies only if it is type 1 and its length is not -1. Type
            // is checked by kind when the engine is not loaded and by matchesType when it is.
            if (size > 0) {
                SuggestionResult.SuggestedWord first = suggestionResult.suggestions.get(0);
                if (first != null && (!EngineLoader.isEngineLoaded()
                        ? 1 == first.kind && -1 != first.length
                        : first.matchesType(1) && -1 != first.length)) {
                    suggestion = first;
                }
            }
            // typedLength must have reached the mode counter, and mode grows after each
            // auto-commit. With mode 2 a suggestion needs typedLength 2 or more, and the next one
            // needs 3.
            if (suggestion != null
                    && inputManager.themeHolder.typedLength >= inputManager.mode
                    && suggestion.policy.shouldAutoCommit(suggestion)) {
                // Only the text before the first space is committed: "good morning" commits
                // "good". All four snapshot texts are first trimmed to the suggestion length, and
                // maybeInsertSpace runs before the commit.
                String[] word = suggestion.word.split(" ", 2);
                int length = suggestion.length;
                snapshot.originalText.trimTo(length);
                snapshot.currentText.trimTo(length);
                snapshot.languageText.trimTo(length);
                snapshot.sourceText.trimTo(length);
                inputManager.suggestionHandler.maybeInsertSpace();
                inputManager.connectionState.commitText(word[0], 0, true);
                inputManager.inputAction = 4;
                inputManager.suggestionHandler.notifyStateChanged();
                inputManager.composer.keyboardMode = inputManager.suggestionHandler.getKeyboardMode();
                inputManager.mode++;
            }
        }
        // While pending, the worker gets message 1005 with the current mode, where onPrepareDraw
        // sends -1. pending is left set here.
        if (inputManager.pending) {
            SuggestionController suggestionController = inputManager.suggestionHandler;
            int mode = inputManager.mode;
            MessageSender.send(suggestionController.workerHandler, 1005, mode, snapshot, 20);
        }
    }

    /**
     * Runs on the main thread for each EmojiEvent posted to the bus. 14 presses an action key, 15
     * sends a key, 16 releases one, 17 and 52 commit text with annotated true and false, and 18
     * only plays feedback. Other types are ignored, and each case casts data to the type it
     * expects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        switch (event.type) {
            case 14: {
                EmojiEvent.EventPayload ep = (EmojiEvent.EventPayload) event.data;
                onActionKey(ep.keyCode, null, ep.index, ep.fromHardware);
                break;
            }
            case 15: {
                EmojiEvent.EventPayload ep = (EmojiEvent.EventPayload) event.data;
                sendKey(ep.keyCode, ep.text, ep.count, ep.flags, ep.repeat);
                break;
            }
            case 16: {
                EmojiEvent.EventPayload ep = (EmojiEvent.EventPayload) event.data;
                handleKeyAction(ep.keyCode, false);
                break;
            }
            case 17:
                commitText((String) event.data, true);
                break;
            case 52:
                commitText((String) event.data, false);
                break;
            case 18: {
                EmojiEvent.EventPayload ep = (EmojiEvent.EventPayload) event.data;
                dispatchKey(ep.keyCode, null, ep.index);
                break;
            }
        }
    }

    /**
     * Release handling for shift-like keys on the suggestion view, paired with the press handling
     * in onActionKey. Nothing happens without a suggestion view or for codes other than -1, -2 and
     * -3.
     */
    @Override
    public final void handleKeyAction(int keyCode, boolean fromHardware) {
        KeyHint suggestionView = InputViewUtils.getSuggestionView();
        if (suggestionView != null) {
            switch (keyCode) {
                case -1: {
                    int pendingKey = suggestionView.pendingKey;
                    release: {
                        // A pending key is applied in place of the usual release logic.
                        if (-1 != pendingKey) {
                            suggestionView.applyPending(pendingKey);
                        } else if (suggestionView.enabled) {
                            boolean repeatingPrev = suggestionView.tracker.isRepeating();
                            suggestionView.locked = false;
                            // skipNext, set by a press that already toggled, makes this release do
                            // nothing more than clear it.
                            if (suggestionView.skipNext) {
                                suggestionView.skipNext = false;
                            } else {
                                // If another key was used while shift was held, a double tap sets
                                // the toggle and anything else returns to state 0. Candidates are
                                // then refreshed and the method returns early.
                                if (suggestionView.primaryState.hasAction()) {
                                    if (suggestionView.tracker.isDoubleTap()) {
                                        suggestionView.setToggle(true);
                                    } else {
                                        suggestionView.setState(0);
                                    }
                                    suggestionView.primaryState.value = 0;
                                    InputManager inputManager = InputManager.instance;
                                    suggestionView.updateCandidates(inputManager.getInputFlags(), inputManager.getCandidateCode());
                                    return;
                                }
                                // A hardware double tap sets the toggle. A hardware long press
                                // records phase 5, which flushPending turns into
                                // finishComposition.
                                if (suggestionView.tracker.isDoubleTap() && fromHardware) {
                                    suggestionView.setToggle(true);
                                } else if (suggestionView.tracker.isLongPress() && fromHardware) {
                                    suggestionView.phase = 5;
                                } else {
                                    // A software release after repeating leaves states 1 and 3 as
                                    // they are, through break release. Otherwise a repeat not in
                                    // state 4 clears the toggle. A release in state 3, or tracker
                                    // state 2 with state 1, returns to state 0 unless a commit is
                                    // awaited, and sets locked.
                                    if (repeatingPrev && !suggestionView.tracker.isDoubleTap()) {
                                        int state = suggestionView.primaryState.value;
                                        if ((state == 1 || state == 3) && !fromHardware) {
                                            break release;
                                        }
                                    }
                                    if (repeatingPrev && suggestionView.primaryState.value != 4 && !fromHardware) {
                                        suggestionView.setToggle(false);
                                    } else if (suggestionView.tracker.isReleased() && suggestionView.primaryState.value == 3
                                            && !fromHardware
                                            || suggestionView.tracker.state == 2 && suggestionView.primaryState.value == 1
                                            && !fromHardware) {
                                        if (!suggestionView.waitingCommit) {
                                            suggestionView.setState(0);
                                        }
                                        suggestionView.locked = true;
                                    }
                                }
                            }
                        } else if (suggestionView.primaryState.hasAction()) {
                            // A disabled view whose key was used while held starts a composition
                            // on release.
                            suggestionView.startComposition();
                        }
                    }
                    // The primary state is zeroed on every release of -1 that gets this far,
                    // including after break release.
                    suggestionView.primaryState.value = 0;
                    break;
                }
                case -2:
                    // -2 sets the toggle to the opposite of the tracker's repeating state.
                    suggestionView.setToggle(!suggestionView.tracker.isRepeating());
                    break;
                case -3:
                    // -3 commits everything if its secondary key was used; otherwise a software
                    // release clears prevSymbolsShifted. The secondary state is zeroed either way.
                    if (suggestionView.secondaryState.hasAction()) {
                        suggestionView.commitAll();
                    } else if (!fromHardware) {
                        suggestionView.prevSymbolsShifted = false;
                    }
                    suggestionView.secondaryState.value = 0;
                    break;
            }
        }
    }

    /**
     * Press handling. Updates the suggestion view's key states for the code, then plays feedback
     * through dispatchKey with toneIndex as its repeat count. Without a suggestion view nothing
     * happens, feedback included.
     */
    @Override
    public final void onActionKey(int code, EmojiItem emoji, int toneIndex, boolean fromHardware) {
        KeyHint suggestionView = InputViewUtils.getSuggestionView();
        if (suggestionView != null) {
            int flags = inputState.getInputFlags();
            // Every code except shift requires a presenter, so a missing one fails fast here.
            if (code != -1) {
                Objects.requireNonNull(suggestionView.presenter);
            }
            switch (code) {
                case -1:
                    // Shift with no pending key on an enabled view: repeating sets state 3,
                    // pressed sets 1, released marks primary state 3 unless long-pressed or
                    // locked, and anything else sets 1. The long-pressed or locked case toggles
                    // and sets skipNext, so the release is ignored. A disabled view starts a
                    // composition and records phase 4.
                    if (-1 == suggestionView.pendingKey) {
                        if (suggestionView.enabled) {
                            if (suggestionView.tracker.isRepeating()) {
                                suggestionView.setState(3);
                                suggestionView.primaryState.value = 1;
                            } else if (suggestionView.tracker.isPressed()) {
                                suggestionView.setState(1);
                                suggestionView.primaryState.value = 1;
                            } else if (suggestionView.tracker.isReleased()) {
                                if (!suggestionView.tracker.isLongPress() && !suggestionView.locked) {
                                    suggestionView.primaryState.value = 3;
                                } else {
                                    suggestionView.skipNext = true;
                                    suggestionView.setToggle(true);
                                }
                            } else {
                                suggestionView.setState(1);
                                suggestionView.primaryState.value = 1;
                            }
                        } else {
                            suggestionView.startComposition();
                            suggestionView.phase = 4;
                            suggestionView.primaryState.value = 1;
                        }
                    }
                    break;
                case -2:
                    break;
                case -3:
                    // -3 commits everything on press and records phase 3, so flushPending can
                    // repeat the commit.
                    suggestionView.commitAll();
                    suggestionView.secondaryState.value = 1;
                    suggestionView.phase = 3;
                    break;
                default: {
                    // Any other key marks held modifiers as used: primary 1 becomes 2, 3 becomes
                    // 4, and secondary 1 becomes 2. handleKeyAction's release logic reads these
                    // values.
                    ActionState primaryState = suggestionView.primaryState;
                    int state = primaryState.value;
                    if (state == 1) {
                        primaryState.value = 2;
                    } else if (state == 3) {
                        primaryState.value = 4;
                    }
                    ActionState secondaryState = suggestionView.secondaryState;
                    if (secondaryState.value == 1) {
                        secondaryState.value = 2;
                    }
                    // A software key on an enabled view, with flags other than 4096 and the
                    // tracker pressed, or long-pressed with a pending primary state, makes the
                    // presenter load the keyboard. The presenter must be a LogoAnimationPresenter,
                    // or the cast throws.
                    if (!fromHardware
                            && suggestionView.enabled
                            && flags != 4096
                            && (suggestionView.tracker.isPressed()
                            || (suggestionView.tracker.isLongPress()
                            && suggestionView.primaryState.isPending()))) {
                        ((LogoAnimationPresenter) suggestionView.presenter).loadKeyboard();
                    }
                    break;
                }
            }
            dispatchKey(code, emoji, toneIndex);
        }
    }

    /**
     * Replays the action recorded in phase: 3 commits everything, 4 starts a composition, 5
     * finishes one. Other phases and a missing view do nothing.
     */
    @Override
    public final void flushPending() {
        KeyHint suggestionView = InputViewUtils.getSuggestionView();
        if (suggestionView != null) {
            switch (suggestionView.phase) {
                case 3:
                    suggestionView.commitAll();
                    break;
                case 4:
                    suggestionView.startComposition();
                    break;
                case 5:
                    suggestionView.finishComposition();
                    break;
            }
        }
    }

    @Override
    public final void onHide() {
    }

    /**
     * Drops the EventBus registration made in bind, after which onMessageEvent receives nothing.
     */
    @Override
    public final void unbind() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards to sendKey without output text, passing keyAction and repeatCount as sendKey's
     * third and fourth arguments.
     */
    @Override
    public final void sendKeyCode(int keyCode, int keyAction, int repeatCount, boolean longPressed) {
        sendKey(keyCode, null, keyAction, repeatCount, longPressed);
    }

    /**
     * Commits with annotated set to true, the same path as bus event 17.
     */
    @Override
    public final void commitString(String text) {
        commitText(text, true);
    }
}
