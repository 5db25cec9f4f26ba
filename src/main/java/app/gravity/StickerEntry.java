/*
 * Binds the sticker entry on the toolbar and holds the state that StickerIconLoader reads and
 * writes: the bound model, the shared Glide options and the URL of the icon in use. A type-21
 * EmojiEvent posts a loader to the entry view. A click opens the emoji board with source and
 * red-dot extras and passes 3 to r_2.c. When the sticker_icon_time flag is on, the click also
 * stores the current icon URL as ignored and removes the mask image.
 */
package app.gravity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.r_2;

import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.ExecutorService;

import app.startup2.AppContextHolder;
import stats.Analytics;
import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import event.EmojiEvent;
import app.featureconfig.FeatureConfigManager;
import app.common.PrefsStore;
import app.ui.bind.ModelBinder;

public final class StickerEntry extends ModelBinder {
    public View.OnClickListener clickListener;
    public RequestOptions requestOptions;
    /**
     * This stays null until a loader records the URL it loaded or chose to skip. StickerIconLoader
     * treats null as a reason to load.
     */
    public String themeImageUrl = null;
    public EntryModel model;

    public StickerEntry() {
        super(1);
        clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analytics.getInstance().onEntryClicked();
                Intent intent = new Intent();
                // model is set only in bindEntry, so this listener depends on bindEntry having run
                // before the first click.
                intent.putExtra("red_dot", model.isRedDot());
                intent.putExtra("source", "toolbar_sticker");
                InputViewUtils.sendIntentToPanel(BoardType.BOARD_EMOJI, intent);
                r_2.c(3, null, EventBus.getDefault());
                if (isStickerIconTimeEnabled(StickerEntry.this)) {
                    String url = themeImageUrl;
                    PrefsStore.putString(AppContextHolder.getInstance().getContext().getApplicationContext(), "ignore_sticker_icon_theme_url", url);
                    ImageView stickerEntryMaskIcon = (ImageView) viewTarget.holderFor(R.id.entry_image_mask).current;
                    if (stickerEntryMaskIcon != null) {
                        View wrapper = viewTarget.current;
                        if (wrapper instanceof ViewGroup) {
                            ((ViewGroup) wrapper).removeView(stickerEntryMaskIcon);
                        }
                    }
                }
            }
        };
    }

    public static boolean isStickerIconTimeEnabled(StickerEntry entry) {
        ExecutorService executor = FeatureConfigManager.executor;
        // Because the default is "2", the flag is off unless the remote config holds exactly "1".
        return FeatureConfigManager.Holder.INSTANCE.getString("sticker_icon_time", "2").equals("1");
    }

    @Override
    public final void bindEntry(EntryModel model) {
        this.model = model;
        viewTarget.setClickListener(clickListener);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        if (event.type == 21) {
            StickerIconLoader stickerIconLoader = new StickerIconLoader(this);
            // Posting defers the load to the view's message queue instead of running it inside the
            // event dispatch.
            view.post(stickerIconLoader);
        }
    }

    @Override
    public final void unbind() {
        EventBus.getDefault().unregister(this);
    }
}
