/*
 * Drives the keyboard's root view through the input-method lifecycle. createViews inflates the
 * root layout under the current theme's style, wraps its five child containers in ViewStack
 * objects, and puts the input board on the main one. Later callbacks act on those shared fields.
 * Pause, configuration change and destroy clear or pop the stacks and dismiss the toast popup.
 * Resume brings back each stack's top view. Input start adjusts the per-app theme variant,
 * background media, gravity sensing and event-bus notices. Every view field stays null until
 * createViews runs, so many methods check for null first.
 */
package app.input3;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.Lifecycle;

import app.startup2.AppContextHolder;
import app.board.BoardType;
import app.board.ToastPopup;
import app.engine.ViewStack;
import event.EmojiEvent;
import app.gravity.GravityController;
import app.keyboard.ThemeDrawableProvider;
import app.keyboard.ThemeResources;
import app.keyboard.draw.InputViewUtils;
import app.misc.EmojiFunHolder;
import app.misc.Sticker2Manager;
import app.panel.ActiveSection;
import app.panel.BaseFeaturePanel;
import keystate.KeyHint;
import app.theme.Theme2;
import app.theme.ThemeManager;
import com.android.inputmethod.latin.LatinIME;
import com.facebook.internal.j_2;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.yqritc.scalablevideoview.ScalableVideoView;
import org.greenrobot.eventbus.EventBus;
import popup.Popup;
import popup.PopupManager;
import ui.floating.FloatingKeyboardManager;
import util.DeviceUtils;

import java.util.Objects;

public final class KeyboardRootController implements LifecycleListener {
    /**
     * Set only in createViews; while it is null, onPause and onStartInputView skip the background
     * and sensor steps.
     */
    public InputRootView rootView;

    /**
     * The five stacks map to ids 0 to 4 in getContainer and to BoardType.group in getPanel: board
     * 0, secondary 1, extra 2, pop 3, float 4.
     */
    public ViewStack boardContainer;
    public ViewStack secondaryContainer;
    public ViewStack extraContainer;
    public ViewStack popContainer;
    public ViewStack floatContainer;

    /**
     * Created together with the containers and dismissed next to every container teardown below.
     */
    public ToastPopup boardCache;

    /**
     * Wraps the given context with the current theme palette's style id, so the root view resolves
     * theme attributes when it is inflated; createViews rebuilds it on each call.
     */
    public ContextThemeWrapper themeContext;

    @Override
    public void onCreate() {
    }

    @Override
    public void onWindowShown() {
    }

    @Override
    public void onWindowHidden() {
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // The stacks are reset first, then any popup the PopupManager holds is closed; when no
        // popup is open only the reset happens.
        resetContainers();
        PopupManager popupManager = PopupManager.getInstance();
        Popup popup = popupManager.popup;
        if (popup != null) {
            // Both the popup itself and the manager's current entry are dismissed.
            popup.dismiss();
            popupManager.dismissCurrent();
        }
    }

    @Override
    public void createViews(Context context) {
        Theme2 theme = ThemeManager.Holder.INSTANCE.getCurrentTheme(context);
        themeContext = new ContextThemeWrapper(context, theme.palette.styleId);
        // Inflated with a null parent, so whoever attaches rootView supplies its layout params.
        rootView = (InputRootView) LayoutInflater.from(themeContext).inflate(R.layout.kika_root_view, null);
        // All five stacks must exist before any teardown method runs, because those methods check
        // only boardContainer and then dereference the other four.
        boardContainer = new ViewStack(rootView.getKeyboardContainer());
        secondaryContainer = new ViewStack(rootView.getSecondaryContainer());
        extraContainer = new ViewStack(rootView.getExtraContainer());
        popContainer = new ViewStack(rootView.getPopContainer());
        floatContainer = new ViewStack(rootView.getFloatContainer());
        boardCache = new ToastPopup();
        // The main stack starts with the input board on top.
        boardContainer.pushView(BoardType.BOARD_INPUT, null);
    }

