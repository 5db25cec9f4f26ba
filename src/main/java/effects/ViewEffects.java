package effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

/**
 * Key-press effects: the effect icon is shown over the pressed key inside the
 * keyboard's effect container, animated, and removed when its animation ends.
 */
public final class ViewEffects {
    public static final long DURATION = 500L;

    private ViewEffects() {
    }

    /** Rises from the key and fades out. */
    public static void playEffect1(ViewGroup container, Bitmap icon, int dx, int dy, View atView) {
        ImageView view = addIcon(container, icon, dx, dy, atView);
        finish(container, view, view.animate().translationYBy(-atView.getHeight()).alpha(0f));
    }

    /** Grows from the key centre and fades out. */
    public static void playEffect2(ViewGroup container, Bitmap icon, int dx, int dy, View atView) {
        ImageView view = addIcon(container, icon, dx, dy, atView);
        view.setScaleX(0.2f);
        view.setScaleY(0.2f);
        finish(container, view, view.animate().scaleX(1.6f).scaleY(1.6f).alpha(0f));
    }

    /** Spins once while fading out. */
    public static void playEffect3(ViewGroup container, Bitmap icon, int dx, int dy, View atView) {
        ImageView view = addIcon(container, icon, dx, dy, atView);
        finish(container, view, view.animate().rotation(360f).alpha(0f));
    }

    /** Four copies burst out diagonally. */
    public static void playEffect4(ViewGroup container, Bitmap icon, int dx, int dy, View atView) {
        int step = Math.max(atView.getWidth(), atView.getHeight());
        for (int i = 0; i < 4; i++) {
            ImageView view = addIcon(container, icon, dx, dy, atView);
            float x = (i % 2 == 0 ? -1 : 1) * step;
            float y = (i < 2 ? -1 : 1) * step;
            finish(container, view, view.animate().translationXBy(x).translationYBy(y).alpha(0f));
        }
    }

    /** Drops below the key and fades out. */
    public static void playEffect5(ViewGroup container, Bitmap icon, int dx, int dy, View atView) {
        ImageView view = addIcon(container, icon, dx, dy, atView);
        finish(container, view, view.animate().translationYBy(atView.getHeight()).alpha(0f));
    }

    /** Pops up from nothing and shrinks away. */
    public static void playEffect6(ViewGroup container, Bitmap icon, int dx, int dy, View atView) {
        final ImageView view = addIcon(container, icon, dx, dy, atView);
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(DURATION / 2).withEndAction(new Runnable() {
            @Override
            public void run() {
                finish((ViewGroup) view.getParent(), view, view.animate().scaleX(0f).scaleY(0f));
            }
        }).start();
    }

    /** The icon placed centred over atView (plus dx, dy), in container coordinates. */
    static ImageView addIcon(ViewGroup container, Bitmap icon, int dx, int dy, View atView) {
        ImageView view = new ImageView(container.getContext());
        view.setImageBitmap(icon);
        container.addView(view, new ViewGroup.LayoutParams(icon.getWidth(), icon.getHeight()));
        int[] at = new int[2];
        int[] origin = new int[2];
        atView.getLocationInWindow(at);
        container.getLocationInWindow(origin);
        view.setX(at[0] - origin[0] + (atView.getWidth() - icon.getWidth()) / 2f + dx);
        view.setY(at[1] - origin[1] + (atView.getHeight() - icon.getHeight()) / 2f + dy);
        return view;
    }

    static void finish(final ViewGroup container, final View view, ViewPropertyAnimator animator) {
        animator.setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (container != null) {
                    container.removeView(view);
                }
            }
        }).start();
    }
}
