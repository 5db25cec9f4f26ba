/*
 * Lays out shortcut entries in three places: a left container, a right container and a centre
 * logo. setEntries stores a list and rebuilds the views through refreshEntries. The panel also
 * registers with the default EventBus so EmojiEvent messages can rebuild the list, refresh it or
 * toggle a red-dot image. It unregisters and unbinds every entry holder when it is detached.
 */
package app.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import stats.Analytics;
import event.EmojiEvent;
import app.keyboard.draw.EntryViewFactory;
import app.theme.ThemeManager;
import coroutines.DimensionUtils;
import app.view.holder.ViewHolderGroup;

/**
 * 结果面板 —— 快捷键面板
 */
public final class EntryPanel extends RelativeLayout implements VisibilityTarget {

    /**
     * The list last passed to setEntries; setEntries compares by reference, so changing this list
     * in place needs refreshEntries to show the change.
     */
    public List<EntryModel> entries;
    public LinearLayout leftContainer;
    public LinearLayout rightContainer;
    public ImageView centerLogo;
    /**
     * Holds a ViewHolderGroup for each placed view, including the centre logo;
     * onDetachedFromWindow unbinds every one.
     */
    public ArrayList entryControllers;
    /**
     * Records only the entries placed in the right container.
     */
    public ArrayList usedModels = new ArrayList();

    public EntryPanel(Context context) {
        super(context);

        // 将view快捷键面板的view(包括左+右面板)添加到该面板上来
        View view = LayoutInflater.from(getContext()).inflate(R.layout.function_entry_view, this);

        leftContainer = view.findViewById(R.id.entry_left_container);
        rightContainer = view.findViewById(R.id.entry_right_container);
        centerLogo = view.findViewById(R.id.entry_center_logo);

        entryControllers = new ArrayList<>();
    }

    /**
     * 设置快捷键
     */
    public final void setEntries(List<EntryModel> entries) {
        // Registration is checked on every call, so repeated calls never register twice, and a
        // call after detach registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The same list reference returns early with no rebuild.
        if (this.entries == entries) {
            return;
        }
        this.entries = entries;
        refreshEntries();
    }

    public final void refreshEntries() {
        if (this.entries != null) {
            // 刷新面板
            centerLogo.setVisibility(VISIBLE);
            rightContainer.setVisibility(VISIBLE);
            leftContainer.setVisibility(VISIBLE);
            leftContainer.removeAllViews();
            rightContainer.removeAllViews();
            // Clears the previous placement so the loop below starts from empty containers.
            usedModels.clear();
            Analytics.getInstance().flush();

            View v = null;
            for (EntryModel entry : entries) {
                // An entry with position 2 goes to the centre logo. If the theme has no drawable
                // for it, the logo is hidden. Either way it never counts toward the button limits.
                if (entry.entryPos() == 2) {
                    Drawable themeDrawable = ThemeManager.getInstance().getDrawableByName(entry.getThemeImageName());
                    if (themeDrawable != null) {
                        centerLogo.setVisibility(VISIBLE);
                        centerLogo.setImageDrawable(themeDrawable);
                        entryControllers.add(EntryViewFactory.createEntryHolder(centerLogo, entry));
                        continue;
                    } else {
                        centerLogo.setVisibility(GONE);
                        continue;
                    }
                } else {
                    // The view is created before the limit checks, so an entry that is later
                    // dropped still has its view built.
                    v = EntryViewFactory.createEntryView(entry, getContext());
                }
                int numLeft = leftContainer.getChildCount();
                int numRight = rightContainer.getChildCount();
                // 最多展示8个按钮，多余的丢弃
                if ((numLeft + numRight) < 8) {
                    // Position 0 goes to the left, and every other position except 2 goes to the
                    // right.
                    if (entry.entryPos() == 0) {
                        if (numLeft < 6) {
                            leftContainer.addView(v);
                            entryControllers.add(EntryViewFactory.createEntryHolder(v, entry));
                        }
                    } else {
                        if (numRight < 6) {
                            rightContainer.addView(v);
                            entryControllers.add(EntryViewFactory.createEntryHolder(v, entry));
                            usedModels.add(entry);
                        }
                    }
                }
            }
        } else {
            // A null list empties both containers but leaves the centre logo's visibility as it
            // was.
            leftContainer.removeAllViews();
            rightContainer.removeAllViews();
            usedModels.clear();
        }
    }

    public LinearLayout getContainerRight() {
        return rightContainer;
    }

    /**
     * Returns 0 when the right container is missing or empty. Otherwise it returns the measured
     * width of its first child, which is 0 until a measure pass has run.
     */
    public synchronized int getEntryContainerChildWidth() {
        if (rightContainer != null && rightContainer.getChildCount() > 0) {
            return rightContainer.getChildAt(0).getMeasuredWidth();
        }

        return 0;
    }

    /**
     * Returns the right container's own measured width, but only when it has at least one child.
     */
    public synchronized int getEntryEightContainerWidth() {
        if (rightContainer != null && rightContainer.getChildCount() > 0) {
            return rightContainer.getMeasuredWidth();
        }

        return 0;
    }

    /**
     * Needs at least one measured child in the left container. Example: a margin of 10, a first
     * child 120px wide and a 30dp icon of 60px at density 2 give 10 + 120 + (120 − 60)/2 = 160.
     */
    public int getSearchIconLeftPadding() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)leftContainer.getLayoutParams();
        int leftContainerMargin = params.leftMargin;
        int foldViewWidth = leftContainer.getChildAt(0).getMeasuredWidth();
        int iconWidth = DimensionUtils.dpToPx(getContext(), 30.0F);
        return leftContainerMargin + foldViewWidth + (foldViewWidth - iconWidth) / 2;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops EventBus delivery; a later setEntries call registers again.
        EventBus.getDefault().unregister(this);
        // 在离开时解绑所有快捷键
        for (ViewHolderGroup e : (ArrayList<ViewHolderGroup>) entryControllers) {
            e.unbindAll();
        }
    }

    /**
     * Returning true keeps touches from reaching the views beneath the panel.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 消费所有触摸事件
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        // Type 54 rebuilds the list from EntryViewFactory, 53 shows or hides the red dot when the
        // data is a Boolean, 23 re-lays out the current list, and 21 and every other type are
        // ignored.
        switch (event.type) {
            case 54: {
                setEntries(EntryViewFactory.buildFunctionEntries());
            }
            break;
            case 21:
                break;
            case 53: {
                Object o = event.data;
                if (o instanceof Boolean) {
                    boolean showRedDot = (boolean) o;
                    if (EntryViewFactory.redDotImageView != null) {
                        if (showRedDot) {
                            EntryViewFactory.redDotImageView.setVisibility(VISIBLE);
                        } else {
                            EntryViewFactory.redDotImageView.setVisibility(GONE);
                        }
                    }
                }
            }
            break;
            case 23: {
                refreshEntries();
            }
            break;
        }
    }
}
