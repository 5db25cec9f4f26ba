/*
 * Builds the keyboard menu entry for sounds. createView inflates the sound item layout, applies
 * the title, icon and an optional custom red dot, and creates a MenuAction that opens
 * EntryActivity on its sound tab. refresh shows or hides the dot from the Checker. The setters
 * store values before the view exists and render them once createView has assigned view.
 */
package menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.entry.EntryActivity;

import app.startup2.AppContextHolder;
import app.theme.ThemeManager;
import navigation.ActivityStarter;
import track.EntrySource;

public final class SoundMenuItem extends MenuItemBase {
    public String title;
    public int iconRes;
    public Drawable iconDrawable;
    public ClickListener clickListener;
    public Checker checker;
    public MenuAction listener;


    public ImageView iconView;
    public boolean checked = false;
    public ImageView redPointView;
    public Drawable redPointDrawable;
    public int redPointRes;

    public SoundMenuItem() {
    }


    /**
     * When a Checker is set, redPointView must already be inflated by createView.
     */
    public void refresh() {
        if (null != checker) {
            if (checker.isOn()) {

                redPointView.setVisibility(View.VISIBLE);
            } else {
                redPointView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Uses the sound variant of the item layout; the view ids looked up below must exist in
        // it.
        view = inflater.inflate(R.layout.layout_menu_item_sound_new, null);
        setTitle(title);
        if (iconRes > 0) {
            setIconRes(iconRes);
        } else {
            iconDrawable = (this.iconDrawable);
            if (null != view) {
                iconView = (ImageView) view.findViewById(com.applovin.sdk.R.id.image);
                iconView.setImageDrawable(iconDrawable);
            }
        }


        redPointView = view.findViewById(R.id.menu_red_point);
        // A custom dot image also makes the dot visible, but the checked block below runs
        // afterwards and decides the final visibility; for example, redPointRes set with checked
        // false ends hidden.
        if (redPointRes > 0) {
            redPointRes = (this.redPointRes);
            if (null != view) {
                redPointView.setImageResource(redPointRes);
                redPointView.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != this.redPointDrawable) {
                this.redPointDrawable = (this.redPointDrawable);
                if (null != view) {
                    redPointView.setImageDrawable(redPointDrawable);
                    redPointView.setVisibility(View.VISIBLE);
                }
            }
        }

        checked = (this.checked);
        if (checked) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.GONE);
        }

        listener = new MenuAction() {
            @Override
            public final void run() {
                // The interface declares no methods, so a non-null clickListener only enables the
                // launch.
                if (clickListener != null) {
                    EntrySource.from = "keyboard_menu_sound";
                    Context context = AppContextHolder.getInstance().getContext();
                    Intent intent = new Intent(context, EntryActivity.class);
                    intent.putExtra("launcher_type", "0");
                    intent.putExtra("key_target", 2);
                    // Targets the same entry screen as the theme item, but with tab 4 and
                    // sound-specific extras, tagging the source as keyboard_menu_sound.
                    intent.putExtra("key_child_tab", 4);
                    intent.putExtra("key_source", "keyboard_sound");
                    intent.addFlags(335544320);
                    intent.putExtra("from_third_sound", true);
                    ActivityStarter.start(context, intent);
                }
            }
        };

        return view;
    }

    public final void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        if (view == null) return;
        iconView = (ImageView) view.findViewById(com.applovin.sdk.R.id.image);
        iconView.setImageResource(iconRes);
        int colorInt = ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0);
        iconView.setColorFilter(colorInt, PorterDuff.Mode.MULTIPLY);
    }

    public final void setTitle(String title) {
        this.title = title;
        if (view == null) return;
        AppCompatTextView textView = (AppCompatTextView) view.findViewById(androidx.media.R.id.text);
        int colorInt = ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0);
        textView.setTextColor(colorInt);
        textView.setText(title);
    }


    public final MenuAction getListener() {
        return this.listener;
    }

    public final String getTitle() {
        return this.title;
    }

    public interface ClickListener {
    }

    public interface Checker {
        boolean isOn();
    }




}
