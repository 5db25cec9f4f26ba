/*
 * Connects the input method service's lifecycle callbacks to shared singletons such as
 * InputManager, InputSession, the settings service, the dictionaries and the Korean engine. Start
 * callbacks reset the composing and suggestion state, and finish or unbind callbacks clear it
 * again. Selection updates either re-sync the composer cursor with the editor or skip stale
 * reports. Window show and hide events post events, load the main dictionary when it is missing,
 * and read emoji preferences. Korean handling runs only when the keyboard language starts with
 * "ko", and the start and stop calls come in pairs across the callbacks.
 */
package app.inputstate;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.r_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.startup2.AppContextHolder;
import emoji.EmojiEggPrefs;
import app.common.ExceptionHelper;
import app.dictionary.DictionaryCache;
import app.dictionary.DictionaryFacilitator;
import app.dictionary.DictionaryManager;
import app.dictionary.LocaleDictionaryLoader;
import app.dictionary.SaveAndCloseTask;
import event.EmojiEvent;
import app.featureconfig.FeatureConfigManager;
import app.input.AppLocale;
import app.input.ComposingState;
import app.input.InputState;
import app.input2.InputManager;
import app.input2.SuggestionController;
import app.input2.TextInputSession;
import app.input3.LifecycleListener;
import app.keyboard.draw.InputViewUtils;
import app.keyboard.draw.LanguageNotifier;
import app.keyboard.model.KeyboardPrefs;
import korean.KoreanInputManager;
import app.misc.ClipboardHistory;
import app.misc.Sticker2Manager;
import app.startup.AppSettings;
import result.SuggestionResult;
import at.MessageSender;
import app.tasks.AppScheduler;
import app.text.LocaleUtils;

import com.android.inputmethod.core.dictionary.internal.Dictionary;
import com.android.inputmethod.latin.LatinIME;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

import push.PushManager;
import push.PushMsgCheckCallback;
import push.PushMsgManager;

import rx.disposable.DisposableUtils;
import rx.handle.TaskHandle;
import rx.observer.NoOpObserver;
import rx.operator.ObservableWrapper;
import rx.operator.ObserverWrapper;
import rx.plugin.ErrorReporter;
import rx.pool.SchedulerPool;
import rx.schedule.SchedulerBase;

import service.ServiceManager;
import service.ServiceType;

import util.PrefUtils;

/**
 * {@link LifecycleListener} implementation that wires
 * {@link LatinIME} lifecycle events to the keyboard framework.
 */
public final class KeyboardServiceListener implements LifecycleListener {

    @Override
    public void onFinishInputView() {
    }

    @Override
    public void onPause() {
        // Clears the shown flag before posting event 22 and the hidden broadcast, so receivers of
        // either see the window as hidden.
        EmojiEggPrefs.windowShown = false;
        EventBus.getDefault().post(new EmojiEvent(22, null));
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(new Intent("EntryBannerAdPresenter.window_hidden"));
        PushManager pushManager = PushManager.getInstance();
        Context context = AppContextHolder.getInstance().getContext();
        ExecutorService executor = FeatureConfigManager.executor;
        // The pull-message check runs only when the "feat_pull_msg" config is not "0". A missing
        // key falls back to "0", so the check is off by default. The work goes to IO mode with
        // only a weak reference to the context.
        if (!"0".equals(FeatureConfigManager.Holder.instance.getString("feat_pull_msg", "0"))) {
            PushMsgManager pushMsgManager = PushMsgManager.Holder.instance;
            WorkMan.getInstance().obtain(new WeakReference<>(context)).submit(WorkMode.IO(), new PushMsgCheckCallback(pushMsgManager));
        }
    }

    @Override
    public void createViews(Context context) {
    }

    @Override
    public void onResume() {
        // Sets the clipboard history's last change time back to zero each time the keyboard
        // resumes.
        ClipboardHistory.getInstance().lastChangeTime = 0L;
    }

    @Override
    public void onWindowHidden() {}

    @Override
    public void onFinishInput() {
        // Pairs with onStartInput. Input state is cleared and the Korean engine is stopped only if
        // the current language is Korean, matching the start condition.
        InputManager.instance.resetInputState();
        if (InputViewUtils.isLanguageStartsWith(Locale.KOREAN.getLanguage())) {
            KoreanInputManager.getInstance().onStop();
        }
    }

