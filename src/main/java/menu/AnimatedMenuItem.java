/*
 * Builds a keyboard menu entry whose icon can play a one-off attention animation and whose click
 * opens the theme section of EntryActivity. createView inflates the item layout, applies the
 * title, icon and red dot, and creates the MenuAction that getListener returns. refresh then syncs
 * the red dot from the Checker. When animationType is not 1, refresh also decides from the shared
 * AiPicToPicHost flags and CrossProcessLock whether to run the animation. onDismiss cancels any
 * running animator, and because refresh touches views, createView must run first.
 */
package menu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.entry.EntryActivity;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.process.CrossProcessLock;
import app.startup2.AppContextHolder;
import app.theme.ThemeManager;
import navigation.ActivityStarter;
import host.AiPicToPicHost;
import push.PushMsgRedDots;
import track.EntrySource;

public final class AnimatedMenuItem extends MenuItemBase {
    public String title;
    public int iconRes;
    public Drawable iconDrawable = null;
    public MenuAction listener;
    public ClickListener clickListener;
    public Checker checker;


    public ImageView iconView;
    public ImageView redPointView;
    public ObjectAnimator animator = null;
    /**
     * Initial red-dot state, applied once in createView; the theme click handler clears it after
     * it resets the theme red dot.
     */
    public boolean checked = false;//默认不要显示红点
    /**
     * Any value other than 1 passes the refresh gate, but only 2, 3 and 4 build an animator.
     */
    public int animationType = 1;// 1：不执行动画，2：缩放，3：水平抖动，4：垂直抖动

    public AnimatedMenuItem() {
    }


    public void refresh() {
        // Without a Checker the red dot keeps whatever createView set; with one, redPointView must
        // already exist.
        if (null != checker) {
            if (checker.isOn()) {
                redPointView.setVisibility(View.VISIBLE);
            } else {
                redPointView.setVisibility(View.GONE);
            }
        }
        if (animationType != 1) {
            // Three conditions must all hold: pending is set, the lock reports clothes, and played
            // is already true. For example, pending=true with played=false leaves both flags
            // untouched and shows nothing.
            boolean shouldStart = AiPicToPicHost.pending;

            if (shouldStart) {
                CrossProcessLock lock = CrossProcessLock.getInstance();
                if (lock.isClothes()) {
                    shouldStart = AiPicToPicHost.pending;
                    if (shouldStart && AiPicToPicHost.played) {
                        shouldStart = true;
                        // Both shared flags are reset here, so the animation plays once per
                        // pending request; a later refresh sees pending false and skips.
                        AiPicToPicHost.pending = false;
                        AiPicToPicHost.played = false;
                    } else if (shouldStart && !AiPicToPicHost.played) {
                        // 从未启动这个动画
                        shouldStart = false;
                    }

                    if (shouldStart) {
                        if (null != iconView) {
                            if (animationType == 2) {
                                PropertyValuesHolder two_action_one = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f); // 先放大再回到原来的大小
                                PropertyValuesHolder two_action_two = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f); // 先放大再回到原来的大小
                                animator = ObjectAnimator.ofPropertyValuesHolder(iconView, two_action_one, two_action_two);
                                // A repeat count of 3 means four plays in total, so 4 x 800 ms =
                                // 3.2 s of pulsing to 120% and back.
                                animator.setRepeatCount(3);
                                animator.setDuration(800);
                                animator.addListener(new AnimationStartListener());
                                animator.setInterpolator(new LinearInterpolator());
                            } else if (animationType == 3) {
                                // Seven keyframes over 800 ms give six steps of about 133 ms each,
                                // with two 25-pixel nudges to the left; with repeat count 3 this
                                // runs four times.
                                animator = ObjectAnimator.ofFloat(iconView, "translationX", 0f, 0f, -25f, 0f, -25f, 0f, 0f);
                                animator.setRepeatCount(3);
                                animator.setDuration(800);
                            } else if (animationType == 4) {
                                // Same keyframes as the horizontal shake, applied upward on the Y
                                // axis.
                                animator = ObjectAnimator.ofFloat(iconView, "translationY", 0f, 0f, -25f, 0f, -25f, 0f, 0f);
                                animator.setRepeatCount(3);
                                animator.setDuration(800);
                            }
                            // The field is read once into a local so the null check and start act
                            // on the same object; an animator that is already running is not
                            // restarted.
                            Animator animator = this.animator;
                            if (null != animator && !animator.isRunning()) animator.start();
                        }
                        // Reached whenever the animation was due, whether or not iconView existed.
                        CrossProcessLock.getInstance().updateClothesState();
                    }
                }
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated without a parent; view must be set before setTitle and setIconRes, which return
        // early while it is null.
        view = inflater.inflate(R.layout.layout_menu_item_new, null);
        setTitle(title);
        // A positive resource id wins and gets the theme tint; otherwise iconDrawable is shown
        // untinted, and it may be null.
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
        checked = (this.checked);
        if (checked) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.GONE);
        }

        // Does nothing unless clickListener is non-null; the interface declares no methods, so a
        // non-null value only enables the action.
        listener = () -> {
            if (clickListener != null) {
                Context context = AppContextHolder.getInstance().getContext();
                EntrySource.from = "keyboard_menu_theme";
                // Dispatches the menu board event and hides the keyboard window before launching
                // EntryActivity with key_target 2 and key_child_tab -1.
                InputViewUtils.dispatchEvent(BoardType.BOARD_MENU);
                LatinIME.k.hideWindow();
                Intent intent = new Intent(context, EntryActivity.class);
                intent.putExtra("launcher_type", "0");
                intent.putExtra("key_target", 2);
                intent.putExtra("key_child_tab", -1);
                intent.putExtra("key_source", "theme_more");
                intent.addFlags(335544320);
                intent.putExtra("from_third", true);
                ActivityStarter.start(context, intent);
                PushMsgRedDots.RedDotType type = PushMsgRedDots.RedDotType.RD_KB_THEME;
                // Only when the theme red dot reads 1 is setRedDot called for it and this item's
                // dot hidden.
                if (PushMsgRedDots.getRedDot(type) == 1) {
                    PushMsgRedDots.setRedDot(type);
                    checked = false;
                    redPointView.setVisibility(View.GONE);
                }
            }
        };

        return view;
    }

    /**
     * Stores the id even without a view so createView can apply it later; the tint comes from the
     * theme key colorSuggested (default 0), blended with MULTIPLY.
     */
    public final void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        if (view == null) return;
        iconView = (ImageView) view.findViewById(com.applovin.sdk.R.id.image);
        iconView.setImageResource(iconRes);
        int colorInt = ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0);
        iconView.setColorFilter(colorInt, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Follows the same pattern as setIconRes: the title is always stored, but it is rendered and
     * colored with colorSuggested only once a view exists.
     */
    public final void setTitle(String title) {
        this.title = title;
        if (view == null) return;
        AppCompatTextView textView = (AppCompatTextView) view.findViewById(androidx.media.R.id.text);
        int colorInt = ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0);
        textView.setTextColor(colorInt);
        textView.setText(title);
    }



    @Override
    public final void onDismiss() {
        // Dropping the reference after cancel lets the next eligible refresh build a fresh
        // animator.
        Animator animator = this.animator;
        if (null != animator) {
            animator.cancel();
            this.animator = null;
        }
    }

    public final MenuAction getListener() {
        return this.listener;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Polled by refresh to show or hide the red dot.
     */
    public interface Checker {
        boolean isOn();
    }

    public interface ClickListener {
    }




}
