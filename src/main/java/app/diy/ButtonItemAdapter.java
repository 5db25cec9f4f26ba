/*
 * Shows a list of button styles in a RecyclerView and tracks which one is selected and which one
 * is waiting to be applied. Binding draws each row from its ButtonItem: a built-in drawable for
 * flat or normal styles, or an icon loaded with Glide otherwise, plus a background tint and
 * progress, retry or selection markers chosen by the item's status. The adapter also acts as the
 * download callback, taking over any callback already registered for an item in the shared
 * ButtonDownloader registry. Status reports go through onStatusChanged, which updates the item and
 * redraws its row; once button info arrives for the item marked as applied, applyItem passes it to
 * the listener and rebinds every row.
 */
package app.diy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.camera.core.impl.o_2;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.tortaren.model.ButtonItem;
import app.startup2.AppContextHolder;
import tortaren.ui.ButtonStyleFragment;
import ui.theme.holder.ImageLoadListener;
import ui.theme.holder.ThemeButtonViewHolder;
import java.util.ArrayList;
import tortaren.ButtonDownloader;

public final class ButtonItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ThemeButtonViewHolder.ItemActionListener, ThemeButtonViewHolder.DownloadCallback, ThemeButtonViewHolder.SelectionListener {

    public ArrayList<ButtonItem> items;
    public ButtonSelectListener listener;
    public final Object lock = new Object();
    /**
     * Item whose row shows the selection circle; it is compared by id, not by reference, so a
     * fresh copy of the same item still matches.
     */
    public ButtonItem selectedItem;
    /**
     * Set by a status 0 report and by applyItem; a later status 1 report for the same id triggers
     * applyItem.
     */
    public ButtonItem appliedItem;
    public ThemeButtonViewHolder pendingHolder;

