/*
 * Drives word composition and the candidate list for the keyboard. onKeyPressed either grows the
 * composing word in the editor or commits it along with a separator, then applies space rules and
 * refreshes. Candidate computation runs on a background HandlerThread through WorkerHandler, which
 * sends results as messages to UiHandler. A request id shared with SuggestionCallback lets
 * superseded results be dropped. UiHandler applies results to the editor and passes them to weakly
 * held listeners, which ListenerHandler registers and removes. Committed words are learned into
 * the history dictionary or taken out again, and inputAction on the shared input state carries
 * what one step did, such as applying a suggestion, into the handling of the next key.
 */
package app.input2;

import com.bralerix.ui.tryout.KeyboardPreviewPage;
import vietnamese.telex.TelexEngine;

import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.SuggestionSpan;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;

import com.android.billingclient.api.y_2;
import com.android.inputmethod.keyboard.ProximityInfo;

import at.ActivityStarter;
import at.MessageSender;
import userdict.BlockingDictionary;
import userdict.HistoryDictionary;
import compat.SuggestionFlags;
import app.engine.DictionaryEngine;
import app.engine.ViewStack;
import app.suggestion.SuggestionStrategy;
import sticker.KeyRenderArgs;
import result.SuggestionResult;
import app.input.AppLocale;
import app.input.ComposingState;
import app.input.InputState;
import util.DeviceUtils;
import app.perf.PerfStats;
import app.perf.PerfTimer;
import app.inputstate.InputSession;
import app.text.HexUtils;
import text.WordRange;
import app.text.WordState;
import app.state.DownloadCache;
import widget.CombinedCollector;
import app.startup.AppSettings;
import service.ServiceManager;
import service.ServiceType;
import composing.ComposingSnapshot;
import ngram.PreviousWords;
import app.dictionary.DictionaryFacilitator;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * 候选提示控制器
 */
public final class SuggestionController {

    // keys deleted in a row; from 10 on the delete key repeats faster and stops fixing spaces
    public static int sharedValue;

    public long spaceTime;
    /**
     * Compared with the next space's event stamp against the double-space timeout; onKeyPressed
     * sets it from event.stamp after every space key.
     */
    public long lastSpaceTime;//上一次空格键输入的时间戳
    /**
     * Bumped by scheduleUpdate and by worker message 1005. A SuggestionCallback created with an
     * older value discards its result, so typing during a computation makes that computation's
     * output stale.
     */
    public int requestId;//更新的请求ID

    /**
     * workerHandler runs on the HandlerThread started in the constructor. uiHandler and
     * listenerHandler use the no-argument Handler constructor, so both run on the looper of the
     * thread that builds the controller. Listener changes sent through listenerHandler and the
     * listener loops in uiHandler therefore run one after another on that thread.
     */
    public WorkerHandler workerHandler;
    public UiHandler uiHandler;
    public ListenerHandler listenerHandler;

    /**
     * Listeners are held weakly, and every loop skips entries whose referent was collected. Such
     * entries stay in the list, because removal through message 2017 matches only a live listener
     * object.
     */
    public ArrayList<WeakReference<InputListener>> listeners;
    public DictionaryEngine dictionaryFacilitator;
    /**
     * Set from the composer's buildSuggestions on each commit and passed back into createSession
     * for later candidate and learning requests; resetInputState puts it back to
     * ComposingState.EMPTY.
     */
    public ComposingState sessionState;
    /**
     * While this is null, getSuggestionResults returns EMPTY, getKeyboardMode reports 0, and
     * worker message 1005 skips its direct path.
     */
    public KeyRenderArgs keyboardState;
    /**
     * This is the InputManager singleton captured in the constructor. composer holds the composing
     * word, connectionState wraps the editor, and the cursor offsets candidateStart and
     * candidateEnd, the last shown result themeHolder, and inputAction are shared by every step
     * below.
     */
    public InputManager inputState;

    public String pendingWord;
    public WordState textTracker;
    public CandidateSelectListener stateHelper;

    /**
     * updateSuggestions sets this only when the committed text equals the typed word and neither a
     * snapshot nor another commit is active; each non-separator key clears it.
     */
    public boolean autoSpaceFlag = false;
    public boolean needsRefresh = false;
    public boolean pendingCorrection;
    /**
     * This becomes false only after a commit with typeMode 1; any other typeMode sets it back to
     * true.
     */
    public boolean suggestionsEnabled = true;
    public String lastCommittedText;
    public boolean candidatePicked;
    // the next selection update comes from the keyboard's own edit and is not a cursor move
    public boolean ignoreNextSelectionUpdate;
    // the typed word was committed as it was offered; a delete right after counts as a perfect-match undo
    public boolean perfectMatchPending;
    // the delete key right after an auto-correction puts the typed word back
    public boolean revertEnabled = true;

    /**
     * Must run on a thread that has a Looper, because the no-argument Handler constructor used for
     * uiHandler and listenerHandler binds to the current thread's looper and throws when there is
     * none.
     */
    public SuggestionController(@NonNull DictionaryEngine facilitator) {
        InputManager input = InputManager.instance;
        stateHelper = new CandidateSelectListener(this);

        // The thread is started before getLooper is called, since getLooper gives a looper only
        // for a thread that is alive.
        HandlerThread handlerThread = new HandlerThread(WorkerHandler.class.getSimpleName());
        handlerThread.start();

        workerHandler = new WorkerHandler(handlerThread.getLooper());
        uiHandler = new UiHandler();
        listenerHandler = new ListenerHandler();
        listeners = new ArrayList();
        textTracker = new WordState();
        inputState = input;
        dictionaryFacilitator = facilitator;
    }

    /**
     * Learns a committed word and returns the word before it, or null. The preceding word is read
     * before anything changes. The word is learned only if some dictionary in the group gives it a
     * frequency above zero. In that case it goes into the history dictionary with the
     * preceding-word context and a timestamp, and it is taken out of the blocking dictionary.
     * Empty input, uninitialized settings or an unknown word yield null.
     */
    public final String learnWord(String word) {
        if (TextUtils.isEmpty(word)) {
            return null;
        }
        AppSettings setting = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        if (!setting.isInitialized()) {
            return null;
        }
        String last = this.inputState.connectionState.getLastWordExcluding(setting.getLanguage(), 2);
        InputState input = this.inputState.composer;
        boolean learned = false;
        // Modes 7 and 5 come from the input-flag branch of getKeyboardMode. In those modes the
        // word is lowercased with the app locale unless isManualCaps is true, so 'Hello' is stored
        // as 'hello'.
        boolean isTemp = (input.keyboardMode == 7 || input.keyboardMode == 5) ? true : false;
        if (isTemp && !input.isManualCaps()) {
            word = word.toLowerCase(AppLocale.instance.getLocale());
        }
        ViewStack stack = this.dictionaryFacilitator.createSession(this.inputState.composer, this.sessionState, this.inputState.connectionState);
        SuggestionStrategy engine = (SuggestionStrategy) this.dictionaryFacilitator;

        //将单词存入到词库
        if (!TextUtils.isEmpty(word)) {
            // Remembering the word lets a later updateHistory call for the same word remove it
            // from history again.
            engine.lastInput = word;
            DictionaryFacilitator group = engine.dictionaryFacilitator;
            if (group.getMaxFrequency(word, group.dictionaryGroup.dictionaryMap.keySet()) > 0) {
                com.android.inputmethod.core.dictionary.internal.ExpandableBinaryDictionary history = (HistoryDictionary) engine.dictionaryFacilitator.getDictionary("history");
                if (history != null) {
                    PreviousWords context = (PreviousWords) stack.stack;
                    // The timestamp is seconds since the epoch narrowed to an int. Words longer
                    // than 48 characters reach neither the history record nor any other step here,
                    // although they still count as learned.
                    int timestamp = Long.valueOf(System.currentTimeMillis() / 1000L).intValue();
                    if (word.length() <= 48) {
                        history.updateEntriesForWord(context, word, true, 1, timestamp);
                    }
                }
                com.android.inputmethod.core.dictionary.internal.ExpandableBinaryDictionary blocking = (BlockingDictionary) engine.dictionaryFacilitator.getDictionary("blocking");
                if (blocking != null) {
                    blocking.removeUnigramEntryDynamically(word);
                }
                learned = true;
            }
        }
        return learned ? last : null;
    }

