/*
 * Shows or hides a toolbar entry according to x_2.g0(), and on click logs an entry click and opens
 * the options UI of the running keyboard service. bindEntry sets the listener, applies visibility
 * once and subscribes to EventBus, so that each type-7 EmojiEvent applies visibility again on the
 * main thread. unbind drops the subscription.
 */
package app.gravity;

import android.view.View;

import com.android.billingclient.api.x_2;
import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import com.bralerix.ui.tryout.KeyboardPreviewPage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import stats.Analytics;
import event.EmojiEvent;
import app.input.AppLocale;
import app.ui.bind.ModelBinder;

public final class LoginEntry extends ModelBinder {
    public SettingsClickListener clickListener = new SettingsClickListener();

    public LoginEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel model) {
        viewTarget.setClickListener(clickListener);
        updateVisibility();
        EventBus.getDefault().register(this);
    }

    public final void updateVisibility() {
        boolean isVisible = x_2.g0();
        if (isVisible) {
            viewTarget.setVisibility(View.VISIBLE);
        } else {
            viewTarget.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        switch (event.type) {
            // Other event types find no matching case, so they leave visibility unchanged.
            case 7:
                updateVisibility();
                break;
        }
    }

    @Override
    public final void unbind() {
        EventBus.getDefault().unregister(this);
    }

    public static final class SettingsClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // Clicks are ignored while the keyboard preview page is shown, so neither the
            // analytics call nor the options UI runs there.
            if (KeyboardPreviewPage.isShown())
                return;

            Analytics.getInstance().onEntryClicked();
            AppLocale.instance.showOptions(LatinIME.instance);
        }
    }
}
