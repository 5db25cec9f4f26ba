package adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.CategoryThemesActivity;
import com.bralerix.ui.store.category.model.CategoryThumb;

import java.util.ArrayList;

import app.ui.holders.CategoryViewHolder;

/**
 * The category list: rows of colour groups across the list and a two-column grid of category cards;
 * a card opens its category's themes.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final String source;
    public final ArrayList<Object> items = new ArrayList<>();

    public CategoryAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof CategoryThumb ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_colorgroup_list, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof CategoryViewHolder)) {
            return;
        }
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        final CategoryThumb thumb = (CategoryThumb) items.get(position);
        categoryHolder.label.setText(thumb.getName());
        if (TextUtils.isEmpty(thumb.getKey())) {
            categoryHolder.itemView.setOnClickListener(null);
            return;
        }
        Glide.with(context).load(thumb.getImage()).into(categoryHolder.cover);
        categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CategoryThemesActivity.class);
                intent.putExtra("key_category", thumb.getKey());
                intent.putExtra("key_category_name", thumb.getName());
                intent.putExtra("source", source);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
