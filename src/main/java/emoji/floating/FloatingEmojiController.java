/*
 * Drives a repeating floating-emoji effect. While the controller is marked visible, DisplayTask
 * calls the click listener with the stored emoji, draws a copy of the anchor view into the emoji
 * panel's FloatingEmojiLayout with an "x N" counter, and re-posts itself on the handler after
 * delay. SpeedUpTask runs separately on the same handler and lowers that delay in 20 ms steps to
 * 80 ms. Both tasks share the handler, delay, clickCount and visible flag through the singleton.
 * Once updateState clears visible, the next DisplayTask run resets delay to 200 and drops the
 * handler, emoji, listener and anchor, which ends the loop.
 */
package emoji.floating;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.r_2;

import app.board.BoardType;
import app.emoji.EmojiItem;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import app.keyboard.draw.InputViewUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clipboard2.EmojiPanel;

import com.bralerix.inputmethod.keyboard.emoji.floatingemoji.FloatingEmojiLayout;

public final class FloatingEmojiController {

    /**
     * Runs both tasks. Each task returns at once when this is null, and DisplayTask sets it to
     * null when it finds the controller hidden.
     */
    public Handler handler;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public volatile static FloatingEmojiController instance = null;

    /**
     * Milliseconds between DisplayTask runs. It starts at 200, is lowered by SpeedUpTask, and is
     * set back to 200 when a run finds the controller hidden.
     */
    public long delay = 200L;

    public AtomicBoolean visible = new AtomicBoolean(false);

    /**
     * Counts DisplayTask repeats since the last hide. updateState resets it to 0, and the floating
     * image stops being drawn once it passes 99.
     */
    public AtomicInteger clickCount = new AtomicInteger(0);

    /**
     * Weak, so the controller does not keep the pressed view alive; the drawing step is skipped
     * once the view has been collected.
     */
    public WeakReference<View> anchorView;

    public OnEmojiClickListener clickListener;

    public EmojiItem emoji;

    public SpeedUpTask speedUpTask = new SpeedUpTask(this);

    public DisplayTask displayTask = new DisplayTask(this);

    /**
     * Creates the shared controller lazily. The second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static FloatingEmojiController getInstance() {
        if (instance == null) {
            synchronized (FloatingEmojiController.class) {
                if (instance == null) {
                    instance = new FloatingEmojiController();
                }
            }
        }
        return instance;
    }

    public interface OnEmojiClickListener {
        void onClick(EmojiItem item);
    }

    /**
     * Sets the visible flag. Hiding with dispatchEvent true also sends the FLOATING_EMOJI board
     * event and zeroes clickCount, so the next loop counts from 1. Any call with dispatchEvent
     * true ends by calling r_2.c with the default EventBus.
     */
    public final void updateState(boolean visible, boolean dispatchEvent) {
        if (this.visible != null) {
            this.visible.set(visible);
            if (!visible && dispatchEvent) {
                InputViewUtils.dispatchEvent(BoardType.FLOATING_EMOJI);
                clickCount.set(0);
            }
        }
        if (dispatchEvent) {
            r_2.c(39, null, EventBus.getDefault());
        }
    }

    public static final class DisplayTask implements Runnable {
        private final FloatingEmojiController controller;

        public DisplayTask(FloatingEmojiController handler) {
            controller = handler;
        }

