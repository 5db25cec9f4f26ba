/*
 * Draws a themed settings icon and turns the whole target view into a button that leaves the
 * keyboard for the downloads screen. On click it hides the input window, switches to the menu
 * board, then starts MyDownloadsActivity from the application context. The type string it passes
 * comes from the fun type given at construction. bindModel never reads its model.
 */
package daldadex;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.core.motion.a_2;
import androidx.core.graphics.drawable.DrawableCompat;

import app.board.BoardType;
import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;
import com.bralerix.ui.MyDownloadsActivity;
import app.keyboard.draw.InputViewUtils;
import app.startup2.AppContextHolder;
import app.theme.ThemeManager;

public final class SettingsCategoryButton extends DaldaDexItem {

    /**
     * Chooses the downloads tab: the emoticon type maps to "emoticon", and every other value,
     * including null, maps to "theme".
     */
    public FunModel.FunType funType;

    public SettingsCategoryButton(FunModel.FunType type) {
        funType = type;
    }

    @Override
    public final void bindModel(DaldaDexModel model) {

        AppCompatImageView imageView = new AppCompatImageView(viewTarget.getContext());
        int sizePx = a_2.c(24);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(sizePx, sizePx));
        imageView.setImageResource(R.drawable.ic_kb_topbar_setting);
        // The drawable is wrapped so DrawableCompat can tint it, and the tinted wrapper is set
        // back on the view.
        final Drawable wrappedDrawable = DrawableCompat.wrap(imageView.getDrawable());
        DrawableCompat.setTint(wrappedDrawable, ThemeManager.Holder.INSTANCE.getIntKey("emojiBaseContainerColor"));
        imageView.setImageDrawable(wrappedDrawable);
        viewTarget.current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LatinIME.instance.hideWindow();
                InputViewUtils.dispatchEvent(BoardType.BOARD_MENU);
                String type = funType == FunModel.FunType.FUN_TYPE_EMOTICON ? "emoticon" : "theme";
                Intent intent = MyDownloadsActivity.newIntent(AppContextHolder.getInstance().getContext(), type);
                // NEW_TASK is required because the start comes from a non-Activity context.
                // CLEAR_TOP closes any activities above an existing instance in its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AppContextHolder.getInstance().getContext().startActivity(intent);
            }
        });
        viewTarget.addChild(imageView);
    }

    @Override
    public final void unbind() {

    }
}
