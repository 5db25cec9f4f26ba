/*
 * Shows a popup by inflating a layout into contentView, filling it from a GlBufferHolder and
 * adding it to a parent ViewGroup. The showing flag keeps it from being added or removed twice.
 * show records the container and calls attach. attach first asks the keyboard view to dismiss its
 * own popups, inflates and calls initViews only when no content view exists yet, then runs
 * bindData, addView and onAttached in that order. dismiss removes the view and then calls
 * onDismissed, while the lifecycle callbacks required by Popup are final no-ops here.
 */
package popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import gl.GlBufferHolder;
import app.keyboard.draw.InputViewUtils;

public abstract class BasePopup implements Popup {
    public View contentView;
    public boolean showing = false;
    public boolean cancelable = true;
    public ViewGroup parentView;

    @Override
    public final void dismiss() {
        // Calling dismiss twice is harmless: a popup that is not showing returns before touching
        // views or calling onDismissed.
        if (!showing) {
            return;
        }
        if (parentView == null || contentView == null) {
            return;
        }
        contentView.clearAnimation();
        parentView.removeView(contentView);
        showing = false;
        onDismissed();
    }

    /**
     * Hook that runs after the view is removed and showing is cleared; empty by default.
     */
    public void onDismissed() {

    }

    /**
     * @param container 要pop的容器视图
     * @param data      pop展现的数据
     */
    @Override
    public final void show(@NonNull ViewGroup container, GlBufferHolder data) {
        if (container == null) {
            return;
        }
        // The container is stored even when the popup is already showing, so a later attach or
        // dismiss uses the latest container.
        parentView = container;
        if (showing) {
            return;
        }
        attach(data);
    }

    public final void attach(GlBufferHolder data) {
        ViewGroup container = parentView;
        if (container == null) {
            return;
        }

        KeyboardView keyboardView = InputViewUtils.getKeyboardView();
        if (keyboardView != null) {
            keyboardView.dismissPopups();
        }

        // contentView survives dismissal, so a reused instance skips inflation and initViews runs
        // only on the first attach, while bindData runs on every attach.
        if (contentView == null) {
            final LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // Passing false for attachToRoot lets the container supply layout params without
            // adding the view yet.
            contentView = inflater.inflate(getLayoutId(), container, false);
            initViews();
        }
        bindData(data);

        // A view can have only one parent, so it is detached from any earlier parent before
        // addView, which would otherwise throw.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        container.addView(contentView);
        showing = true;
        onAttached(container);
    }

    public abstract int getLayoutId();

    // 初始化视图，只会回调一次
    public abstract void initViews();

    @Override
    public final void onCreate() {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final boolean isCancelable() {
        return cancelable;
    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final boolean isShowing() {
        return showing;
    }

    public abstract void onAttached(ViewGroup container);
}
