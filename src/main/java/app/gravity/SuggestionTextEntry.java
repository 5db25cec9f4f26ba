/*
 * Styles a set of suggestion text views and turns touches on them into key previews and event-bus
 * posts. bind receives a list of view ids, then colours and sizes each view and attaches one
 * shared touch listener. On press the listener shows a preview on the keyboard view and posts an
 * EmojiEvent with code 18. On release it queues the preview controller's message 0 after 70 ms,
 * then on a later looper pass posts an EmojiEvent with code 17 that carries the view's text.
 */
package app.gravity;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.keyboard.draw.InputViewUtils;
import event.EmojiEvent;
import app.keyboard.gesture.KeyPreviewController;
import app.theme.ThemeManager;
import app.view.holder.ItemBinder;

public final class SuggestionTextEntry extends ItemBinder {

    public SuggestionTouchListener touchListener = new SuggestionTouchListener();

    @Override
    public final void bind(Object object) {
        // The object must be an ArrayList of Integer view ids, otherwise a ClassCastException is
        // thrown.
        ArrayList<Integer> ids = (ArrayList<Integer>) object;
        // The size is already in whole pixels and is applied with COMPLEX_UNIT_PX, so it is not
        // converted a second time.
        float textSize = view.getResources().getDimensionPixelSize(R.dimen.suggestion_text_size);

        int suggestionColor = ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0);
        for (int id : ids) {
            TextView textView = (TextView) viewTarget.holderFor(id).current;
            textView.setTextColor(suggestionColor);
            textView.setOnTouchListener(touchListener);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public static final class SuggestionTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            KeyboardView keyboardView = InputViewUtils.getKeyboardView();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (keyboardView != null) {
                    int previewTextSizeInPx;
                    // A single character gets a preview 20% taller than the view (a 50 px view
                    // gives 60) and a text size of 0; longer text keeps the view height and its
                    // own text size.
                    int previewHeightInPx = (int) (view.getHeight() * 1.2);
                    AppCompatTextView textView = (AppCompatTextView) view;
                    if (textView.getText().length() > 1) {
                        previewTextSizeInPx = (int) textView.getTextSize();
                        previewHeightInPx = view.getHeight();
                    } else {
                        previewTextSizeInPx = 0;
                    }

                    // getX and getY are relative to the view's parent, so the preview is placed in
                    // the parent's coordinates.
                    keyboardView.previewController.showKeyPreview(null, textView.getText().toString(), (int) view.getX(), (int) view.getY(),
                            view.getWidth(), previewHeightInPx, previewTextSizeInPx);
                }
                EmojiEvent.EventPayload payload = new EmojiEvent.EventPayload();
                EventBus.getDefault().post(new EmojiEvent(18, payload));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (keyboardView != null) {
                    KeyPreviewController controller = keyboardView.previewController;
                    // Release does not remove the preview directly; it queues message 0 on the
                    // controller's handler with a 70 ms delay.
                    Message message = controller.handler.obtainMessage(0);
                    controller.handler.sendMessageDelayed(message, 70L);
                }
                String text = ((AppCompatTextView) view).getText().toString();
                // new Handler() uses the current thread's looper, so the select event is posted
                // after this touch dispatch has returned.
                new Handler().post(new SuggestionSelectRunnable(text));
            }
            // Returning true consumes every event, so the text views never run their own click
            // handling.
            return true;
        }

        public static final class SuggestionSelectRunnable implements Runnable {
            public final String text;

            public SuggestionSelectRunnable(String text) {
                this.text = text;
            }

            @Override
            public final void run() {
                EventBus.getDefault().post(new EmojiEvent(17, this.text));
            }
        }
    }

    @Override
    public final void unbind() {
    }
}