    @Override
    public void updateStickerBadge() {
        EmojiFunHolder holder;
        // Reads the singleton under the class lock; a null instance throws NullPointerException on
        // the next line.
        synchronized (EmojiFunHolder.class) {
            holder = EmojiFunHolder.INSTANCE;
        }
        Objects.requireNonNull(holder);
        EditorInfo editorInfo = LatinIME.k.getCurrentInputEditorInfo();
        if (editorInfo != null && System.currentTimeMillis() - 0L < 5000L && editorInfo.fieldId == 0) {
            // result unused here
            DeviceUtils.isStickerEnabled();
        }
        Sticker2Manager manager = Sticker2Manager.getInstance();
        Objects.requireNonNull(manager);
        EditorInfo currentEditorInfo = LatinIME.k.getCurrentInputEditorInfo();
        // The badge intent is sent only when the sticker manager's last sync is under five seconds
        // old and was recorded for the current editor's field id. For example, a sync at time T
        // for field 3 lets a call at T+4000 ms for field 3 through, but not one at T+5000 ms or
        // for field 4.
        if (currentEditorInfo != null && System.currentTimeMillis() - manager.lastSyncTime < 5000L
                && manager.lastSyncCheck == currentEditorInfo.fieldId) {
            if (DeviceUtils.isStickerEnabled()) {
                Intent intent = new Intent();
                // red_dot is true only when the manager is both reminding and has unread items;
                // the intent goes to the emoji board tagged with source toolbar_sticker.
                intent.putExtra("red_dot", manager.isReminding() && manager.hasUnread());
                intent.putExtra("source", "toolbar_sticker");
                InputViewUtils.sendIntentToPanel(BoardType.BOARD_EMOJI, intent);
            }
        }
    }

    /**
     * Clears all five stacks and dismisses the toast popup; does nothing before createViews has
     * set boardContainer.
     */
    public void releaseContainers() {
        if (boardContainer != null) {
            boardContainer.clearAll();
            secondaryContainer.clearAll();
            extraContainer.clearAll();
            popContainer.clearAll();
            floatContainer.clearAll();
            boardCache.dismiss();
        }
    }

    /**
     * Pauses the main stack instead of clearing it and pops the secondary stack, then clears the
     * other three; these are the same container steps onPause runs.
     */
    public void resumeContainers() {
        if (boardContainer != null) {
            boardContainer.pause();
            secondaryContainer.popAll();
            extraContainer.clearAll();
            popContainer.clearAll();
            floatContainer.clearAll();
            boardCache.dismiss();
        }
    }