    /**
     * 提交单词内容
     */
    public final void commitTypedWord(String str) {
        // Committing goes through commitCorrection, so the stored candidate, when there is one, is
        // what lands in the editor. refreshSuggestions then cancels queued candidate work and
        // bumps the request id.
        commitCorrection(str);
        refreshSuggestions();
    }

    /**
     * 用候选词替换正在输入的单词并提交
     */
    public final void commitCorrection(String str) {
        // Commits the candidate in place of the typed word and reports the change to the editor.
        // Example: typed 'teh' with candidateString 'the' commits 'the' with typeMode 2. Because
        // the two differ, it then sends a CorrectionInfo at offset candidateEnd - 3 with 'teh' as
        // the old text and 'the' as the new text. With no stored candidate, both strings are the
        // typed word and no correction is sent.
        String newWord;
        InputState input = this.inputState.composer;
        String oldWord = input.candidateString;
        String currentWord = input.getCurrentWord();
        if (oldWord == null) {
            oldWord = currentWord;
        }
        this.needsRefresh = true;

        updateSuggestions(oldWord, 2, str);

        if (!currentWord.equals(oldWord)) {
            PerfStats.instance.correctionCommitted = true;
            TextInputSession session = this.inputState.connectionState;
            newWord = currentWord;
            CorrectionInfo correctionInfo = new CorrectionInfo(inputState.candidateEnd - newWord.length(), newWord, oldWord);
            if (session.inputConnection != null) {
                session.inputConnection.commitCorrection(correctionInfo);
            }
        }
    }

    /**
     * Commits word to the editor, learns it, and rebuilds sessionState from the composer using the
     * committed word, the following character and the preceding word. commitCurrentWord passes
     * typeMode 0 and commitCorrection passes 2; typeMode 1 switches suggestionsEnabled off.
     */
    public final void updateSuggestions(String word, int typeMode, String nextChar) {
        if (typeMode == 1) {
            this.suggestionsEnabled = false;
        } else {
            this.suggestionsEnabled = true;
        }
        InputState input = this.inputState.composer;
        String candidateString = input.candidateString;
        String currentWord = input.getCurrentWord();
        // The typed word and the committing marker are checked before the commit below, because
        // updateSuggestions itself clears committing at the end.
        if (currentWord.equals(word) && !this.inputState.composer.snapshotValid && !this.inputState.committing) {
            y_2.B();
            this.autoSpaceFlag = true;
        } else {
            this.autoSpaceFlag = false;
        }
        // Falls back to the typed word when no candidate is stored; the event log receives the
        // candidate, the typed word and the committed word, in that order.
        String oldWordString = candidateString == null ? currentWord : candidateString;
        ActivityStarter.logEvent(oldWordString, currentWord, word);
        //直接提交
        inputState.connectionState.commitText(word, 1, true);
        // learnWord runs after the commit. Its result, the preceding word or null when nothing was
        // learned, becomes the next-word context for the rebuilt session.
        String lastWord = learnWord(word);
        this.sessionState = inputState.composer.buildSuggestions(typeMode, word, nextChar, lastWord);
        this.inputState.committing = false;
    }

    /**
     * Commits the typed word as is (typeMode 0). It refreshes only if the composer still holds a
     * non-empty word afterwards, so a commit that leaves nothing composing schedules no refresh
     * here.
     */
    public final void commitComposingText(String nextChar) {
        commitCurrentWord(nextChar);
        if (this.inputState.composer.isComposing()) {
            if (this.inputState.composer.getCurrentWord().length() > 0) {
                refreshSuggestions();
            }
        }
    }

    /**
     * 提交输入内容。
     *例如:用户输入单词"hello"，然后输入空格。
     * 此时updateSuggestions(hello, 0, 空格字符)
     */
    public final void commitCurrentWord(String str) {
        // Returns without committing or learning when nothing is composing or the composing word
        // is empty.
        if (!this.inputState.composer.isComposing()) {
            return;
        }
        String currentWord = this.inputState.composer.getCurrentWord();
        if (currentWord.length() > 0) {
            updateSuggestions(currentWord, 0, str);
        }
    }

    /**
     * Expands text of the form piece, 'x', count into the piece repeated count times. Example:
     * 'hax3' splits on 'x' into 'ha' and '3' and becomes 'hahaha'. These come back unchanged:
     * strings of two characters or fewer, strings that do not split into exactly two parts ('box'
     * loses its trailing empty part and gives one, 'axbxc' gives three), and counts that do not
     * parse as an int.
     */
    public final String expandRepeat(String str) {
        if (str.length() > 2) {
            String[] split = str.split("x");
            if (split.length == 2) {
                try {
                    int parseInt = Integer.parseInt(split[1]);
                    StringBuilder sb = new StringBuilder(split[0].length() * parseInt);
                    for (int i = 0; i < parseInt; i++) {
                        sb.append(split[0]);
                    }
                    str = sb.toString();
                } catch (NumberFormatException e) {
                }
            }
        }
        return str;
    }

    /**
     *获取键盘模式
     */
    public final int getKeyboardMode() {
        // Maps the keyboard element id to a mode: 3 or 4 give 3, 1 gives 1, 2 gives 5, and
        // anything else, or no keyboard, gives 0. Only mode 5 is refined by the input flags: bit
        // 0x1000 set gives 7, other nonzero flags keep 5, and zero flags give 0. onKeyPressed
        // stores the result on the composer at the first code point of a word.
        int i;
        KeyRenderArgs keyRenderArgs = this.keyboardState;
        if (keyRenderArgs != null) {
            int f = keyRenderArgs.id.elementId;
            if (f == 3 || f == 4) {
                i = 3;
            } else if (f == 1) {
                i = 1;
            } else if (f != 2) {
                i = 0;
            } else {
                i = 5;
            }
        } else {
            i = 0;
        }
        if (i != 5) {
            return i;
        }
        int inputFlags = this.inputState.getInputFlags();
        if ((inputFlags & 0x1000) != 0) {
            return 7;
        }
        return inputFlags != 0 ? 5 : 0;
    }

    /**
     *获取输入建议(候选词)
     */
    public final SuggestionResult getSuggestionResults(int i) {
        // Returns EMPTY without touching the dictionaries when there is no engine, suggestions are
        // off, no keyboard is attached, or nothing is composing and always-suggest is off.
        // Otherwise it builds a fresh session from the composer, sessionState and the editor
        // wrapper and asks the engine for candidates, passing an empty int array and the caller's
        // argument unchanged. The worker's messages 1005 and 1000 call it on the background
        // thread.
        if (this.dictionaryFacilitator == null) {
            return SuggestionResult.EMPTY;
        }
        AppSettings setting = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        if (!setting.isSuggestionEnabled() || this.keyboardState == null) {
            return SuggestionResult.EMPTY;
        }
        if (!this.inputState.composer.isComposing() && !setting.isAlwaysSuggest()) {
            return SuggestionResult.EMPTY;
        }

        ViewStack stack = this.dictionaryFacilitator.createSession(this.inputState.composer, this.sessionState, this.inputState.connectionState);
        SuggestionResult results = ((SuggestionStrategy) this.dictionaryFacilitator).buildSuggestions(
                this.inputState.composer,
                this.inputState.connectionState,
                stack,
                this.keyboardState.proximityInfo,
                new int[0],
                i);
        Boolean flag = results.resultFlag;
        if (flag != null) {
            flag.booleanValue();
        }
        return results;
    }

