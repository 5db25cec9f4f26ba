package com.bralerix.inputmethod.keyboard.ui.view.fun.content;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;

import java.util.ArrayList;

import app.ui.bind.EmojiItemBinder;
import app.ui.bind.TextItemBinder;
import app.view.holder.ViewHolderGroup;

/** The item list of a fun-panel category page. */
public class KikaRecyclerView extends RecyclerView {

    public KikaRecyclerView(Context context) {
        super(context);
    }

    public KikaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a page's items: each as a text cell bound by its binder (emoji cells by the emoji binder,
     * the others as text); the cell's tag is its position, its clicks go to the adapter when it listens.
     */
    public abstract static class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // the view type of emoji cells (EmojiItem.viewType)
        public static final int TYPE_EMOJI = 1;

        public ArrayList items = new ArrayList();

        public abstract int getItemDataType(int position);

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return getItemDataType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            TextView cell = new TextView(context);
            cell.setId(R.id.text_view);
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics()));
            cell.setPadding(padding, padding, padding, padding);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == TYPE_EMOJI ? 28 : 16);
            ViewHolderGroup group = new ViewHolderGroup(cell);
            group.add(0, viewType == TYPE_EMOJI ? new EmojiItemBinder() : new TextItemBinder());
            return new ItemHolder(cell, group);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View itemView = holder.itemView;
            itemView.setTag(position);
            ((ItemHolder) holder).group.bindAll(items.get(position));
            if (this instanceof View.OnClickListener) {
                itemView.setOnClickListener((View.OnClickListener) this);
            }
            if (this instanceof View.OnLongClickListener) {
                itemView.setOnLongClickListener((View.OnLongClickListener) this);
            }
        }
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ViewHolderGroup group;

        public ItemHolder(View itemView, ViewHolderGroup group) {
            super(itemView);
            this.group = group;
        }
    }
}