    @Override
    public void onStartInput(EditorInfo attribute) {
        if (InputViewUtils.isLanguageStartsWith(Locale.KOREAN.getLanguage())) {
            KoreanInputManager.getInstance().onStart();
        }
    }

    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        String packageName = "com.ikeyboard.theme.zombie.skull";
        // The name checked here is a fixed non-empty literal, so the emptiness test always passes.
        // Any editor whose package differs from it has its connection override cleared.
        if (!TextUtils.isEmpty(packageName) && !packageName.equals(attribute.packageName)) {
            InputManager.instance.connectionState.setConnectionOverride(null);
        }

        InputManager inputManager = InputManager.instance;
        SuggestionController suggestionController = inputManager.suggestionHandler;

        // These writes return the suggestion controller to an empty composing state for the new
        // field and cancel any queued message 1008 on its worker handler.
        SuggestionController.sharedValue = 0;
        suggestionController.lastSpaceTime = 0L;
        suggestionController.pendingWord = null;
        suggestionController.textTracker.initialized = false;
        suggestionController.sessionState = ComposingState.EMPTY;
        MessageSender.cancel(suggestionController.workerHandler, 1008);

        inputManager.composer.reset();
        inputManager.inputAction = 0;
        inputManager.themeHolder = SuggestionResult.EMPTY;