        /**
         * One tick of the repeat loop. The loop stays alive only through the re-post at the end,
         * so a hidden controller, or a missing emoji, anchor or listener, ends it.
         */
        @Override
        public final void run() {
            if (controller.handler == null) {
                return;
            }
            // When hidden, clear everything the loop holds so later SpeedUpTask runs find no
            // handler, and the next loop starts again at the slower 200 ms pace.
            if (!FloatingEmojiController.getInstance().isVisible()) {
                FloatingEmojiController.getInstance().delay = 200L;
                controller.handler.removeCallbacks(controller.displayTask);
                controller.handler = null;
                controller.emoji = null;
                controller.clickListener = null;
                if (controller.anchorView != null) {
                    controller.anchorView.clear();
                    controller.anchorView = null;
                }
                return;
            }
            EmojiItem item = controller.emoji;
            if (item != null && controller.anchorView != null) {
                // The listener fires on every tick, even after the count passes 99 or the anchor
                // view is gone; only the drawing below depends on those.
                if (controller.clickListener != null) {
                    controller.clickListener.onClick(item);
                    FloatingEmojiController current = FloatingEmojiController.getInstance();
                    View view = controller.anchorView.get();
                    if (view != null) {
                        BoardType type = BoardType.FLOATING_EMOJI;
                        InputViewUtils.sendIntentToPanel(type, null);
                        EmojiPanel panel = (EmojiPanel) InputViewUtils.getPanel(type);
                        if (panel != null) {
                            current.clickCount.incrementAndGet();
                            FloatingEmojiLayout layout = panel.emojiLayout;
                            // Drawing stops after the 99th count, which is also the count that
                            // calls onMaxCount below.
                            if (layout != null && FloatingEmojiController.getInstance().clickCount.get() <= 99
                                    && FloatingEmojiController.getInstance().isVisible()) {
                                View previous = layout.emojiView;
                                // Detach the previous image's layout listener before it is
                                // replaced, so the old image stops notifying the layout.
                                if (previous != null && previous.getViewTreeObserver() != null) {
                                    layout.emojiView.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(layout.globalLayoutListener);
                                }
                                // Drop image views left from earlier clicks
                                try {
                                    int childCount = layout.getChildCount();
                                    if (childCount > 1) {
                                        for (int i = 0; i < childCount; i++) {
                                            if (layout.getChildAt(i) instanceof ImageView) {
                                                layout.removeViewAt(i);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                layout.setVisibility(View.VISIBLE);
                                Context context = view.getContext();
                                layout.emojiView = new ImageView(context);
                                layout.emojiView.setScaleType(ImageView.ScaleType.FIT_XY);
                                int width = view.getWidth();
                                int height = view.getHeight();
                                int[] location = new int[2];
                                view.getLocationOnScreen(location);
                                // Screen x is shifted by the keyboard container's left margin so
                                // that startRect is relative to the container. For example, a view
                                // at screen x 300 with width 100 and margin 20 gives left 280 and
                                // right 380.
                                View root = InputViewUtils.getKeyboardContainer();
                                int leftMargin;
                                if (root != null) {
                                    leftMargin = ((RelativeLayout.LayoutParams) root.getLayoutParams()).leftMargin;
                                } else {
                                    leftMargin = 0;
                                }
                                // A TextView anchor is captured as a bitmap from its drawing
                                // cache, and an ImageView anchor reuses its drawable. Both start
                                // from the view's full on-screen bounds.
                                if (view instanceof TextView) {
                                    view.buildDrawingCache();
                                    Bitmap drawingCache = view.getDrawingCache();
                                    layout.emojiView.setImageBitmap(drawingCache);
                                    layout.startRect = new Rect(location[0] - leftMargin, location[1],
                                            location[0] + width - leftMargin, location[1] + height);
                                }
                                if (view instanceof ImageView) {
                                    Drawable drawable = ((ImageView) view).getDrawable();
                                    layout.emojiView.setImageDrawable(drawable);
                                    layout.startRect = new Rect(location[0] - leftMargin, location[1],
                                            location[0] + width - leftMargin, location[1] + height);
                                }
                                // For a FrameLayout whose first child is an ImageView, the child's
                                // drawable and size replace the frame's. Each startRect edge is
                                // offset by the frame space left over after the child and the
                                // padding.
                                boolean isFrame = view instanceof FrameLayout;
                                if (isFrame) {
                                    ViewGroup group = (FrameLayout) view;
                                    if (group.getChildCount() > 0) {
                                        View child = group.getChildAt(0);
                                        if (child instanceof ImageView) {
                                            // Start from the image inside the frame
                                            Drawable drawable = ((ImageView) child).getDrawable();
                                            layout.emojiView.setImageDrawable(drawable);
                                            width = child.getWidth();
                                            height = child.getHeight();
                                            int left = view.getWidth() - width - view.getPaddingLeft();
                                            int right = view.getHeight() - width - view.getPaddingRight();
                                            int top = view.getWidth() - height - view.getPaddingTop();
                                            int bottom = view.getHeight() - height - view.getPaddingBottom();
                                            layout.startRect = new Rect(location[0] + left - leftMargin, location[1] + top,
                                                    location[0] + width + right - leftMargin, location[1] + height + bottom);
                                        }
                                    }
                                }
                                // Reset the start position and finished flag before the new image
                                // is added. The global layout listener is registered after
                                // addView, so it observes the new image.
                                layout.startY = location[1];
                                layout.finished = false;
                                layout.addView(layout.emojiView, new ViewGroup.LayoutParams(width, height));
                                layout.emojiView.getViewTreeObserver().addOnGlobalLayoutListener(layout.globalLayoutListener);
                                layout.initCountView(context);
                                if (layout.countView != null) {
                                    // A frame anchor gets the padded label " x N  ", and any other
                                    // anchor gets "x N".
                                    int count = FloatingEmojiController.getInstance().clickCount.get();
                                    if (isFrame) {
                                        layout.countView.setText(" x " + count + "  ");
                                    } else {
                                        layout.countView.setText("x " + count);
                                    }
                                    // The first count plays a larger 1.8-to-1.0 pop with duration
                                    // 200, and the end of that pop sets animationEnded. Later
                                    // counts play the 1.3-to-1.0 pulse only once that flag is
                                    // true. Count 99 calls onMaxCount instead of animating.
                                    if (count == 99) {
                                        layout.onMaxCount();
                                    } else if (count == 1) {
                                        layout.playScaleAnimation(layout.countView, 1.8F, 1.0F, 1.8F, 1.0F,
                                                new EmojiAnimationListener(layout), 200);
                                    } else if (layout.animationEnded.get()) {
                                        layout.playScaleAnimation(layout.countView, 1.3F, 1.0F, 1.3F, 1.0F, null, 150);
                                    }
                                }
                            }
                        }
                    }
                    // Re-post with the current delay, which SpeedUpTask may have shortened, so
                    // ticks come faster the longer the loop runs.
                    controller.handler.postDelayed(controller.displayTask, FloatingEmojiController.getInstance().delay);
                }
            }
        }
    }

    public static final class SpeedUpTask implements Runnable {
        private final FloatingEmojiController controller;

        public SpeedUpTask(FloatingEmojiController handler) {
            controller = handler;
        }

        // Shortens the repeat delay step by step until it reaches 80 ms
        @Override
        public final void run() {
            if (controller.handler == null) {
                return;
            }
            long delay = FloatingEmojiController.getInstance().delay;
            // The stop test is exact equality. Starting from 200, six steps of 20 (200, 180, 160,
            // 140, 120, 100, 80) land on 80 and end the chain, with each step 300 ms apart.
            if (80L == delay) {
                return;
            }
            FloatingEmojiController.getInstance().delay = delay - 20L;
            controller.handler.postDelayed(controller.speedUpTask, 300L);
        }
    }

    /**
     * A null flag counts as hidden.
     */
    public final boolean isVisible() {
        return visible != null && visible.get();
    }

}
