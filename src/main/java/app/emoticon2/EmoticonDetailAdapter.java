/*
 * Shows a list of strings in a RecyclerView, one row per string: rows are inflated from
 * item_emoticon_detail into DetailViewHolder, and each row's text view is filled by its position.
 */
package app.emoticon2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;

import java.util.ArrayList;

import holder.DetailViewHolder;

/**
 * Adapter that show each text of a {@link EmoticonEntity} in RecyclerView.
 */
public final class EmoticonDetailAdapter extends RecyclerView.Adapter {

    public Context context;

    public ArrayList<String> texts;

    public EmoticonDetailAdapter(Context context, ArrayList<String> texts) {
        super();
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns zero and no method touches
        // null; a non-null list is kept by reference, not copied.
        this.texts = texts == null ? new ArrayList<String>() : texts;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
        // A position past the list's end leaves the row's old text instead of throwing.
        if (!texts.isEmpty() && position < texts.size()) {
            detailViewHolder.textView.setText(texts.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With a null context from the constructor, the parent's context is used.
        if (context == null) {
            context = viewGroup.getContext();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.item_emoticon_detail, viewGroup, false);
        return new DetailViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }
}
