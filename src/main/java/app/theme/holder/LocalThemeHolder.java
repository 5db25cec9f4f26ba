/*
 * Binds one theme tile in a list whose items alternate their side margins by even and odd
 * position. It then shows either an action tile or a theme preview with remove, edit and
 * selected-mark controls. Finally it sets a click listener carrying the bound theme.
 */
package app.theme.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.widget.LocalThemeView;

import java.util.Objects;

import app.keyboard.ThemeDrawableProvider;
import app.theme.EmptyTheme;
import app.theme.Theme2;
import app.theme.ThemeManager;
import app.theme2.CustomThemeSource;

import recycler.BaseItemHolder;

public final class LocalThemeHolder extends BaseItemHolder {
    public OnThemeClickListener clickListener;
    /**
     * Side margins that are swapped between even and odd items; both are set once in the
     * constructor.
     */
    public int largeMargin, smallMargin;
    public LocalThemeView themeView;

    public interface OnThemeClickListener {
        void onThemeClick(LocalThemeView view, Theme2 theme);
    }

    public LocalThemeHolder(View itemView) {
        super(itemView);
        themeView = (LocalThemeView) itemView;
        smallMargin = androidx.constraintlayout.core.motion.a_2.c(6f);
        largeMargin = androidx.constraintlayout.core.motion.a_2.c(14f);
    }

    /**
     * fromDiy marks the list of user-made themes. Only there are remove and edit buttons offered,
     * and there the selected mark is always hidden.
     */
    public final void bind(final Theme2 theme, boolean fromDiy, int index) {

        // Even positions get the wide margin at the start and the narrow one at the end, odd
        // positions the reverse. The params are reassigned only when they differ, so rebinding an
        // unchanged tile requests no new layout.
        if (index % 2 == 0) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) themeView.contentLayout.getLayoutParams();
            if ((param.getMarginStart() != largeMargin) || (param.getMarginEnd() != smallMargin)) {
                param.setMarginStart(largeMargin);
                param.setMarginEnd(smallMargin);
                themeView.contentLayout.setLayoutParams(param);
            }
        } else {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) themeView.contentLayout.getLayoutParams();
            if ((param.getMarginStart() != smallMargin) || (param.getMarginEnd() != largeMargin)) {
                param.setMarginStart(smallMargin);
                param.setMarginEnd(largeMargin);
                themeView.contentLayout.setLayoutParams(param);
            }
        }
        LocalThemeView themeView = this.themeView;
        Objects.requireNonNull(themeView);
        int themeType = theme.themeType;
        bindContent:
        if (6 == themeType) {
            themeView.actionIcon.setImageResource(R.drawable.menu_mine_diy);
            themeView.actionText.setText(R.string.customized);
            themeView.actionLayout.setVisibility(View.VISIBLE);
        } else if (themeType == 8) {
            themeView.actionIcon.setImageResource(R.drawable.ic_theme_download_action);
            themeView.actionText.setText(R.string.add_emoticon);
            themeView.actionLayout.setVisibility(View.VISIBLE);
        } else {
            themeView.actionLayout.setVisibility(View.GONE);
            // Type 1 never gets remove or edit buttons, even in the DIY list.
            if (!fromDiy || themeType == 1) {
                themeView.removeButton.setVisibility(View.GONE);
                themeView.editButton.setVisibility(View.GONE);
            } else {
                if (theme instanceof CustomThemeSource) {
                    final CustomThemeSource source = (CustomThemeSource) theme;
                    // Edit is offered only for custom themes whose version is 1 or lower.
                    if (source.theme.version>1){
                        themeView.editButton.setVisibility(View.GONE);
                    } else {
                        themeView.editButton.setVisibility(View.VISIBLE);
                    }
                }
                if (theme instanceof ThemeDrawableProvider && ((ThemeDrawableProvider) theme).packageName.equals(themeView.removeButton.getContext().getPackageName())) {
                    // The theme bundled with this package cannot be removed
                    themeView.removeButton.setVisibility(View.GONE);
                } else {
                    themeView.removeButton.setVisibility(View.VISIBLE);
                }
            }
            if (7 == themeType && theme instanceof EmptyTheme) {
                // Loading a null model makes Glide show the error drawable, so an empty theme
                // displays the app icon.
                Glide.with(themeView.getContext()
                ).load((String) null).error(R.drawable.ic_icon)
                .into(themeView.previewImage);
            } else {
                Drawable drawable = theme.getBackground();
                if (drawable == null) {
                    themeView.previewImage.setImageResource(R.drawable.ic_icon);
                } else {
                    // The background is sized to the preview's current width and height before it
                    // is shown; a theme without one falls back to the app icon.
                    drawable.setBounds(0, 0, themeView.previewImage.getWidth(), themeView.previewImage.getHeight());
                    themeView.previewImage.setImageDrawable(drawable);
                }
            }
            if (ThemeManager.Holder.INSTANCE.isSameTheme(theme) && !fromDiy) {
                themeView.selectedMark.setVisibility(View.VISIBLE);
            } else {
                themeView.selectedMark.setVisibility(View.GONE);
            }
        }

        // A new listener is made on each bind, so a recycled view always clicks through to the
        // theme it was bound to last.
        themeView.setOnClickListener(new ThemeClickListener(this, theme));
    }
}
