/*
 * Shared singleton that keeps the floating keyboard's position in step with the current editor and
 * orientation. onStartInput compares the a_2.e() state with the last one seen; a change resets
 * cached sizes and, when a_2.e() is true, clamps the stored vertical margin and broadcasts a
 * keyboard refresh. resetFloatState clears static caches in LayoutUtils and
 * FloatingProgressHelper, and setFloatKeyboardMode persists the mode before broadcasting the same
 * refresh.
 */
package ui.floating;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;

import ads.AdRewardController;
import app.startup2.AppContextHolder;
import app.common.DeviceIdStore;
import app.keyboard.draw.InputViewUtils;
import service.ServiceManager;
import service.ServiceType;
import app.startup.AppSettings;
import util.DateUtils;
import util.PrefUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FloatingKeyboardManager {
    public static volatile FloatingKeyboardManager instance;
    public int lastFloatMode;
    public FloatingProgressHelper floatHelper;
    public EditorInfo lastEditorInfo;
    public AtomicBoolean pendingRefresh = new AtomicBoolean(false);

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static FloatingKeyboardManager getInstance() {
        if (instance == null) {
            synchronized (FloatingKeyboardManager.class) {
                if (instance == null) {
                    instance = new FloatingKeyboardManager();
                }
            }
        }
        return instance;
    }

    public final int getTouchHeight() {
        // getDimension returns pixels as a float; the cast truncates the fraction.
        return (int) AppContextHolder.getInstance().getContext().getResources().getDimension(R.dimen.float_mode_touch_height);
    }

    public final void onStartInput(EditorInfo editorInfo, boolean skipIfSame) {
        // 1 when a_2.e() is true, 0 otherwise, so it can be compared with lastFloatMode.
        int floatMode = androidx.constraintlayout.core.parser.a_2.e() ? 1 : 0;
        // A change of mode always resets and returns, even when the editor is unchanged;
        // lastEditorInfo is not updated on this path.
        if (this.lastFloatMode != floatMode) {
            this.lastFloatMode = floatMode;
            resetFloatState();
            if (androidx.constraintlayout.core.parser.a_2.e()) {
                updateFloatMargin();
                sendRefreshBroadcast();
            }
            return;
        }
        if (skipIfSame) {
            EditorInfo editorInfo2 = this.lastEditorInfo;
            // Same editor as last time: nothing to update
            if (editorInfo2 != null && editorInfo != null && editorInfo2.actionId == editorInfo.actionId && editorInfo2.actionLabel == editorInfo.actionLabel && editorInfo2.fieldId == editorInfo.fieldId && editorInfo2.hintText == editorInfo.hintText && editorInfo2.inputType == editorInfo.inputType && editorInfo2.imeOptions == editorInfo.imeOptions) {
                return;
            }
        }
        // lastEditorInfo is recorded only while the mode is 1, so the same-editor check compares
        // against the last editor seen in that mode.
        if (floatMode > 0) {
            this.lastEditorInfo = editorInfo;
            resetFloatState();
            updateFloatMargin();
        }
    }

    public final void sendRefreshBroadcast() {
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(new Intent("action_refresh_keyboard"));
    }

    public final void updateFloatMargin() {
        View keyboardContainer = InputViewUtils.getKeyboardContainer();
        InputRootView inputRootView = InputViewUtils.getInputRootView();
        if (keyboardContainer == null || inputRootView == null) {
            return;
        }
        Context context = AppContextHolder.getInstance().getContext();
        if (context == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyboardContainer.getLayoutParams();
        int statusBarHeight = LayoutUtils.getStatusBarHeight();
        // Highest bottom margin that keeps the keyboard and its touch bar below the status bar,
        // e.g. 2340 - 80 - 700 - 48 = 1512.
        int maxBottomMargin = DeviceIdStore.getDisplayHeight(context) - statusBarHeight - InputViewUtils.getTotalHeight() - getInstance().getTouchHeight();
        boolean isLandscape = AdRewardController.isLandscape(context);
        // A stored margin above that limit is cut to it and saved back; a limit of zero or less
        // leaves the margin alone.
        if (FloatKeyboardMargins.computeBottomMargin(context, false, isLandscape) > maxBottomMargin && maxBottomMargin > 0) {
            layoutParams.bottomMargin = maxBottomMargin;
            FloatKeyboardMargins.saveBottomMargin(false, isLandscape, maxBottomMargin);
        }
        keyboardContainer.setLayoutParams(layoutParams);
    }

    public final void resetFloatState() {
        // Only when a helper is attached: clears the static cached sizes, the status-bar cache so
        // LayoutUtils.getStatusBarHeight reads it again, and the helper's last margins.
        FloatingProgressHelper floatingProgressHelper = this.floatHelper;
        if (floatingProgressHelper != null) {
            FloatingProgressHelper.sizeA = 0;
            FloatingProgressHelper.sizeB = 0;
            FloatingProgressHelper.sizeC = 0;
            FloatingProgressHelper.sizeD = 0;
            LayoutUtils.statusBarHeight = 0;
            floatingProgressHelper.lastMarginX = 0;
            floatingProgressHelper.lastMarginY = 0;
        }
    }

    public final void setPendingRefresh(boolean pending) {
        // Recreates the flag if it was nulled, so set always has an object to act on.
        if (this.pendingRefresh == null) {
            this.pendingRefresh = new AtomicBoolean(false);
        }
        this.pendingRefresh.set(pending);
    }

    public final void setFloatKeyboardMode(boolean enabled) {
        AppSettings appSettings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // Writes both the in-memory setting and the preference so they agree, then broadcasts a
        // refresh.
        if (AdRewardController.isLandscape(AppContextHolder.getInstance().getContext())) {
            appSettings.floatModePortrait = enabled ? 1 : 0;
            PrefUtils.putBoolean("pref_float_keyboard_mode_port", enabled);
        } else {
            appSettings.floatModeLandscape = enabled ? 1 : 0;
            PrefUtils.putBoolean("pref_float_keyboard_mode_land", enabled);
        }
        sendRefreshBroadcast();
    }
}