        AppSettings appSetting = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // The pending flag is read and then reset, so it reaches KeyboardPrefs.pendingUpdate once.
        // The next onStartInputView sees whatever value resetPendingFlag left behind.
        boolean cachedEnabled = appSetting.getPendingFlag();
        appSetting.resetPendingFlag();
        KeyboardPrefs.pendingUpdate = cachedEnabled;
        boolean cachedFlag = KeyboardPrefs.cachedFlag;
        KeyboardPrefs.reload();
        // The language notification appears only for a fresh start, not when the same field
        // restarts its input view.
        if (!restarting) {
            LanguageNotifier.showLanguageNotify();
        }
        if (InputViewUtils.isLanguageStartsWith(Locale.KOREAN.getLanguage())) {
            KoreanInputManager.getInstance().onStart();
        }
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        InputManager inputManager = InputManager.instance;
        boolean handled;
        selection:
        {
            if (!inputManager.suggestionHandler.ignoreNextSelectionUpdate) {
                TextInputSession connection = inputManager.connectionState;
                int lastSelStart = inputManager.candidateStart;
                InputSession session = InputSession.instance;
                boolean restarted;
                // pendingRestart is set by InputSession.restartInputView and is used up by the
                // first selection update after it. That update is never treated as belated.
                if (session.pendingRestart) {
                    session.pendingRestart = false;
                    restarted = true;
                } else {
                    restarted = false;
                }
                // A belated update reports a cursor between the last known and the expected position
                boolean belatedUpdate;
                if (!restarted) {
                    int expectedSelStart = connection.cursorPosition;
                    // A worked case: the last start is 5, the expected start is 10 and the new
                    // start is 7. Then (10-7)*(7-5)=6, which is at least zero, so the update is
                    // stale and skipped. A new start of 12 gives (-2)*(7)=-14, so it is handled.
                    belatedUpdate = newSelStart == expectedSelStart
                            || lastSelStart != expectedSelStart && (expectedSelStart - newSelStart) * (newSelStart - lastSelStart) >= 0;
                } else {
                    belatedUpdate = false;
                }
                if (!belatedUpdate) {
                    inputManager.inputAction = 0;
                    // selectionChanged is false only when the stored range already equals the new
                    // one and a word is being composed. In that case the code just restarts
                    // composing at newSelStart.
                    boolean selectionChanged = !(inputManager.candidateStart == newSelStart
                            && inputManager.candidateEnd == newSelEnd
                            && inputManager.composer.isComposingWord());
                    int oldStart = inputManager.candidateStart;
                    // hasSelection is false only when both the stored range and the new range are
                    // empty cursors. Only then can the composer cursor be moved inside the word.
                    boolean hasSelection = !(oldStart == inputManager.candidateEnd && newSelStart == newSelEnd);
                    int moveAmount = newSelStart - oldStart;
                    if (selectionChanged) {
                        if (!hasSelection) {
                            // Try to move the cursor inside the composing word by the same amount
                            InputState composer = inputManager.composer;
                            int cursor = composer.cursorPosition;
                            int[] codePoints;
                            // For words of 48 or more code points, the array is rebuilt from
                            // typedWord instead of the codePoints field.
                            if (composer.codePointCount >= 48) {
                                codePoints = composer.typedWord.codePoints().toArray();
                            } else {
                                codePoints = composer.codePoints;
                            }
                            int moved = 0;
                            if (moveAmount >= 0) {
                                // moved counts UTF-16 chars while cursor counts code points. For
                                // "a😀b" from cursor 0 with moveAmount 3, the chars add up as 1 and
                                // then 2, so moved reaches 3 at cursor 2, which matches. With
                                // moveAmount 2, moved jumps from 1 to 3, so it overshoots.
                                for (; moved < moveAmount && cursor < composer.codePointCount; moved += Character.charCount(codePoints[cursor]), cursor++) {
                                    // Keeps cursor as a valid index when codePointCount is larger
                                    // than the array length.
                                    if (cursor >= codePoints.length) {
                                        cursor = Math.max(0, codePoints.length - 1);
                                    }
                                }
                            } else {
                                // The body steps cursor back first, and then the char count of the
                                // code point at the new cursor is subtracted. For "a😀b" at cursor
                                // 2 with moveAmount -1, moved becomes -2, which misses -1.
                                for (; moved > moveAmount && cursor > 0; moved -= Character.charCount(codePoints[cursor])) {
                                    cursor--;
                                    if (cursor >= codePoints.length) {
                                        cursor = Math.max(0, codePoints.length - 1);
                                    }
                                }
                            }
                            boolean insideComposingWord;
                            // The composer cursor is committed only on an exact char match. A
                            // partial or overshot move resets the input state at newSelStart
                            // instead.
                            if (moved != moveAmount) {
                                insideComposingWord = false;
                            } else {
                                composer.cursorPosition = cursor;
                                insideComposingWord = true;
                            }
                            if (insideComposingWord) {
                                inputManager.connectionState.startComposing(newSelStart, false);
                            } else {
                                inputManager.suggestionHandler.resetInputState(newSelStart);
                            }
                        } else {
                            inputManager.suggestionHandler.resetInputState(newSelStart);
                        }
                    } else {
                        inputManager.connectionState.startComposing(newSelStart, false);
                    }
                    SuggestionController controller = inputManager.suggestionHandler;
                    // After any handled update, the text tracker is marked uninitialised and the
                    // new range is stored. The stored range becomes lastSelStart for the next
                    // update, and suggestions are then refreshed.
                    controller.textTracker.initialized = false;
                    controller.ignoreNextSelectionUpdate = false;
                    inputManager.candidateStart = newSelStart;
                    inputManager.candidateEnd = newSelEnd;
                    controller.refreshSuggestions();
                    handled = true;
                    break selection;
                }
            }
            // For ignored or belated updates, only the range is recorded and the flag is cleared.
            // Suggestions are not recomputed.
            inputManager.suggestionHandler.ignoreNextSelectionUpdate = false;
            inputManager.candidateStart = newSelStart;
            inputManager.candidateEnd = newSelEnd;
            handled = false;
        }
        if (handled) {
            boolean showTip = true;
            AppSettings appSettings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
            // showTip needs a supported orientation. After that, the config's forceShow decides,
            // and shouldShowTip is consulted only when forceShow is false.
            if (!appSettings.isOrientationSupported(ScreenState.instance.orientation)) {
                showTip = false;
            } else {
                boolean forceShow;
                // The tip config is read while holding the settings object's monitor.
                synchronized (appSettings) {
                    forceShow = appSettings.getTipConfig().forceShow;
                }
                if (!forceShow) {
                    showTip = appSettings.shouldShowTip();
                }
            }
            // Message 2018 is cancelled only for handled updates where the tip is allowed and the
            // language is not Chinese, Korean or Vietnamese.
            if (showTip && !InputViewUtils.isLanguageStartsWith("zh") && !InputViewUtils.isLanguageStartsWith(Locale.KOREAN.getLanguage()) && !InputViewUtils.isLanguageEquals("vi")) {
                MessageSender.cancel(InputManager.instance.suggestionHandler.workerHandler, 2018);
            }
        }
        if (InputViewUtils.isLanguageStartsWith(Locale.KOREAN.getLanguage())) {
            // Korean composing gets every selection update, handled or not, along with the current
            // input connection.
            KoreanInputManager.getInstance().onUpdateSelection(newSelStart, newSelEnd, candidatesEnd, LatinIME.k.getCurrentInputConnection());
        }
    }

    @Override
    public void onWindowShown() {
        if (Sticker2Manager.getInstance().isEnabled() && Sticker2Manager.getInstance().isReady()) {
            r_2.c(32, null, EventBus.getDefault());
        }
        Locale locale = AppLocale.instance.getLocale();
        // A null locale skips the check. Japanese, Korean and locales without dictionaries also
        // skip it, because they never load a main dictionary here.
        if (locale != null && !Locale.JAPAN.getLanguage().equalsIgnoreCase(locale.getLanguage())
                && !Locale.KOREAN.getLanguage().equalsIgnoreCase(locale.getLanguage()) && !LocaleUtils.isNoDictionaryLocale(locale)) {
            InputManager inputManager = InputManager.instance;
            Dictionary mainDictionary = inputManager.themeEntry.getDictionary("main");
            // When the main dictionary is absent or unavailable, "main" is added to the candidate
            // view and a loader for the current locale is queued on the dictionary manager's
            // executor.
            if (mainDictionary == null || !mainDictionary.isAvailable()) {
                inputManager.candidateView.addWord("main");
                DictionaryManager dictionaryManager = DictionaryManager.getInstance(LatinIME.k);
                dictionaryManager.executor.execute(new LocaleDictionaryLoader(dictionaryManager, locale));
            }
        }
        // The preferences are reloaded on each show until the stored "pref_emoji_has_entered" is
        // true. The egg stays allowed while the show count is 5 or less, so a count of 6 disables
        // it.
        if (!EmojiEggPrefs.hasEntered) {
            ExecutorService executor = FeatureConfigManager.executor;
            EmojiEggPrefs.easterEggEnabled = "1".equals(FeatureConfigManager.Holder.instance.getString("emoji_easter_egg", "0"));
            EmojiEggPrefs.hasEntered = PrefUtils.getBoolean("pref_emoji_has_entered");
            EmojiEggPrefs.gifApiModeChanged = PrefUtils.getBoolean("pref_emoji_gif_api_mode_changed");
            EmojiEggPrefs.eggShowCount = PrefUtils.getInt("pref_emoji_egg_show_count");
            EmojiEggPrefs.canShowEgg = EmojiEggPrefs.eggShowCount <= 5;
        }
        r_2.c(21, null, EventBus.getDefault());
    }

    @Override
    public void onUnbindInput() {
        InputManager.instance.resetInputState();
        if (InputViewUtils.isLanguageStartsWith(Locale.KOREAN.getLanguage())) {
            KoreanInputManager.getInstance().onStop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Input state is reset only when the orientation actually differs from the stored one.
        // This method does not update ScreenState itself.
        if (ScreenState.instance.orientation != configuration.orientation) {
            InputManager.instance.resetInputState();
        }
    }

    @Override
    public void onCreate() {
        InputManager.instance.candidateView.setLocale(AppLocale.instance.getLocale());
    }

    @Override
    public void onDestroy() {
        InputManager inputManager = InputManager.instance;
        inputManager.candidateView.onDestroy();
        DictionaryFacilitator facilitator = inputManager.themeEntry;
        DictionaryCache dictionaryGroup = facilitator.dictionaryGroup;
        // A fresh cache is swapped in before the old one is saved and closed on the executor, so
        // later lookups never reach a group that is being closed.
        facilitator.dictionaryGroup = new DictionaryCache();
        if (dictionaryGroup != null) {
            facilitator.executor.execute(new SaveAndCloseTask(facilitator, dictionaryGroup));
        }
        // Runs AppScheduler.instance once on the background scheduler with an observer that
        // ignores results. The scheduled task handle is stored in the parent so that disposing it
        // cancels the task.
        ObservableWrapper source = new ObservableWrapper(AppScheduler.instance);
        SchedulerBase scheduler = SchedulerPool.background;
        Objects.requireNonNull(scheduler, "scheduler is null");
        NoOpObserver observer = new NoOpObserver();
        try {
            ObserverWrapper parent = new ObserverWrapper(observer, source);
            DisposableUtils.setOnce(observer, parent);
            TaskHandle task = scheduler.scheduleDirect(parent);
            DisposableUtils.replace(parent.task, task);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ExceptionHelper.throwIfFatal(e);
            ErrorReporter.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(e);
            throw npe;
        }
    }
}
