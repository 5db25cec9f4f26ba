/*
 * Binds one bottom-bar tab of a fun panel to a content type. On model binding it wires clicks,
 * reads the tab's red-dot type, refreshes the dot and registers on the default EventBus until
 * unbind. A click selects the type in the container view and posts an event of type 25 carrying
 * the type, so every registered tab, this one included, updates its selected state. Events of type
 * 26 make each tab recompute its dot, whose rules for the emotion type also depend on preference
 * flags and the preview page.
 */
package taldalia;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bralerix.ui.tryout.KeyboardPreviewPage;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;
import com.bralerix.inputmethod.keyboard.ui.view.fun.FunContainerView;

import app.emoticon.EmoticonCache;

import prefs.DauPrefs;

import event.EmojiEvent;

import popup.EmoticonPopup;
import popup.PopupManager;

import push.PushMsgRedDots;

import util.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FunTypeItem extends FunItem {

    public final FunModel.FunType funType;
    public ImageButton button;
    public PushMsgRedDots.RedDotType redDotsType;
    public ImageView redDot;
    public FunContainerView container;

    public FunTypeItem(FunModel.FunType funType) {
        this.funType = funType;
    }

    @Override
    public final void onModelBound(FunModel model) {
        viewTarget.holderFor(R.id.fun_bottom_image).setClickListener(this);
        redDot = (ImageView) viewTarget.holderFor(R.id.fun_bottom_red_dot).current;
        button = (ImageButton) viewTarget.holderFor(R.id.fun_bottom_image).current;
        button.setOnClickListener(this);
        redDotsType = model.getRedDotsType();
        // Must run after redDot and redDotsType are assigned; while either is null it does
        // nothing.
        updateRedDot();
        // Paired with the unregister in unbind.
        EventBus.getDefault().register(this);
    }

    public final void updateRedDot() {
        if (redDot != null && redDotsType != null) {
            // The dot shows only when the stored value is exactly 1; any other value hides it.
            final int v = PushMsgRedDots.getRedDot(redDotsType);
            if (1 == v) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
            // For the emotion type, the generic result is overridden. The dot is hidden while the
            // preview page is shown. It is shown with the plain red dot when all three flags hold.
            // Otherwise it is shown with the update image while the first-install value is still
            // "0", and in any other case the result above stays.
            final boolean isEmojiEmoticon = (PushMsgRedDots.RedDotType.RD_KB_EMOTION == redDotsType);
            if (isEmojiEmoticon) {
                if (KeyboardPreviewPage.isShown()) {
                    redDot.setVisibility(View.GONE);
                    return;
                }
                if (PrefUtils.getBoolean("keyboard_display_reddot_emoticon", true)
                        && PrefUtils.getBoolean("display_reddot_emoticon", true)
                        && EmoticonCache.isTextFaceTabEnabled()) {
                    redDot.setVisibility(View.VISIBLE);
                    redDot.setImageResource(R.drawable.red_dot);
                } else {
                    final String isFirstInstall = DauPrefs.getString("emoji_emotion_tab_red1", "0");
                    if ("0".equals(isFirstInstall)) {
                        redDot.setVisibility(View.VISIBLE);
                        redDot.setImageResource(R.drawable.menu_img_update);
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // The container is looked up lazily from the root view and cached; if not found, the
        // lookup is retried on the next click.
        if (container == null) {
            container = viewTarget.current.getRootView().findViewById(R.id.container_view);
        }
        if (container != null) {
            container.selectType(funType, true);
        }
        EventBus.getDefault().post(new EmojiEvent(25, funType));
        button.setSelected(true);
        // Seen-state bookkeeping happens only when the dot is visible at click time.
        if (redDot != null && redDot.getVisibility() == View.VISIBLE) {
            final boolean isEmoji = (PushMsgRedDots.RedDotType.RD_KB_EMOTION == redDotsType);
            if (isEmoji) {
                if (PrefUtils.getBoolean("keyboard_display_reddot_emoticon", true)
                        && PrefUtils.getBoolean("display_reddot_emoticon", true)
                        && EmoticonCache.isTextFaceTabEnabled()) {
                    PopupManager.getInstance().show(EmoticonPopup.class, null);
                    // Clearing this flag means the popup appears once, and later refreshes take
                    // the update-image branch.
                    PrefUtils.putBoolean("keyboard_display_reddot_emoticon", false);
                }
            }
            redDot.setVisibility(View.GONE);
            // Records the dot for this type as seen.
            PushMsgRedDots.setRedDot(redDotsType);
            if (isEmoji) {
                final String isFirstInstall = DauPrefs.getString("emoji_emotion_tab_red1", "0");
                if ("0".equals(isFirstInstall)) {
                    PrefUtils.putString("emoji_emotion_tab_red1", "1");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        if (event.type == 25) {
            // Selection uses reference equality on the type, so every other tab deselects itself.
            button.setSelected(event.data == funType);
            if (button.getVisibility() != View.VISIBLE) {
                button.setVisibility(View.VISIBLE);
            }
        } else if (event.type == 26) {
            updateRedDot();
        }
    }

    @Override
    public final void unbind() {
        EventBus.getDefault().unregister(this);
    }
}