    /**
     * Used by onConfigurationChanged; same teardown as releaseContainers, with the pop stack
     * cleared before the extra stack.
     */
    public void resetContainers() {
        if (boardContainer != null) {
            boardContainer.clearAll();
            secondaryContainer.clearAll();
            popContainer.clearAll();
            extraContainer.clearAll();
            floatContainer.clearAll();
            boardCache.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Background media goes first. The camera session and the video are paused only if
        // present, and the video only while it is playing. Then the background lifecycle moves
        // through ON_PAUSE and ON_STOP, in that order.
        if (rootView != null) {
            if (rootView.keyboardBackground.cameraSession != null) {
                rootView.keyboardBackground.cameraSession.pause();
            }
            if (rootView.keyboardBackground.videoPlayer != null && rootView.keyboardBackground.videoPlayer.isPlaying()) {
                rootView.keyboardBackground.videoPlayer.pause();
            }
            rootView.keyboardBackground.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            rootView.keyboardBackground.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            // The gravity sensor is stopped here and started again in onStartInputView.
            if (rootView.gravityController != null) {
                rootView.gravityController.stopSensing();
            }
        }
        if (boardContainer != null) {
            // The main stack is paused rather than cleared and the secondary stack popped;
            // onResume later resumes the top view of each stack.
            boardContainer.pause();
            secondaryContainer.popAll();
            extraContainer.clearAll();
            popContainer.clearAll();
            floatContainer.clearAll();
            boardCache.dismiss();
        }
    }

    @Override
    public void onResume() {
        // Each stack is null-checked on its own. The extra stack is not resumed here.
        if (popContainer != null) {
            popContainer.resumeTopView();
        }
        if (boardContainer != null) {
            boardContainer.resumeTopView();
        }
        if (secondaryContainer != null) {
            secondaryContainer.resumeTopView();
        }
        if (floatContainer != null) {
            floatContainer.resumeTopView();
        }
    }

    @Override
    public void onStartInput(EditorInfo editorInfo) {
        // An editor without a package name changes nothing.
        if (editorInfo == null || TextUtils.isEmpty(editorInfo.packageName)) {
            return;
        }
        String packageName = editorInfo.packageName;
        CharSequence hintText = editorInfo.hintText;
        // a special hint lets a theme preview pick the messenger package from the extras
        if (hintText != null && !TextUtils.isEmpty(hintText) && "TryThemeSpecialFlag".equals(hintText.toString())) {
            BaseBundle bundle = editorInfo.extras;
            // With non-empty extras, the first flag set wins. wa_specific_theme and
            // tg_specific_theme each map to a fixed messenger package. With neither flag set, the
            // editor's own package stays.
            if (bundle != null && !bundle.isEmpty()) {
                if (bundle.getBoolean("wa_specific_theme")) {
                    packageName = "com.whatsapp";
                } else if (bundle.getBoolean("tg_specific_theme")) {
                    packageName = "org.telegram.messenger";
                }
            }
        }
        // Work happens only when the package differs from the value in j_2.a, which is then
        // updated, so repeated starts in the same package skip the theme lookup.
        if (!Objects.equals(j_2.a, packageName)) {
            j_2.a = packageName;
            ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
            Theme2 currentTheme = themeManager.currentTheme;
            // Only a current theme that is a ThemeDrawableProvider gets a per-package variant; for
            // any other theme only j_2.a changes.
            if (currentTheme instanceof ThemeDrawableProvider) {
                AppContextHolder.getInstance().getContext();
                ThemeDrawableProvider keyboardTheme = (ThemeDrawableProvider) currentTheme;
                // The variant key is built from the input package and the theme's own package;
                // when it equals the cached suffix, the theme is left alone.
                String styleKey = j_2.j(packageName, keyboardTheme.packageName);
                if (!Objects.equals(styleKey, keyboardTheme.resourceCache2.variantSuffix)) {
                    ThemeResources styleState = keyboardTheme.resourceCache2;
                    // The cached state drawable is dropped and the suffix replaced before
                    // broadcastRefresh is called, so the refresh sees the new suffix and no
                    // drawable from the old one.
                    if (styleState.stateDrawable != null) {
                        styleState.stateDrawable = null;
                    }
                    styleState.variantSuffix = styleKey;
                    themeManager.broadcastRefresh();
                }
            }
        }
    }

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
        if (rootView != null) {
            GravityController gravity;
            // The background branches are exclusive. A ready camera resumes its session. A camera
            // background that is not yet ready shows the preview. Otherwise, a video background
            // with a URI and a player that is not playing is prepared again.
            if (rootView.isCameraReady()) {
                if (rootView.keyboardBackground.cameraSession != null) {
                    rootView.keyboardBackground.cameraSession.resume();
                }
            } else if (rootView.isCameraBackground()) {
                rootView.keyboardBackground.showCameraPreview();
            } else if (rootView.keyboardBackground.videoUri != null && rootView.keyboardBackground.videoPlayer != null && !rootView.keyboardBackground.videoPlayer.isPlaying()) {
                // When the view has no media player yet, startVideo runs first; the prepare step
                // below then uses whatever player the view holds.
                if (rootView.keyboardBackground.videoPlayer.getMediaPlayer() == null) {
                    rootView.keyboardBackground.startVideo();
                }
                // An IllegalStateException from setting the listener or from prepareAsync is
                // swallowed, so a player in a state that rejects it does not stop the rest of this
                // method.
                try {
                    // prepare the background video asynchronously
                    ScalableVideoView videoView = rootView.keyboardBackground.videoPlayer;
                    MediaPlayer mediaPlayer = videoView.a;
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnPreparedListener(rootView.keyboardBackground.preparedListener);
                        videoView.a.prepareAsync();
                    }
                } catch (IllegalStateException ignore) {
                }
            }
            // Moves the background lifecycle to ON_START, then ON_RESUME, the reverse of the
            // ON_PAUSE and ON_STOP sent in onPause.
            rootView.keyboardBackground.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            rootView.keyboardBackground.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            gravity = rootView.gravityController;
            if (gravity != null) {
                gravity.startSensing();
            }
            // Event codes 7 and then 13 go to the default bus with the editor info, which may be
            // null.
            EventBus.getDefault().post(new EmojiEvent(7, editorInfo));
            EventBus.getDefault().post(new EmojiEvent(13, editorInfo));
            // The suggestion view is refreshed only when an editor is given and j_2.d is set.
            if (editorInfo != null) {
                if (j_2.d != null) {
                    KeyHint suggestionView = InputViewUtils.getSuggestionView();
                    if (suggestionView != null) {
                        suggestionView.refresh();
                    }
                }
            }
        }
        // Runs even when rootView is null, so the floating keyboard manager is told of each call.
        FloatingKeyboardManager.getInstance().onStartInput(editorInfo, restarting);
    }

    @Override
    public void onFinishInputView() {
    }

    @Override
    public void onFinishInput() {
    }

    @Override
    public void onDestroy() {
        // Same teardown as resetContainers; the fields keep their references afterwards.
        if (boardContainer != null) {
            boardContainer.clearAll();
            secondaryContainer.clearAll();
            popContainer.clearAll();
            extraContainer.clearAll();
            floatContainer.clearAll();
            boardCache.dismiss();
        }
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
    }

    /**
     * Maps ids 0 to 4 to the five stacks; any other id falls back to the main stack. For example,
     * getContainer(7) returns boardContainer.
     */
    public ViewStack getContainer(int id) {
        switch (id) {
            case 0:
                return boardContainer;
            case 1:
                return secondaryContainer;
            case 2:
                return extraContainer;
            case 3:
                return popContainer;
            case 4:
                return floatContainer;
        }
        return boardContainer;
    }

    /**
     * Looks the board type up in the stack chosen by its group, using the same mapping as
     * getContainer. It returns null before createViews. The cast is unchecked, so asking for the
     * wrong panel type fails with ClassCastException where the result is used.
     */
    public <T extends BaseFeaturePanel> T getPanel(BoardType boardType) {
        if (boardContainer == null) {
            return null;
        }
        T panel = null;
        int key = boardType.group;
        switch (key) {
            case 0:
                panel = (T) boardContainer.findView(boardType);
                break;
            case 1:
                panel = (T) secondaryContainer.findView(boardType);
                break;
            case 2:
                panel = (T) extraContainer.findView(boardType);
                break;
            case 3:
                panel = (T) popContainer.findView(boardType);
                break;
            case 4:
                panel = (T) floatContainer.findView(boardType);
                break;
            default:
                panel = (T) boardContainer.findView(boardType);
                break;
        }
        return panel;
    }

    // a panel shows in the container
    public boolean isShowing(ViewStack container) {
        // A null container counts as not showing.
        return container != null && container.getTopView() != null;
    }

    /**
     * True when any panel in the stack is an ActiveSection that is handling back. A missing
     * container or stack, or one with no such panel, gives false. A Stack iterates from the bottom
     * up.
     */
    public boolean hasActiveTask(ViewStack container) {
        if (container == null || container.stack == null) {
            return false;
        }
        for (BaseFeaturePanel panel : (java.util.Stack<BaseFeaturePanel>) container.stack) {
            if (panel instanceof ActiveSection) {
                if (panel.isHandlingBack()) {
                    return true;
                }
            }
        }
        return false;
    }
}