    //结束组字并通知监听器
    public final void postRefreshSuggestions(int i) {
        // UiHandler's 2010 handling finishes the composition, offers i to listeners through
        // onKeyDown until one returns true, then resets the input state at the cursor.
        MessageSender.send(this.uiHandler, 2010, i, null, 0);
    }

    /**
     *处理按键输入事件，并更新输入态。
     *InputEvent是对InputState的增量
     */
    public final void onKeyPressed(InputEvent event) {
        // A key ends in one of two paths. Separators and other-symbol characters commit the
        // composing word and the character, then apply space rules: the double-space period, and
        // dropping or moving an automatic space. Any other character is added to the composing
        // word or committed directly. Both paths end by setting needsRefresh, cancelling queued
        // candidate work, bumping the request id, and resetting inputAction to 0.
        ServiceType settingType = ServiceType.SERVICE_SETTING;

        //空格键/分隔符
        AppSettings setting = (AppSettings) ServiceManager.getService(settingType);
        String str = "";
        if (setting.isSeparator(event.codePoint) ||
                Character.getType(event.codePoint) == Character.OTHER_SYMBOL) {
            // This covers a space typed while composing with auto-space off. str then stays empty,
            // so the word is committed with no following character and commitCodePoint below is
            // skipped. The double-space handling further down still runs for this key.
            boolean isSpace = (32 == event.codePoint && !setting.isAutoSpaceEnabled() && this.inputState.composer.isComposing());
            // A pending composition first goes through updateHistory with type 1. That takes it
            // out of history if it was the last learned word, and the composition is then reset at
            // the current cursor.
            if (this.inputState.composer.isPending()) {
                updateHistory(this.inputState.composer.getCurrentWord(), 1);
                resetInputState(this.inputState.candidateStart);
            }
            // The typed word, the stored candidate and the snapshot flag are read now, before the
            // commit below changes them, so the checks after the commit compare what was composed
            // before it.
            boolean isComposingCurrentWord = this.inputState.composer.isComposing();
            InputState session = this.inputState.composer;
            String currentWordBaseline = session.candidateString;
            String currentWord = session.getCurrentWord();
            boolean snapshotValid = this.inputState.composer.snapshotValid;

            if (this.inputState.composer.isComposing()) {
                // With settings initialized, the word is committed through commitTypedWord, which
                // puts in the stored candidate when one exists. Otherwise commitComposingText
                // commits the word exactly as typed.
                if (setting.isInitialized()) {
                    if (!isSpace) {
                        str = HexUtils.fromCodePoint(event.codePoint);
                    }

                    if (TextUtils.equals(str, " ")) {
                        if (y_2.g(currentWord, currentWordBaseline)) {
                            y_2.x();
                        } else if (currentWordBaseline != null && !currentWordBaseline.equals(currentWord)) {
                            y_2.g_3++;
                            y_2.a = 4;
                            androidx.appcompat.widget.a_2.g(android.support.v4.media.e_2.b("纠错--空格--上屏: "), y_2.g_3);
                        }
                    } else if (y_2.g(currentWord, currentWordBaseline)) {
                        y_2.w();
                    } else if (currentWordBaseline != null && !currentWord.equals(currentWordBaseline)) {
                        y_2.h++;
                        y_2.a = 5;
                        androidx.appcompat.widget.a_2.g(android.support.v4.media.e_2.b("纠错--符号--上屏: "), y_2.h);
                    }
                    commitTypedWord(str);
                    this.pendingCorrection = false;
                } else {
                    String str2 = HexUtils.fromCodePoint(event.codePoint);
                    if (TextUtils.equals(str2, " ")) {
                        if (y_2.g(currentWord, currentWordBaseline)) {
                            y_2.x();
                        }
                    } else if (y_2.g(currentWord, currentWordBaseline)) {
                        y_2.w();
                    }
                    commitComposingText(str2);
                }
                SuggestionResult lastResult = this.inputState.themeHolder;
                if (lastResult != null && lastResult.size() > 0) {
                    SuggestionResult.SuggestedWord firstWord = this.inputState.themeHolder.getSuggestedWord(0);
                    if (firstWord != null) {
                        y_2.z(firstWord.dictInfo, firstWord.score);
                    }
                }
            }
            // inputAction 4 means the previous step applied a suggestion as the composing word (UI
            // message 2007), so a split key may get an automatic space first through
            // maybeInsertSpace.
            if (4 == this.inputState.inputAction) {
                if (setting.isSplitKey(event.codePoint)) {
                    maybeInsertSpace();
                }
            }
            // When the separator was not swallowed as isSpace, it is committed right after the
            // word, so the text reads word then separator.
            if (!isSpace) {
                commitCodePoint(event.codePoint);
                if (isComposingCurrentWord) {
                    if (TextUtils.equals(currentWord, currentWordBaseline) && !this.autoSpaceFlag && !snapshotValid) {
                        y_2.C();
                    }
                } else {
                    if ((event.flags & 8) != 0) {
                        y_2.A();
                    } else {
                        y_2.C();
                    }
                }
            }
            // For the double-space period, the setting must be on and the second space must arrive
            // within the timeout. The last (up to four) characters before the cursor are then
            // checked. Example: 'word  ' gives 'rd  '; the last two are spaces and the 'd' before
            // them is a letter. So the two spaces are deleted and the period code plus a space are
            // committed, giving 'word. '.
            if (event.codePoint == 32) {
                if (setting.isSuggestionEnabled()) {
                    AppSettings settings = (AppSettings) ServiceManager.getService(settingType);
                    boolean isDoubled = false;
                    if (settings.isInitialized()) {
                        int state = settings.doubleSpaceState;
                        boolean isDoubleSpaceEnabled = false;
                        // A doubleSpaceState of -1 means not yet read. The preference (default
                        // true) is read once and cached on settings as 1 or 0, and later presses
                        // use the cached value.
                        if (state == -1) {
                            if (settings.prefs.getBoolean("pref_key_use_double_space_period", true)) {
                                isDoubleSpaceEnabled = true;
                            }
                            settings.doubleSpaceState = isDoubleSpaceEnabled ? 1 : 0;
                        } else if (state > 0) {
                            isDoubleSpaceEnabled = true;
                        }
                        if (isDoubleSpaceEnabled && event.stamp - this.lastSpaceTime <= settings.getDoubleSpaceTimeout()) {
                            CharSequence before = this.inputState.connectionState.getCachedTextBeforeCursor(4);
                            if (before != null) {
                                int length = before.length();
                                if (length >= 3 && before.charAt(length - 1) == ' ' && before.charAt(length - 2) == ' ') {
                                    // The character tested is the one before the two spaces. If
                                    // the first two characters form a surrogate pair, the code
                                    // point at index 0 is used instead, so an emoji followed by
                                    // two spaces fills the four-character window and the emoji
                                    // itself is tested.
                                    int codePoint = Character.isSurrogatePair(before.charAt(0), before.charAt(1)) ? Character.codePointAt(before, 0) : before.charAt(length - 3);
                                    // Allowed before the spaces are letters and digits, the quote
                                    // marks ' and ", the closers ) ] } >, the plus sign, and
                                    // other-symbol characters such as emoji.
                                    if (Character.isLetterOrDigit(codePoint) || codePoint == 39 || codePoint == 34 || codePoint == 41 || codePoint == 93 || codePoint == 125 || codePoint == 62 || codePoint == 43 || Character.getType(codePoint) == Character.OTHER_SYMBOL) {
                                        //双击空格：替换为句号加空格
                                        this.lastSpaceTime = 0L;
                                        this.inputState.connectionState.deleteSurrounding(2, 0);
                                        String str3 = new String(new int[]{settings.getPeriodCode(), 32}, 0, 2);
                                        this.inputState.connectionState.commitText(str3, 1, true);
                                        notifyStateChanged();
                                        isDoubled = true;
                                    }
                                }
                            }
                        }
                    }
                    if (isDoubled) {
                        this.inputState.inputAction = 1;
                    } else if (this.inputState.themeHolder == null || setting.getLastResult() != this.inputState.themeHolder) {
                        this.inputState.inputAction = 3;
                    }
                }
                this.lastSpaceTime = event.stamp;
            } else {
                // An event x of -2 marks a key with no touch position. Only such keys, while
                // inputAction is 2 or 3, delete or move a space before the cursor.
                boolean isRawPosition = -2 == event.x;
                boolean swapSpace = false;
                // A newline while inputAction is 2 deletes a single space directly before the
                // cursor.
                if (10 == event.codePoint && 2 == this.inputState.inputAction) {
                    TextInputSession connection = this.inputState.connectionState;
                    if (32 == connection.getCodePointBeforeCursor()) {
                        connection.deleteSurrounding(1, 0);
                    }
                } else if ((3 == this.inputState.inputAction || 2 == this.inputState.inputAction) && isRawPosition) {
                    AppSettings settings = (AppSettings) ServiceManager.getService(settingType);
                    if (!settings.isSplitKey(event.codePoint)) {
                        // A separator key that is not a split key triggers the swap below; any
                        // other non-split key only deletes a space before the cursor.
                        if (settings.isSeparatorKey(event.codePoint)) {
                            swapSpace = true;
                        } else {
                            TextInputSession connection = this.inputState.connectionState;
                            if (32 == connection.getCodePointBeforeCursor()) {
                                connection.deleteSurrounding(1, 0);
                            }
                        }
                    }
                }
                if (swapSpace) {
                    //把符号移到前面的空格之前
                    CharSequence before = this.inputState.connectionState.getCachedTextBeforeCursor(2);
                    if (before != null && before.length() == 2 && before.charAt(0) == ' ') {
                        this.inputState.connectionState.deleteSurrounding(2, 0);
                        String swapped = before.charAt(1) + " ";
                        this.inputState.connectionState.commitText(swapped, 1, true);
                    }
                    this.inputState.inputAction = 2;
                } else if (4 == this.inputState.inputAction && setting.isSeparatorKey(event.codePoint)) {
                    this.inputState.inputAction = 4;
                }
                this.inputState.themeHolder = SuggestionResult.EMPTY;
            }
        } else {

            //其他输入内容
            if (4 == this.inputState.inputAction) {
                // inputAction 4 means message 2007 applied a suggestion as the composing word.
                // Typing on first takes that word out of history if it was the last learned one.
                // Then a pending composition is reset, or the word is committed as typed with no
                // following character.
                updateHistory(this.inputState.composer.getCurrentWord(), 1);
                if (this.inputState.composer.isPending()) {
                    resetInputState(this.inputState.candidateStart);
                } else {
                    commitComposingText("");
                }
            }
            this.autoSpaceFlag = false;
            boolean isComposing = this.inputState.composer.isComposing();
            AppSettings setting2 = (AppSettings) ServiceManager.getService(settingType);
            // inputAction is still 4 here, since neither commitComposingText nor resetInputState
            // changes it. So a non-word character typed right after an applied suggestion may get
            // an automatic space first.
            if (this.inputState.inputAction == 4 && !setting2.isWordChar(event.codePoint)) {
                maybeInsertSpace();
            }
            if (this.inputState.composer.isPending()) {
                resetInputState(this.inputState.candidateStart);
                isComposing = false;
            }
            // A new word starts only when all of these hold: the key is a letter, a word character
            // or multi-character output; suggestions are on; and the cursor is not at a word
            // boundary or auto-space is off. An apostrophe or hyphen clears the composer without
            // starting a word, so it is committed as plain text below.
            if (!isComposing) {
                if ((Character.isLetter(event.codePoint) || setting2.isWordChar(event.codePoint) || !TextUtils.isEmpty(event.outputText)) && setting2.isSuggestionEnabled()) {
                    if (!this.inputState.connectionState.isAtWordBoundary() || !setting2.isAutoSpaceEnabled()) {
                        isComposing = !(39 == event.codePoint || 45 == event.codePoint);
                        this.inputState.composer.clearComposing();
                    }
                }
            }
            if (isComposing) {
                // Code -4 carries multi-character text in outputText. Each char is appended to the
                // composer with the same touch position.
                if (event.codePoint == -4) {
                    if (!TextUtils.isEmpty(event.outputText)) {
                        for (int i3 = 0; i3 < event.outputText.length(); i3++) {
                            this.inputState.composer.appendCodePoint(event.outputText.charAt(i3), event.x, event.y);
                        }
                    }
                } else if ("telex".equals(AppLocale.instance.getCurrentSubtype().getKeyboardLayoutName())) {
                    // Vietnamese Telex (the vi/telex subtype): the key may mark the word typed so far
                    if (TelexEngine.instance == null) {
                        TelexEngine.instance = new TelexEngine();
                    }
                    // For Telex the composing word is rebuilt as a whole from the current word and
                    // the key, and the result replaces the composer's text rather than being
                    // appended.
                    String word = this.inputState.composer.getCurrentWord();
                    this.inputState.composer.setComposingText(TelexEngine.instance.applyTelexKey(word, (char) event.codePoint, word), this.keyboardState);
                } else {
                    this.inputState.composer.appendCodePoint(event.codePoint, event.x, event.y);
                }
                // The keyboard mode is taken once, at the first code point of a word. learnWord
                // and updateHistory read it later to decide on lowercasing.
                if (this.inputState.composer.codePointCount == 1) {
                    this.inputState.composer.keyboardMode = getKeyboardMode();
                }
                //更新正在输入的内容
                this.inputState.connectionState.setComposing(this.inputState.composer.getCurrentWord());
            } else {
                // Outside a word, multi-character output is committed whole and a single key is
                // committed as its code point.
                if (event.codePoint == -4) {
                    if (!TextUtils.isEmpty(event.outputText)) {
                        this.inputState.connectionState.commitText(event.outputText, 1, true);
                    }
                } else {
                    commitCodePoint(event.codePoint);
                }
            }
            ArrayList seg = PerfTimer.records;
        }
        this.needsRefresh = true;
        refreshSuggestions();
        // inputAction returns to 0 last, so any value set earlier in this call does not carry into
        // the next key; only UI message 2007 sets a value that survives until then.
        this.inputState.inputAction = 0;
    }

