/*
 * Builds a generic icon-and-title menu entry whose click is forwarded to a ClickListener and whose
 * red dot can use a custom image and be toggled by a Checker. createView inflates the shared item
 * layout, fills in the title, icon and dot, and creates the MenuAction. For the item whose title
 * matches the location_title string, createView may also spin the icon once, consuming the
 * AiPicToPicHost pending flag and marking played. refresh only updates the dot and needs
 * createView to have run.
 */
package menu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.zombie.skull.R;

import app.process.CrossProcessLock;
import app.startup2.AppContextHolder;
import app.theme.ThemeManager;
import host.AiPicToPicHost;

public class IconMenuItem extends MenuItemBase {
    public String title;
    public int iconRes;
    public Drawable iconDrawable;
    public ClickListener clickListener;
    public Checker checker;
    public MenuAction listener;


    public ImageView iconView;
    /**
     * Initial dot visibility; it is applied after any custom dot image, so false hides even a
     * custom image.
     */
    public boolean checked = false;//默认不要显示红点
    public ImageView redPointView;
    public int redPointRes;
    public Drawable redPointDrawable;

    public IconMenuItem() {
    }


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
        view = inflater.inflate(R.layout.layout_menu_item_new, null);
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
        // A positive redPointRes takes precedence over redPointDrawable; with neither, the
        // layout's default image stays.
        if (redPointRes > 0) {
            redPointRes = (this.redPointRes);
            if (null != view) {
                redPointView.setImageResource(redPointRes);

            }
        } else {
            if (null != this.redPointDrawable) {
                this.redPointDrawable = (this.redPointDrawable);
                if (null != view) {
                    redPointView.setImageDrawable(redPointDrawable);

                }
            }
        }

        checked = (this.checked);
        if (checked) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.GONE);
        }

        // Passes the item itself to onClick, so one listener can serve several items.
        listener = () -> {
            if (clickListener != null) {
                clickListener.onClick(IconMenuItem.this);
            }
        };

        Context app = AppContextHolder.getInstance().getContext();
        String location_title = app.getResources()
                .getString(R.string.location_title);
        // Compares against the localized string, so the spin is tied to the displayed title rather
        // than to an id.
        if (location_title.equals(title)) {
            if (AiPicToPicHost.pending) {
                CrossProcessLock lock = CrossProcessLock.getInstance();
                if (lock.isClothes()) {
                    boolean shouldStart = AiPicToPicHost.pending;
                    // The first time (played false) it spins and sets played true, which
                    // AnimatedMenuItem.refresh later requires; once played is true, the spin is
                    // skipped.
                    if (shouldStart && AiPicToPicHost.played) {
                        shouldStart = false;
                    } else if (shouldStart && !AiPicToPicHost.played) {// 仅限第一次
                        AiPicToPicHost.pending = false;
                        shouldStart = true;
                        AiPicToPicHost.played = true;
                    }
                    if (shouldStart && null != iconView) {
                        // One full turn about the vertical axis over 1.2 s, run once.
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(iconView, "rotationY", 0f, 360f);
                        animator1.setDuration(1200);
                        animator1.start();
                    }
                }
                // Runs whenever pending was set, even if the lock did not report clothes, so
                // pending is always false after this block.
                CrossProcessLock.getInstance().updateClothesState();
                AiPicToPicHost.pending = false;
            }
        }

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
        void onClick(IconMenuItem iconMenuItem);
    }

    public interface Checker {
        boolean isOn();
    }
}
