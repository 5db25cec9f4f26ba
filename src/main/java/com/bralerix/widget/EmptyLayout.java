package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ikeyboard.theme.zombie.skull.R;

/**
 * Frame of a list page: its content (the children from the layout), an empty or error view
 * (inflated on first use, with a title and a retry button) and a loading bar; the page shows them
 * in turn and hears when the empty view is made and shown.
 */
public class EmptyLayout extends FrameLayout {

    /** Category lists: the empty view was made, shown or hidden. */
    public interface LifeCycle {
        void onShow();

        void onHide();

        void onInflate(View inflated);
    }

    /** Theme lists: the empty view was made or shown, or the page retried or closed it. */
    public interface EmptyLifeCycle {
        default void onEmptyViewInflated(View view) {
        }

        default void onEmptyInflated(View view) {
        }

        default void onEmptyViewShown() {
        }

        default void onRetry() {
        }

        default void onClose() {
        }
    }

    /** Category theme lists: the empty view was made, shown or hidden. */
    public interface Listener {
        void onEmptyViewCreated(View view);

        void onEmptyShown();

        void onEmptyHidden();
    }

    private LifeCycle lifeCycle;
    private Listener listener;
    private EmptyLifeCycle emptyLifeCycle;
    private View emptyView;
    private ProgressBar loadingBar;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyLifeCycle(LifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public void setEmptyLifeCycle(EmptyLifeCycle lifeCycle) {
        this.emptyLifeCycle = lifeCycle;
    }

    public void setEmptyLifeCycle(Listener listener) {
        this.listener = listener;
    }

    public void setEmptyVisible(boolean show) {
        showEmpty(show);
    }

    public void setErrorVisible(boolean show) {
        showEmpty(show);
    }

    public void setLoadingVisible(boolean show) {
        showLoading(show);
    }

    /** Makes the empty view and the loading bar, both hidden, and tells the page. */
    public void inflateEmptyView() {
        if (emptyView != null) {
            return;
        }
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.stub_empty, this, false);
        emptyView.setVisibility(GONE);
        addView(emptyView);
        loadingBar = new ProgressBar(getContext());
        loadingBar.setVisibility(GONE);
        addView(loadingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (lifeCycle != null) {
            lifeCycle.onInflate(emptyView);
        }
        if (emptyLifeCycle != null) {
            emptyLifeCycle.onEmptyViewInflated(emptyView);
            emptyLifeCycle.onEmptyInflated(emptyView);
        }
        if (listener != null) {
            listener.onEmptyViewCreated(emptyView);
        }
    }

    public void setup() {
        inflateEmptyView();
    }

    /** Back to the first state: content shown, nothing else. */
    public void reset() {
        inflateEmptyView();
        showEmpty(false);
        showLoading(false);
        showContent(true);
    }

    public void showContent(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != emptyView && child != loadingBar) {
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    public void showEmpty(boolean show) {
        inflateEmptyView();
        boolean changed = (emptyView.getVisibility() == VISIBLE) != show;
        emptyView.setVisibility(show ? VISIBLE : GONE);
        if (!changed) {
            return;
        }
        if (lifeCycle != null) {
            if (show) {
                lifeCycle.onShow();
            } else {
                lifeCycle.onHide();
            }
        }
        if (listener != null) {
            if (show) {
                listener.onEmptyShown();
            } else {
                listener.onEmptyHidden();
            }
        }
        if (emptyLifeCycle != null) {
            if (show) {
                emptyLifeCycle.onEmptyViewShown();
            } else {
                emptyLifeCycle.onClose();
            }
        }
    }

    public void showLoading(boolean show) {
        inflateEmptyView();
        loadingBar.setVisibility(show ? VISIBLE : GONE);
    }
}