    /**
     *更新当前输入位置，保存在输入态内
     */
    public final void updateCursorPosition() {
        // Reads at most 1024 characters before the cursor; when the editor gives none, both
        // offsets become -1. Otherwise both offsets move to the read length when it is past the
        // stored start, or when the length and the stored start are both below 1024. Example:
        // length 300 with stored start 500 resets both to 300. Length 1024, the cap, with stored
        // start 5000 keeps the stored offsets, since a capped read cannot show the real position.
        CharSequence textBeforeCursor = this.inputState.connectionState.getCachedTextBeforeCursor(1024);
        if (textBeforeCursor == null) {
            this.inputState.candidateEnd = -1;
            this.inputState.candidateStart = -1;
            return;
        }

        int length = textBeforeCursor.length();
        InputManager state = this.inputState;
        int start = state.candidateStart;
        if (length > start || (length < 1024 && start < 1024)) {
            state.candidateStart = length;
            state.candidateEnd = length;
        }
    }

    /**
     * For text shaped like expandRepeat's piece-x-count form, only the piece before the x is
     * collected; anything else is collected whole. Example: 'hax3' collects 'ha', and 'box'
     * collects 'box'.
     */
    public final void recordKeyword(String str) {
        if (str.length() > 2) {
            String[] split = str.split("x");
            if (split.length == 2) {
                CombinedCollector.collect(split[0]);
                return;
            }
        }
        CombinedCollector.collect(str);
    }

