// Stand-in for ImmersionBar (com.geyifeng.immersionbar): collects status- and navigation-bar settings and
// applies them to the window on init().
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public final class ImmersionBar {
    private final Window window;
    private Integer statusBarColor;
    private Integer navigationBarColor;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;

    private ImmersionBar(Window window) {
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity.getWindow());
    }

    /** A dialog fragment's own window when it has a dialog, otherwise its activity's. */
    public static ImmersionBar with(Fragment fragment) {
        if (fragment instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) fragment).getDialog();
            if (dialog != null && dialog.getWindow() != null) return new ImmersionBar(dialog.getWindow());
        }
        return with(fragment.requireActivity());
    }

    public static ImmersionBar with(Activity activity, Dialog dialog) {
        return new ImmersionBar(dialog.getWindow() != null ? dialog.getWindow() : activity.getWindow());
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = window.getContext().getColor(colorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = window.getContext().getColor(colorRes);
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void init() {
        if (window == null) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarColor != null) window.setStatusBarColor(statusBarColor);
        if (navigationBarColor != null) window.setNavigationBarColor(navigationBarColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        switch (barHide) {
            case FLAG_HIDE_STATUS_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            default:
                break;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
