/*
 * Binds the keyboard toolbar's theme entry button and drives its attention effect from EventBus
 * messages. bindEntry registers for events, captures the entry image and its drawable into the
 * static icon, installs the click listener, and then builds the animator, which reads entryImage
 * in its constructor, so that order matters. onMessageEvent runs on the main thread and either
 * hides the effect or, on type 34, schedules it and records the show count. unbind undoes the
 * registration and hides any effect. Clicks on the button or on the popup close the input window
 * and open the app's main tab.
 */
package app.theme.anim;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.ui.tryout.KeyboardPreviewPage;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import app.startup2.AppContextHolder;
import app.board.BoardType;
import app.engine.Intrinsics;
import app.keyboard.draw.InputViewUtils;
import app.splash.SplashArgs;
import app.ui.bind.ModelBinder;

import util.EmojiEggPrefs;

import event.EmojiEvent;

import stats.Analytics;

import util.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ThemeEntryController extends ModelBinder {
    /**
     * Static so the animator's popup can show the same drawable; each bindEntry overwrites it.
     */
    public static Drawable icon;
    /**
     * Set only after a type 34 event finds the image visible; cleared by unbind and by the
     * dismissing event types.
     */
    public boolean themeShown;
    public ImageView entryImage;
    public ThemeIconAnimator animator;

    public ThemeEntryController() {
        super(1);
    }

    @Override
    public final void unbind() {
        EventBus.getDefault().unregister(this);
        animator.dismissEffect();
        themeShown = false;
    }

    @Override
    public final void bindEntry(EntryModel untrackedCall) {
        EventBus.getDefault().register(this);
        ImageView img = (ImageView) viewTarget.holderFor(R.id.entry_image_button).current;
        entryImage = img;
        icon = img.getDrawable();
        view.setOnClickListener(new BoardClickListener());
        // Must come after entryImage is assigned: the animator copies entryImage as its anchor,
        // and a null anchor turns both showing and dismissing into no-ops.
        animator = new ThemeIconAnimator(this);
    }

    public final class BoardClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // Clicks are ignored while the keyboard preview page is open.
            if (KeyboardPreviewPage.isShown()) return;
            Analytics.getInstance().icon();
            PrefUtils.putBoolean("theme_icon_clicked_v2", true);
            boolean shown = themeShown;
            LatinIME inputMethod = LatinIME.k;
            // Hides the IME window and switches the board to the menu before launching, so the
            // keyboard is not left open behind the app.
            inputMethod.hideWindow();
            InputViewUtils.dispatchEvent(BoardType.BOARD_MENU);
            Intrinsics.entrySource = "keyboard_theme_toolbar";
            Context context = AppContextHolder.getInstance().getContext();
            SplashArgs args = new SplashArgs();
            args.setMainTab(0);
            EmojiEggPrefs.launch(context, args);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        switch (event.type) {
            case 22:
                animator.dismissEffect();
                themeShown = false;
                return;
            case 28:
            case 30:
            case 4:
            case 3:
            case 41:
            case 2:
                animator.dismissEffect();
                themeShown = false;
                return;
            case 34:
                // Acts only when the entry image is actually on screen; otherwise nothing is
                // scheduled and themeShown keeps its old value.
                if (entryImage.isShown()) {
                    ThemeIconAnimator animator = this.animator;
                    if (animator.anchor != null) {
                        // Clears any pending or visible effect first so repeated events do not
                        // stack popups. The count is incremented and persisted before the 300 ms
                        // delayed show, so a third event stores 3 even if the show later bails
                        // out.
                        animator.dismissEffect();
                        int newCount = ++animator.showCount;
                        PrefUtils.putInt("theme_anim_show_count_v2", newCount);
                        PrefUtils.putLong("theme_anim_first_show_time_v2", System.currentTimeMillis());
                        animator.anchor.postDelayed(animator.showEffect, 300L);
                    }
                    themeShown = true;
                }
                return;
            default:
        }
    }
}