    /**
     * 光标前的文本不像网址(如www.、//、域名)时自动插入空格
     */
    public final void maybeInsertSpace() {
        // Acts only when correction and auto-space are both enabled. An empty text before the
        // cursor never counts as a URL, so a space is committed for it.
        AppSettings setting = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        if (setting.getCorrectionConfig().enabled && setting.isAutoSpaceEnabled()) {

            //获取光标前的文本
            String textBeforeCursor = this.inputState.getTextBeforeCursor();
            int length = textBeforeCursor.length();
            boolean looksLikeUrl = false;
            if (length != 0) {
                boolean hasSlash = false;
                int wCount = 0;
                int codePoint = 0;
                boolean hasDot = false;
                int slashRun = 0;
                // Scans backwards over code points from '.' (46) to 'z' (122), a range that also
                // covers digits, ':', '@', letters and '_'. It records whether a '.' or a '/' was
                // seen and tracks the run of consecutive '/'. Two adjacent slashes end the scan at
                // once as a URL.
                while (true) {
                    scan:
                    {
                        if (length > 0) {
                            codePoint = Character.codePointBefore(textBeforeCursor, length);
                            if (codePoint >= 46 && codePoint <= 122) {
                                if (46 == codePoint) {
                                    hasDot = true;
                                }
                                if (47 == codePoint) {
                                    if (2 == ++slashRun) {
                                        break scan;
                                    }
                                    hasSlash = true;
                                } else {
                                    slashRun = 0;
                                }
                                wCount = 119 == codePoint ? wCount + 1 : 0;
                                length = Character.offsetByCodePoints(textBeforeCursor, length, -1);
                                continue;
                            }
                        }
                        if ((wCount < 3 || !hasDot) && (1 != slashRun || length != 0 && !Character.isWhitespace(codePoint)) && (!hasDot || !hasSlash)) {
                            break;
                        }
                    }
                    looksLikeUrl = true;
                    break;
                }
            }
            if (!looksLikeUrl) {
                commitCodePoint(32);
            }
        }
    }