    public ButtonItemAdapter(ButtonSelectListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = o_2.c(parent, R.layout.view_custom_theme_button_item, parent, false);
        // The listener is cast to ButtonStyleFragment here, so an adapter built with any other
        // ButtonSelectListener fails with ClassCastException on its first row.
        return new ThemeButtonViewHolder(view, this, this, (ButtonStyleFragment) listener, this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (!(viewHolder instanceof ThemeButtonViewHolder)) {
            return;
        }

        ButtonItem item = items.get(i);
        boolean isSelectedItem;
        if (selectedItem != null) {
            isSelectedItem = item.getId().equals(selectedItem.getId());
        } else {
            isSelectedItem = false;
        }
        ThemeButtonViewHolder holder = (ThemeButtonViewHolder) viewHolder;
        holder.item = item;
        item.updateStatus();
        // Hidden first so a recycled holder does not keep the layout visible from an earlier flat
        // or normal item; only those two branches show it again.
        holder.buttonLayout.setVisibility(View.INVISIBLE);
        // The placeholder row hides every control, so no image, tint or status marker is drawn for
        // it.
        if ("placeholder_id".equals(item.getId())) {
            holder.selectedCircle.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.retryLayout.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
            Context context = holder.actionButton.getContext();
            // Cancels any Glide load still pending for this recycled view, so an earlier item's
            // icon cannot land on this row later.
            Glide.with(context).clear(holder.actionButton);
            if (item.isFlat()) {
                int padding = context.getResources()
                        .getDimensionPixelOffset(R.dimen.custom_theme_background_button_old_icon_padding);
                holder.actionButton.setImageResource(R.drawable.ic_diy_key_border_flat_normal);
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.actionButton.setPadding(padding, padding, padding, padding);
            } else if (item.isNormal()) {
                int padding = context.getResources()
                        .getDimensionPixelOffset(R.dimen.custom_theme_background_button_old_icon_padding);
                holder.actionButton.setImageResource(R.drawable.ic_generic_key_border_normal_normal);
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.actionButton.setPadding(padding, padding, padding, padding);
            } else {
                int padding = context.getResources()
                        .getDimensionPixelOffset(R.dimen.custom_theme_background_button_icon_padding);
                holder.actionButton.setPadding(padding, padding, padding, padding);
                // Only the remote-icon branch clears the colour filter; the built-in drawables
                // keep whatever filter the view already has.
                holder.actionButton.setColorFilter(null);
                Glide.with(context)
                        .load(Uri.parse(item.getIcon()))
                        .placeholder(R.color.neon_placeholder_color)
                        .error(R.color.neon_placeholder_color)
                        .listener(new ImageLoadListener(holder))
                        .into(holder.actionButton);
            }
            // The circle needs both a matching id and status 2, so a selected item that is still
            // in progress (1) or has failed (3) shows no circle.
            if (isSelectedItem && item.getStatus() == 2) {
                holder.selectedCircle.setVisibility(View.VISIBLE);
            } else {
                holder.selectedCircle.setVisibility(View.GONE);
            }
            Drawable background = holder.actionButton.getBackground();
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // would abort binding of this row.
            int color = Color.parseColor(item.getIconBackgroundColor());
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(color);
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(color);
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(color);
            }
            if (item.getStatus() == 1) {
                holder.progressLayout.setVisibility(View.VISIBLE);
            } else {
                holder.progressLayout.setVisibility(View.GONE);
            }
            if (item.getStatus() == 3) {
                holder.retryLayout.setVisibility(View.VISIBLE);
            } else {
                holder.retryLayout.setVisibility(View.GONE);
            }

            // Take over an already registered callback for this item.
            ButtonDownloader registry = ButtonDownloader.getInstance();
            // Locks the shared map so the lookup and replacement happen as one step. A callback is
            // only swapped when another object holds it; ids with no registered callback get none
            // added here.
            synchronized (registry.callbacks) {
                ThemeButtonViewHolder.DownloadCallback callback = registry.callbacks.get(item.getId());
                if (callback != null && callback != this) {
                    registry.callbacks.put(item.getId(), this);
                }
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public final void onStatusChanged(int status, ButtonItem item) {
        // For example, a 0 report for item A sets appliedItem to A; a later 1 report for A copies
        // its button info into the list entry with A's id, redraws the row and then calls
        // applyItem(A).
        switch (status) {
            case 0:
                appliedItem = item;
                item.setDownloadFail(false);
                notifyItemChanged(item.getPosition());
                break;
            case 1:
                // Only the first entry with a matching id receives the new button info; the loop
                // stops there.
                for (ButtonItem child : items) {
                    if (child.getId().equals(item.getId())) {
                        child.setButtonInfo(item.getButtonInfo());
                        break;
                    }
                }

                // The row to redraw comes from the reported item's own position, not from where
                // the id was found in the list.
                notifyItemChanged(item.getPosition());

                if (appliedItem != null && item.getId().equals(appliedItem.getId())) {
                    applyItem(item);
                }
                break;
            case 2:
                item.setDownloadFail(true);
                // A failure marks the item so the next bind can show it, then redraws its row.
                Toast.makeText(AppContextHolder.getInstance().getContext(), "Poor network conditions", Toast.LENGTH_SHORT).show();
                notifyItemChanged(item.getPosition());
                break;
            default:
                break;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same view type, so onCreateViewHolder ignores its type argument.
        return 0;
    }

    public final void applyItem(ButtonItem buttonItem) {
        // The analytics event and the listener call happen only when a listener is set; selection
        // and rebinding happen either way.
        if (listener != null) {
            Context context = AppContextHolder.getInstance().getContext();
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = androidx.appcompat.widget.b_2.b("layout", "customized", "item", "apply_button_info");
            bundle.putString("operate_type", "event");
            analytics.logEvent("apply_button_info", bundle);
            listener.onButtonSelected(buttonItem);
        }
        selectedItem = buttonItem;
        appliedItem = buttonItem;
        // Rebinds every row because the selection circle may move from one row to another.
        notifyDataSetChanged();
    }

    public interface ButtonSelectListener {
        void onButtonSelected(ButtonItem buttonItem);
    }
}
