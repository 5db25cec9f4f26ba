/*
 * Animator listener that returns the function strip to its resting state when an animation ends or
 * is cancelled. The strip content goes back to no translation, unit scale and full opacity. The
 * word view is hidden and reset, the search view is made fully opaque, and the strip is refreshed.
 * Cancel and end run identical steps, so an interrupted animation leaves the same state as a
 * finished one.
 */
package app.search;

import android.animation.Animator;
import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.view.function.FunctionStripView;
import com.bralerix.inputmethod.keyboard.ui.view.function.FunctionWordView;

public final class StripAnimatorListener implements Animator.AnimatorListener {
    public final SearchView2 searchView;
    public final FunctionStripView strip;
    public final FunctionWordView wordView;

    public StripAnimatorListener(FunctionStripView s, FunctionWordView w, SearchView2 v) {
        this.strip = s;
        this.wordView = w;
        this.searchView = v;
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
        // The reset is posted to the strip instead of running inside the callback. It therefore
        // runs after this callback returns, from the UI thread's queue, and refreshStrip sees the
        // restored values.
        this.strip.post(new Runnable() {
            @Override
            public final void run() {
                StripAnimatorListener.this.strip.stripContent.setTranslationX(0.0f);
                StripAnimatorListener.this.strip.stripContent.setScaleX(1.0f);
                StripAnimatorListener.this.strip.stripContent.setScaleY(1.0f);
                StripAnimatorListener.this.strip.stripContent.setAlpha(1.0f);
                // INVISIBLE rather than GONE keeps the word view's layout space.
                StripAnimatorListener.this.wordView.setVisibility(View.INVISIBLE);
                StripAnimatorListener.this.wordView.setTranslationX(0.0f);
                StripAnimatorListener.this.wordView.setAlpha(1.0f);
                StripAnimatorListener.this.searchView.setAlpha(1.0f);
                StripAnimatorListener.this.strip.refreshStrip();
            }
        });
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        this.strip.post(new Runnable() {
            @Override
            public final void run() {
                StripAnimatorListener.this.strip.stripContent.setTranslationX(0.0f);
                StripAnimatorListener.this.strip.stripContent.setScaleX(1.0f);
                StripAnimatorListener.this.strip.stripContent.setScaleY(1.0f);
                StripAnimatorListener.this.strip.stripContent.setAlpha(1.0f);
                StripAnimatorListener.this.wordView.setVisibility(View.INVISIBLE);
                StripAnimatorListener.this.wordView.setTranslationX(0.0f);
                StripAnimatorListener.this.wordView.setAlpha(1.0f);
                StripAnimatorListener.this.searchView.setAlpha(1.0f);
                StripAnimatorListener.this.strip.refreshStrip();
            }
        });
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
