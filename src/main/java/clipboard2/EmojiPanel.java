/*
 * Hosts a FloatingEmojiLayout as a feature panel that is as tall as the input view and pinned to
 * the bottom of its parent. createView registers the panel on the default EventBus and builds a
 * new layout. onHide unregisters it, hides and empties the layout, and drops the reference, so
 * each show needs a new createView. While registered, events of type 40 refresh the layout.
 */
package clipboard2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.keyboard.draw.InputViewUtils;
import com.bralerix.inputmethod.keyboard.emoji.floatingemoji.FloatingEmojiLayout;

import event.EmojiEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import panel.BaseFeaturePanel;

public final class EmojiPanel extends BaseFeaturePanel {
    public FloatingEmojiLayout emojiLayout;

    @Override
    public void onVisible() {

    }

    @Override
    public View createView(ViewGroup parent) {
        // Registration happens on every createView and is undone only in onHide. EventBus throws
        // if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        emojiLayout = new FloatingEmojiLayout(parent.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // This fixed pixel height replaces the WRAP_CONTENT height passed above.
        params.height = InputViewUtils.getInputViewHeight();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        emojiLayout.setLayoutParams(params);
        emojiLayout.removeAllViews();
        return emojiLayout;
    }

    @Override
    public void onHide() {
        EventBus.getDefault().unregister(this);
        if (emojiLayout == null) {
            return;
        }
        if (emojiLayout.isShowing()) {
            FloatingEmojiLayout layout = emojiLayout;
            layout.showing.set(false);
            layout.setVisibility(View.GONE);
            layout.removeAllViews();
        }
        emojiLayout = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent msgEvent) {
        if (msgEvent.type == 40) {
            if (emojiLayout != null) {
                emojiLayout.refresh();
            }
        }
    }

    @Override
    public boolean isVisible() {
        return emojiLayout != null && emojiLayout.isShowing();
    }

    @Override
    public boolean dismissIfShowing() {
        // Unlike onHide, this discards the layout but leaves the EventBus registration in place,
        // so later events find emojiLayout null and are skipped.
        if (emojiLayout != null && emojiLayout.isShowing()) {
            FloatingEmojiLayout layout = emojiLayout;
            if (layout != null) {
                layout.showing.set(false);
                layout.setVisibility(View.GONE);
                layout.removeAllViews();
                emojiLayout = null;
            }
            return true;
        }
        return false;
    }
}