    /**
     *从历史词库移除单词，类型为3时加入屏蔽词库
     */
    public final void updateHistory(String str, int i) {
        // Undoes learning for a word. It is removed from history only when it equals the engine's
        // last learned word. With type 3 it is also recorded in the blocking dictionary with the
        // preceding-word context and a timestamp in seconds, capped at 48 characters. Type 2
        // returns without changes. The lowercasing rule from learnWord is applied first, so the
        // comparison matches the form that was learned.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (!((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).isInitialized()) {
            return;
        }
        InputState input = this.inputState.composer;
        boolean isTemp = (input.keyboardMode == 7 || input.keyboardMode == 5) ? true : false;
        if (isTemp && !input.isManualCaps()) {
            str = str.toLowerCase(AppLocale.instance.getLocale());
        }
        ViewStack stack = this.dictionaryFacilitator.createSession(this.inputState.composer, this.sessionState, this.inputState.connectionState);
        SuggestionStrategy engine = (SuggestionStrategy) this.dictionaryFacilitator;
        if (i == 2 || TextUtils.isEmpty(str)) {
            return;
        }
        if (str.equals(engine.lastInput)) {
            com.android.inputmethod.core.dictionary.internal.ExpandableBinaryDictionary history = (HistoryDictionary) engine.dictionaryFacilitator.getDictionary("history");
            if (history != null) {
                history.removeUnigramEntryDynamically(str);
            }
        }
        if (i == 3) {
            com.android.inputmethod.core.dictionary.internal.ExpandableBinaryDictionary blocking = (BlockingDictionary) engine.dictionaryFacilitator.getDictionary("blocking");
            if (blocking != null) {
                PreviousWords context = (PreviousWords) stack.stack;
                int timestamp = Long.valueOf(System.currentTimeMillis() / 1000L).intValue();
                if (str.length() <= 48) {
                    blocking.updateEntriesForWord(context, str, true, 1, timestamp);
                }
            }
        }
    }

    /**
     * Each call bumps requestId, so results from any callback created earlier are dropped. It also
     * clears the stored candidate, so a commit before the next result uses the typed word. A
     * positive i posts worker message 1000 with i as the last MessageSender argument; zero or less
     * only cancels a queued 1000.
     */
    public final void scheduleUpdate(int i) {
        y_2.D = false;
        this.requestId++;
        this.inputState.composer.candidateString = null;
        if (i > 0) {
            MessageSender.send(this.workerHandler, 1000, 0, null, i);
        } else {
            MessageSender.cancel(this.workerHandler, 1000);
        }
    }

    // the cursor keys of the edit board: the word goes in as typed, then the cursor moves a character
    public final void moveCursor(int direction) {
        // A direction of zero counts as negative and sends 21, the same as a move to the left.
        commitCurrentWord("");
        this.inputState.sendKeyPress(direction > 0 ? 22 : 21);
    }

    /**
     * Cancels queued UI message 2009 and worker message 1000 and bumps the request id, so a
     * computation already running delivers nothing.
     */
    public final void refreshSuggestions() {
        notifyStateChanged();
        scheduleUpdate(0);
    }

    /**
     *重置输入状态
     */
    public final void resetInputState(int i) {
        // Whether a word was composing is read before the composer is cleared and is passed to
        // startComposing along with the offset i. sessionState returns to EMPTY so the next
        // candidate request carries no context from the finished word.
        boolean isComposing = this.inputState.composer.isComposing();
        this.inputState.composer.clearComposing();
        this.sessionState = ComposingState.EMPTY;
        this.inputState.connectionState.startComposing(i, isComposing);
    }

    public final void commitCodePoint(int i) {
        this.inputState.connectionState.commitText(HexUtils.fromCodePoint(i), 1, true);
    }

    //通知输入状态发生变化
    public final void notifyStateChanged() {
        // Removes any queued message 2009, whose handling reports selection changes to listeners;
        // nothing new is posted here.
        MessageSender.cancel(this.uiHandler, 2009);
    }

    /**
     * 候选词结果回调，只处理最新一次请求的结果
     */
    public final class SuggestionCallback {
        /**
         * The id captured at creation. deliverResults compares it with the controller's current id
         * and drops the result when they differ.
         */
        public int requestId;

        public SuggestionCallback(int i) {
            this.requestId = i;
            SystemClock.elapsedRealtime();
        }

        /**
         * Runs on the worker thread. For a current, non-null result it looks at the top entries,
         * then posts the result to the UI as message 2000 with arg1 1 when arg2 is true and 0
         * otherwise.
         */
        public final void deliverResults(SuggestionResult result, boolean arg2) {
            if (this.requestId != SuggestionController.this.requestId || result == null) {
                return;
            }
            String currentWord = SuggestionController.this.inputState.composer.getCurrentWord();
            if (result.typedFirst && result.size() > 1) {
                String word = result.getSuggestedWord(1).word;
                if (!y_2.g(currentWord, word)) {
                    y_2.u++;
                    androidx.appcompat.widget.a_2.g(android.support.v4.media.e_2.b("纠错--次数: "), y_2.u);
                }
            }
            // Only the first three entries are checked, or fewer when the result is shorter.
            for (int i = 0; i < 3 && i < result.size(); i++) {
                SuggestionResult.SuggestedWord suggestedWord = result.getSuggestedWord(i);
                if (y_2.g(currentWord, suggestedWord.word)) {
                    y_2.t++;
                    androidx.appcompat.widget.a_2.g(android.support.v4.media.e_2.b("补全--次数: "), y_2.t);
                }

                com.android.inputmethod.core.dictionary.internal.Dictionary dictionaryInfo = suggestedWord.dictInfo;
                if (dictionaryInfo != null && dictionaryInfo.mDictType.equals("main_emoji")) {
                    String packageName = InputSession.instance.getPackageName();
                    // The current app's package is added to DownloadCache.pending the first time a
                    // main_emoji dictionary word appears; a package already present keeps its
                    // existing Bucket.
                    if (!TextUtils.isEmpty(packageName) && ((DownloadCache.Bucket) DownloadCache.pending.get(packageName)) == null) {
                        DownloadCache.Bucket inputValues = new DownloadCache.Bucket();
                        DownloadCache.pending.put(packageName, inputValues);
                    }
                }
            }
            SystemClock.elapsedRealtime();
            MessageSender.send(SuggestionController.this.uiHandler, 2000, arg2 ? 1 : 0, result, 0);
        }
    }

    //后台线程：计算候选词
    public final class WorkerHandler extends Handler {

        /**
         * Results computed here reach the UI only as messages to uiHandler, while the shared
         * inputState is read directly from this handler's own thread.
         */
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        //保存输入快照
        private void saveInputSnapshot(ComposingSnapshot snapshot) {
            // Copies the four texts into the composer's own snapshot objects and then sets
            // snapshotValid, which keeps the next updateSuggestions from setting autoSpaceFlag.
            InputState input = SuggestionController.this.inputState.composer;
            ComposingSnapshot snapshot2 = input.snapshot;
            snapshot2.originalText.copyFrom(snapshot.originalText);
            snapshot2.currentText.copyFrom(snapshot.currentText);
            snapshot2.languageText.copyFrom(snapshot.languageText);
            snapshot2.sourceText.copyFrom(snapshot.sourceText);

            input.snapshotValid = true;
        }

        /**
         * Dispatches on the message code. 1005 stores a snapshot and computes candidates, 1000
         * computes them for the current request, 1008 forwards the surrounding text, and 2018
         * looks for a word at the cursor to resume. Other codes do nothing.
         */
        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {

                case 1005:
                    saveInputSnapshot((ComposingSnapshot) message.obj);
                    // With arg1 -1 and a keyboard present, candidates are built directly,
                    // bypassing both the settings checks of getSuggestionResults and the
                    // request-id filter. An empty first word posts the result as an ordinary
                    // update (2000). A real first word posts 2007, which applies that word as the
                    // composing text.
                    if (message.arg1 == -1 && SuggestionController.this.keyboardState != null) {
                        SuggestionController controller = SuggestionController.this;
                        DictionaryEngine engine = controller.dictionaryFacilitator;
                        SuggestionResult next;
                        if (engine == null) {
                            next = SuggestionResult.EMPTY;
                        } else {
                            ViewStack stack = engine.createSession(controller.inputState.composer, controller.sessionState, controller.inputState.connectionState);
                            ProximityInfo proximityInfo = controller.keyboardState.proximityInfo;
                            next = ((SuggestionStrategy) controller.dictionaryFacilitator).buildSuggestions(
                                    controller.inputState.composer,
                                    controller.inputState.connectionState,
                                    stack,
                                    proximityInfo,
                                    new int[0],
                                    message.arg1);
                        }
                        if (next != null) {
                            if (TextUtils.isEmpty(next.isEmpty() ? null : next.getWord(0))) {
                                MessageSender.send(controller.uiHandler, 2000, 0, next, 0);
                            } else {
                                MessageSender.send(controller.uiHandler, 2007, 0, next, 0);
                            }
                        }
                        break;
                    }

                    // Otherwise a new request id is taken so this result supersedes any in flight,
                    // and the result is delivered with arg2 true, which reaches listeners as true.
                    int nextId = ++SuggestionController.this.requestId;
                    SuggestionController.this.new SuggestionCallback(nextId).deliverResults(SuggestionController.this.getSuggestionResults(message.arg1), true);
                    break;
                case 1008:
                    // The surrounding text is read on this thread and posted as 2016; on the UI
                    // side, that message calls onReset on each listener.
                    MessageSender.send(SuggestionController.this.uiHandler, 2016, 0, SuggestionController.this.inputState.getSurroundingText(), 0);
                    break;
                case 2018:
                    SuggestionController suggestionController = SuggestionController.this;
                    AppSettings setting = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
                    // Resuming a word needs auto-space on, an empty selection at a non-negative
                    // offset, and the cursor at a word boundary. The word range found is posted as
                    // 2005, which turns it back into the composing word.
                    if (!setting.isAutoSpaceEnabled()) {
                        return;
                    }
                    InputManager state = suggestionController.inputState;
                    int start = state.candidateStart;
                    if (start == state.candidateEnd && start >= 0 && state.connectionState.isAtWordBoundary()) {
                        suggestionController.updateCursorPosition();
                        WordRange wordRange = suggestionController.inputState.connectionState.getWordRange(setting.getLanguage(), true);
                        if (wordRange != null) {
                            MessageSender.send(suggestionController.uiHandler, 2005, 0, wordRange, 0);
                            return;
                        }
                        return;
                    }
                    return;
                case 1000:
                    // Uses the current request id rather than a new one, so a scheduleUpdate made
                    // after this message was posted makes its result stale; arg2 is false.
                    SuggestionController.this.new SuggestionCallback(SuggestionController.this.requestId).deliverResults(SuggestionController.this.getSuggestionResults(-1), false);
                    return;
            }
        }
    }

    //更新输入内容到UI
    public final class UiHandler extends Handler {
        /**
         * While the keyboard preview page is shown, only codes 2000, 2005, 2007, 2009, 2011 and
         * 2016 are handled and all others are dropped.
         */
        @Override
        public final void handleMessage(Message message) {
            ServiceType settingType = ServiceType.SERVICE_SETTING;
            if (KeyboardPreviewPage.isShown()) {
                if (!(message.what == 2000 || message.what == 2005 || message.what == 2007 || message.what == 2009 || message.what == 2011 || message.what == 2016)) {
                    return;
                }
            }
            switch (message.what) {

                //更新候选词给窗口和面板
                case 2000:
                    SuggestionController suggestionController = SuggestionController.this;
                    SuggestionResult suggestionResult = (SuggestionResult) message.obj;
                    // The result becomes themeHolder, the last shown result that space handling
                    // reads later. When the typed word is listed first, the second word is kept as
                    // candidateString for commitCorrection to commit on the next separator. The
                    // composing text is also re-set with a SuggestionSpan over the whole word
                    // whenever SuggestionFlags.autoCorrectionFlag is not null.
                    suggestionController.inputState.themeHolder = suggestionResult;
                    if (suggestionResult.typedFirst) {
                        if (suggestionResult.size() > 1) {
                            suggestionController.inputState.composer.candidateString = suggestionResult.getWord(1);
                        }
                        TextInputSession session = suggestionController.inputState.connectionState;
                        String currentWord = suggestionController.inputState.composer.getCurrentWord();
                        CharSequence composing = currentWord;
                        InputMethodService service = suggestionController.inputState.inputService;
                        if (!TextUtils.isEmpty(composing)) {
                            Integer spanFlags = SuggestionFlags.autoCorrectionFlag;
                            if (spanFlags != null) {
                                SpannableString string = new SpannableString(composing);
                                string.setSpan(new SuggestionSpan(service, new String[0], spanFlags.intValue()), 0, currentWord.length(), 289);
                                composing = string;
                            }
                        }
                        session.setComposing(composing);
                    }
                    // Listeners hear about the new candidates only while suggestions are enabled;
                    // arg1 1 marks a result from a fresh request through worker message 1005.
                    if (((AppSettings) ServiceManager.getService(settingType)).isSuggestionEnabled()) {
                        Iterator it = suggestionController.listeners.iterator();
                        while (it.hasNext()) {
                            InputListener inputListener = (InputListener) ((WeakReference) it.next()).get();
                            if (inputListener != null) {
                                inputListener.onCandidatesChanged(suggestionResult, message.arg1 == 1);
                            }
                        }
                        return;
                    }
                    return;

                // Calls onDestroy on each listener that is still reachable.
                case 2003:
                    Iterator it2 = SuggestionController.this.listeners.iterator();
                    while (it2.hasNext()) {
                        InputListener inputListener2 = (InputListener) ((WeakReference) it2.next()).get();
                        if (inputListener2 != null) {
                            SuggestionResult suggestionResult2 = (SuggestionResult) message.obj;
                            inputListener2.onDestroy();
                        }
                    }
                    return;

                // Calls onStartInput on each listener that is still reachable.
                case 2011:
                    SuggestionController suggestionController2 = SuggestionController.this;
                    Iterator it3 = suggestionController2.listeners.iterator();
                    while (true) {
                        if (it3.hasNext()) {
                            InputListener inputListener3 = (InputListener) ((WeakReference) it3.next()).get();
                            if (inputListener3 != null) {
                                inputListener3.onStartInput();
                            }
                        } else {
                            return;
                        }
                    }

                // Turns the word around the cursor back into the composing word. It requires
                // auto-space on, a non-empty word, and a cursor offset into the word no larger
                // than candidateStart. The first code point must also be a letter or word
                // character other than an apostrophe or hyphen.
                case 2005:
                    SuggestionController suggestionController3 = SuggestionController.this;
                    AppSettings setting2 = (AppSettings) ServiceManager.getService(settingType);
                    if (setting2.isAutoSpaceEnabled()) {

                        //把光标处的单词恢复为正在输入的状态，并显示其建议
                        Object obj = message.obj;
                        WordRange range = (obj == null || !(obj instanceof WordRange)) ? null : (WordRange) obj;
                        if (range != null) {
                            if (range.word.length() <= 0) {
                                return;
                            }
                            int offset = range.cursor - range.start;
                            if (offset > suggestionController3.inputState.candidateStart) {
                                return;
                            }
                            ArrayList arrayList = new ArrayList();
                            String charSequence = range.word.toString();
                            int codePointAt = charSequence.codePointAt(0);
                            if (Character.isLetter(codePointAt) || setting2.isWordChar(codePointAt)) {
                                if (39 != codePointAt && 45 != codePointAt) {
                                    CharSequence fullText = range.fullText;
                                    SuggestionSpan[] suggestionSpanArr;
                                    // Collects spans from one character before the word to one
                                    // after. Entries equal to an earlier span are merged into its
                                    // widest extent and nulled. Only spans covering exactly the
                                    // word's start and end are kept, compacted to the front of the
                                    // array.
                                    if (fullText instanceof Spanned && range.word instanceof Spanned) {
                                        Spanned spanned = (Spanned) fullText;
                                        suggestionSpanArr = spanned.getSpans(range.start - 1, range.end + 1, SuggestionSpan.class);
                                        int index = 0;
                                        int kept = 0;
                                        for (; index < suggestionSpanArr.length; index++) {
                                            SuggestionSpan suggestionSpan = suggestionSpanArr[index];
                                            if (suggestionSpan != null) {
                                                int spanStart = spanned.getSpanStart(suggestionSpan);
                                                int spanEnd = spanned.getSpanEnd(suggestionSpan);
                                                for (int other = index + 1; other < suggestionSpanArr.length; other++) {
                                                    if (suggestionSpan.equals(suggestionSpanArr[other])) {
                                                        spanStart = Math.min(spanStart, spanned.getSpanStart(suggestionSpanArr[other]));
                                                        spanEnd = Math.max(spanEnd, spanned.getSpanEnd(suggestionSpanArr[other]));
                                                        suggestionSpanArr[other] = null;
                                                    }
                                                }
                                                if (spanStart == range.start && spanEnd == range.end) {
                                                    suggestionSpanArr[kept] = suggestionSpanArr[index];
                                                    kept++;
                                                }
                                            }
                                        }
                                        // kept below index means some spans were dropped, so the
                                        // array is cut down to the kept ones.
                                        if (kept != index) {
                                            suggestionSpanArr = Arrays.copyOfRange(suggestionSpanArr, 0, kept);
                                        }
                                    } else {
                                        suggestionSpanArr = new SuggestionSpan[0];
                                    }
                                    int length = suggestionSpanArr.length;
                                    int count = 0;
                                    // count runs across all spans, so scores fall from 17.
                                    // Example: span suggestions 'there' and 'their' for 'thier'
                                    // give 'there' 17 and 'their' 16. A suggestion equal to the
                                    // word itself is skipped but still uses up a count.
                                    for (int spanIndex = 0; spanIndex < length; spanIndex++) {
                                        for (String str : suggestionSpanArr[spanIndex].getSuggestions()) {
                                            count++;
                                            if (!TextUtils.equals(str, charSequence)) {
                                                arrayList.add(new SuggestionResult.SuggestedWord(str, "", 18 - count, 9,
                                                        com.android.inputmethod.core.dictionary.internal.Dictionary.DICTIONARY_RESUMED, -1, -1));
                                            }
                                        }
                                    }
                                    // The composer takes the word, with its cursor in code points
                                    // at offset, and the editor region comes from the current
                                    // offsets. Example: in 'hello world' with the cursor after
                                    // 'wor', start is 6, end 11, cursor 9 and offset 3. With
                                    // candidateStart and candidateEnd at 9, the region runs from 6
                                    // to 11.
                                    suggestionController3.inputState.composer.restore(charSequence, suggestionController3.keyboardState);
                                    suggestionController3.inputState.composer.cursorPosition = charSequence.codePointCount(0, offset);
                                    InputManager iMSState = suggestionController3.inputState;
                                    TextInputSession session2 = iMSState.connectionState;
                                    int regionStart = iMSState.candidateStart - offset;
                                    int regionEnd = range.end - range.cursor + iMSState.candidateEnd;

                                    InputConnection inputConnection = session2.inputConnection;
                                    CharSequence extracted = null;
                                    String fieldText = "";
                                    if (inputConnection != null) {
                                        // The whole field is fetched so the wrapper's buffers can
                                        // be rebuilt: the region becomes composing text and
                                        // everything before it committed text. A region outside
                                        // the text throws inside the try, which leaves the buffers
                                        // cleared, but the editor's composing region is still set.
                                        ExtractedText extractedText = session2.inputConnection.getExtractedText(new ExtractedTextRequest(), 0);
                                        if (extractedText == null) {
                                            extracted = "";
                                        } else {
                                            extracted = extractedText.text;
                                        }
                                    }
                                    if (extracted != null) {
                                        fieldText = extracted.toString();
                                    }
                                    session2.clearCommitted();
                                    if (!TextUtils.isEmpty(fieldText)) {
                                        try {
                                            session2.composingText.append(fieldText.subSequence(regionStart, regionEnd));
                                            session2.appendCommitted(fieldText.subSequence(0, regionStart));
                                        } catch (Exception e) {
                                        }
                                    }
                                    if (session2.inputConnection != null) {
                                        session2.inputConnection.setComposingRegion(regionStart, regionEnd);
                                    }
                                    suggestionController3.inputState.composer.getCurrentWord();
                                    // Without span suggestions nothing is shown here, and
                                    // scheduleUpdate(0) only bumps the request id and cancels
                                    // queued work; otherwise the span words go straight to the
                                    // listeners.
                                    if (arrayList.isEmpty()) {
                                        suggestionController3.scheduleUpdate(0);
                                        return;
                                    }
                                    // The built result is marked as coming from resumed spans and
                                    // replaces themeHolder; listeners receive it with false as the
                                    // second argument.
                                    SuggestionResult suggestionResult3 = new SuggestionResult(arrayList, true, false, false);
                                    suggestionController3.inputState.themeHolder = suggestionResult3;
                                    Iterator it4 = suggestionController3.listeners.iterator();
                                    while (it4.hasNext()) {
                                        WeakReference weakReference = (WeakReference) it4.next();
                                        if (weakReference.get() != null) {
                                            ((InputListener) weakReference.get()).onCandidatesChanged(suggestionResult3, false);
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                        return;
                    }
                    return;
                case 2006:
                    // Re-reads the cursor offsets from the text before the cursor.
                    SuggestionController.this.updateCursorPosition();
                    return;

                // Applies the first suggestion as the composing word inside one batch edit, so the
                // optional space, any committed prefix and the new composing text reach the editor
                // as a single change.
                case 2007:
                    SuggestionController suggestionController5 = SuggestionController.this;
                    SuggestionResult suggestionResult5 = (SuggestionResult) message.obj;
                    String word3 = suggestionResult5.isEmpty() ? null : suggestionResult5.getWord(0);

                    TextInputSession session3 = suggestionController5.inputState.connectionState;
                    session3.beginBatch();
                    // When a suggestion is applied right after another (inputAction still 4),
                    // maybeInsertSpace may add an automatic space first.
                    if (4 == suggestionController5.inputState.inputAction) {
                        suggestionController5.maybeInsertSpace();
                    }
                    AppSettings setting4 = (AppSettings) ServiceManager.getService(settingType);
                    if (setting4.isMultiWord()) {
                        // In multi-word mode, everything up to and including the last space is
                        // committed and the rest becomes the composing word. Example: 'new york'
                        // commits 'new ' and composes 'york'. A word with no space gives index 0,
                        // so nothing is committed.
                        int lastIndexOf = word3.lastIndexOf(32) + 1;
                        if (lastIndexOf != 0) {
                            suggestionController5.inputState.connectionState.commitText(word3.substring(0, lastIndexOf), 1, true);
                        }
                        word3 = word3.substring(lastIndexOf);//最后一个空格之后的部分作为正在输入的单词
                        suggestionController5.inputState.composer.setCurrentWord(word3);
                        suggestionController5.inputState.connectionState.setComposing(word3);
                    } else {
                        suggestionController5.inputState.composer.setCurrentWord(word3);
                        suggestionController5.inputState.connectionState.setComposing(word3);
                    }
                    suggestionController5.needsRefresh = true;
                    session3.endBatch();

                    suggestionController5.inputState.themeHolder = suggestionResult5;
                    // inputAction 4 tells the next onKeyPressed that a suggestion was applied, so
                    // that key first commits or resets this composing word.
                    suggestionController5.inputState.inputAction = 4;
                    if (setting4.isSuggestionEnabled()) {
                        suggestionController5.inputState.getSurroundingText();
                        Iterator it6 = suggestionController5.listeners.iterator();
                        while (it6.hasNext()) {
                            InputListener inputListener5 = (InputListener) ((WeakReference) it6.next()).get();
                            if (inputListener5 != null) {
                                inputListener5.onCandidatesChanged(suggestionResult5, message.arg1 == 1);

                                // On tablets, each notified listener also receives onFinishInput
                                // right after the new candidates.
                                if (DeviceUtils.isTablet()) {
                                    suggestionController5.inputState.inputService.getCurrentInputEditorInfo();
                                    inputListener5.onFinishInput();
                                }
                            }
                        }
                        return;
                    }
                    return;

                // Passes the current input flags and candidate code to each listener;
                // notifyStateChanged removes queued copies of this message before they run.
                case 2009:
                    int inputFlags = SuggestionController.this.inputState.getInputFlags();
                    int candidateCode = SuggestionController.this.inputState.getCandidateCode();
                    Iterator it7 = SuggestionController.this.listeners.iterator();
                    while (it7.hasNext()) {
                        InputListener inputListener6 = (InputListener) ((WeakReference) it7.next()).get();
                        if (inputListener6 != null) {
                            inputListener6.onSelectionChanged(inputFlags, candidateCode);
                        }
                    }
                    return;
                // Finishes the composition in the editor, then offers the event to listeners in
                // order and stops at the first that returns true. A String object is checked
                // through isBlocked; otherwise arg1 goes to onKeyDown. Either way, the input state
                // is reset at the cursor afterwards.
                case 2010:
                    SuggestionController suggestionController6 = SuggestionController.this;
                    suggestionController6.inputState.connectionState.finishComposing();

                    Iterator it8 = suggestionController6.listeners.iterator();
                    while (it8.hasNext()) {
                        InputListener inputListener7 = (InputListener) ((WeakReference) it8.next()).get();
                        if (inputListener7 != null) {
                            Object obj2 = message.obj;
                            if (obj2 != null ? inputListener7.isBlocked((String) obj2) : inputListener7.onKeyDown(message.arg1)) {
                                break;
                            }
                        }
                    }
                    suggestionController6.resetInputState(suggestionController6.inputState.candidateStart);
                    suggestionController6.notifyStateChanged();
                    return;

                // Calls onUpdateCursor on each listener that is still reachable.
                case 2012:
                    SuggestionController suggestionController7 = SuggestionController.this;
                    Iterator it9 = suggestionController7.listeners.iterator();
                    while (true) {
                        if (it9.hasNext()) {
                            InputListener inputListener8 = (InputListener) ((WeakReference) it9.next()).get();
                            if (inputListener8 != null) {
                                inputListener8.onUpdateCursor();
                            }
                        } else {
                            return;
                        }
                    }
                // Calls onReset on each listener that is still reachable, after reading the
                // current editor info from the input service.
                case 2016:
                    SuggestionController suggestionController8 = SuggestionController.this;
                    String str2 = (String) message.obj;
                    Iterator it10 = suggestionController8.listeners.iterator();
                    while (it10.hasNext()) {
                        InputListener inputListener9 = (InputListener) ((WeakReference) it10.next()).get();
                        if (inputListener9 != null) {
                            suggestionController8.inputState.inputService.getCurrentInputEditorInfo();
                            inputListener9.onReset();
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * 管理监听器的注册与注销
     */
    public final class ListenerHandler extends Handler {
        /**
         * Both codes change the listener list on this handler's thread, which is the looper that
         * UiHandler iterates on, so changes sent here run between listener loops rather than
         * during them.
         */
        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 2016:
                    SuggestionController suggestionController = SuggestionController.this;
                    Object obj = message.obj;
                    // Code 2016 adds a WeakReference whose referent is an InputListener and
                    // ignores anything else. Duplicates are not checked, so the same listener sent
                    // twice is stored twice.
                    if (obj != null && (obj instanceof WeakReference)) {
                        WeakReference weakReference = (WeakReference) obj;
                        if (weakReference.get() instanceof InputListener) {
                            suggestionController.listeners.add(weakReference);
                            return;
                        }
                        return;
                    }
                    return;
                case 2017:
                    SuggestionController suggestionController2 = SuggestionController.this;
                    Object obj2 = message.obj;
                    // Code 2017 takes the listener object itself and removes only the first entry
                    // whose referent is that object.
                    if (obj2 != null && (obj2 instanceof InputListener)) {
                        Iterator it = suggestionController2.listeners.iterator();
                        while (it.hasNext()) {
                            if (((WeakReference) it.next()).get() == obj2) {
                                it.remove();
                                return;
                            }
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
