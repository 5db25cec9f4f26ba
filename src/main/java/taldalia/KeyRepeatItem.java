/*
 * Turns the fun item's bottom image into a press-and-hold backspace key. A touch down sends one
 * backspace through the keyboard view's ActionListener and starts a RepeatThread, which keeps
 * sending backspaces after a start timeout. Lifting or cancelling the touch flags that thread to
 * stop. Each touch listener keeps one thread, and a new press cancels the previous thread first.
 */
package taldalia;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;

import app.inputstate.InputSession;
import app.keyboard.draw.InputViewUtils;
import app.startup2.AppContextHolder;

import sticker.ActionListener;

public final class KeyRepeatItem extends FunItem {

    /**
     * Installs a touch listener in place of the click listener that FunItem would set, which is
     * why onClick is empty.
     */
    @Override
    public final void onModelBound(FunModel model) {
        final View view = viewTarget.holderFor(R.id.fun_bottom_image).current;
        final RepeatTouchListener touchListener = new RepeatTouchListener(view.getContext());
        final ActionListener listener = InputViewUtils.getKeyboardView().getActionListener();
        // Without a keyboard action listener the touch listener keeps ActionListener.EMPTY, so
        // presses have no effect.
        if (listener != null) {
            touchListener.listener = listener;
        }
        view.setOnTouchListener(touchListener);
    }

    @Override
    public final void onClick(View v) {

    }

    public static final class RepeatTouchListener implements View.OnTouchListener {
        /**
         * Both values are read from integer resources. The thread uses them as milliseconds for
         * sleep and for its running total.
         */
        public final long startTimeout;
        public final long repeatInterval;
        public RepeatThread repeatThread;
        public ActionListener listener = ActionListener.EMPTY;

        public RepeatTouchListener(Context context) {
            final Resources resources = context.getResources();
            startTimeout = resources.getInteger(R.integer.config_key_repeat_start_timeout);
            repeatInterval = resources.getInteger(R.integer.config_key_repeat_interval);
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            boolean consumed;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onBackspacePressed();
                    // Synchronized with the up/cancel branch, so a down and an up on the same
                    // listener do not interleave while the thread is swapped.
                    synchronized (this) {
                        if (repeatThread != null) {
                            repeatThread.cancelled = true;
                            repeatThread = null;
                        }
                        repeatThread = new RepeatThread();
                        repeatThread.start();
                    }
                    consumed = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    synchronized (this) {
                        repeatThread.cancelled = true;
                        repeatThread = null;
                    }
                    consumed = true;
                    break;
                default:
                    consumed = false;
                    break;
            }
            return consumed;
        }

        /**
         * 长按重复间隔时间, 设定一个超上限时间
         */
        public final class RepeatThread extends Thread {

            public boolean cancelled = false;

            @Override
            public final void run() {
                // In this app's own editor the thread returns at once, so only the single
                // backspace from the touch down is sent.
                EditorInfo attribute = InputSession.instance.getEditorInfo();
                Context context = AppContextHolder.getInstance().getContext();
                // No repeating while typing into this app's own editor
                if (attribute != null
                        && context != null
                        && attribute.packageName != null
                        && attribute.packageName.equals(context.getPackageName())) {
                    return;
                }
                int count = 0;
                // count adds up the slept intervals. With a start timeout of 400 and an interval
                // of 50, the first repeat comes on the pass where count is 450. The loop gives up
                // once about 30000 ms have been summed, even if the finger stays down.
                while (count < 30000L && !cancelled) {
                    if (count > startTimeout) {
                        listener.onBackspacePressed();
                    }
                    count += repeatInterval;
                    try {
                        sleep(repeatInterval);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop goes on until it is cancelled
                        // or reaches the cap.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
