package com.bralerix.inputmethod.keyboard.emoji.floatingemoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.keyboard.draw.InputViewUtils;

/**
 * The "emoji rain" layer over the keyboard: each repeat of a held emoji key sends a copy of the key's
 * emoji ({@link #emojiView}, placed on {@link #startRect}) flying up and fading, with a "x N" count
 * beside the key that pops on each new emoji.
 */
public class FloatingEmojiLayout extends RelativeLayout {
    public final AtomicBoolean showing = new AtomicBoolean(true);
    public final AtomicBoolean animationEnded = new AtomicBoolean(true);
    public ImageView emojiView;
    public Rect startRect;
    public int startY;
    public boolean finished;
    public TextView countView;

    // once the new emoji is laid out: from its key up to the top of the layer, then gone
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            ImageView view = emojiView;
            if (view == null || finished || startRect == null) {
                return;
            }
            finished = true;
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int[] origin = new int[2];
            getLocationOnScreen(origin);
            view.setX(startRect.left - origin[0]);
            view.setY(startRect.top - origin[1]);
            view.animate().translationYBy(-(startY - origin[1]) - startRect.height()).alpha(0f).setDuration(800)
                    .withEndAction(() -> removeView(view)).start();
        }
    };

    public FloatingEmojiLayout(Context context) {
        super(context);
        setClipChildren(false);
    }

    public boolean isShowing() {
        return showing.get() && getVisibility() == View.VISIBLE;
    }

    /** The layer sized to the keyboard again (the keyboard height changed). */
    public void refresh() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = InputViewUtils.getInputViewHeight();
            setLayoutParams(params);
        }
    }

    /** The count label beside the emoji's key, made once. */
    public void initCountView(Context context) {
        if (countView == null) {
            countView = new TextView(context);
            countView.setTextColor(Color.WHITE);
            countView.setShadowLayer(4f, 0f, 0f, Color.BLACK);
            countView.setGravity(Gravity.CENTER);
        }
        if (countView.getParent() == null) {
            addView(countView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (startRect != null) {
            int[] origin = new int[2];
            getLocationOnScreen(origin);
            countView.setX(startRect.right - origin[0]);
            countView.setY(startRect.top - origin[1]);
        }
    }

    /** The most emojis (99): the count pops one last time. */
    public void onMaxCount() {
        if (countView != null) {
            playScaleAnimation(countView, 2.0F, 1.0F, 2.0F, 1.0F, null, 300);
        }
    }

    public void playScaleAnimation(View view, float fromX, float toX, float fromY, float toY,
                                   Animation.AnimationListener listener, long duration) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        if (listener != null) {
            animationEnded.set(false);
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }
}
