package adapter;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.AiPicToPicHost;
import app.theme.ThemeManager;
import com.android.inputmethod.latin.LatinIME;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.KeyboardThemeItem;

import java.util.List;

/** A row of the keyboard's theme menu: theme cards (a tap applies the theme) and action cards. */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AiPicToPicHost host;
    public final List items;
    public final LatinIME ime;

    protected ItemAdapter(AiPicToPicHost host, List items, LatinIME ime) {
        this.host = host;
        this.items = items;
        this.ime = ime;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        ImageView card = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (96 * density), (int) (64 * density));
        params.setMarginEnd((int) (8 * density));
        card.setLayoutParams(params);
        card.setScaleType(ImageView.ScaleType.CENTER);
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView card = (ImageView) holder.itemView;
        Object item = items.get(position);
        if (item instanceof ActionItem) {
            ActionItem action = (ActionItem) item;
            card.setBackgroundResource(action.backgroundRes);
            card.setImageResource(action.iconRes);
            card.setImageTintList(action.tinted
                    ? ColorStateList.valueOf(ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0)) : null);
            card.setOnClickListener(v -> action.action.run());
        } else if (item instanceof KeyboardThemeItem) {
            KeyboardThemeItem themeItem = (KeyboardThemeItem) item;
            card.setBackground(themeItem.theme.getBackground());
            card.setImageDrawable(null);
            card.setOnClickListener(v -> ThemeManager.Holder.INSTANCE.applyTheme(themeItem.theme));
        }
    }
}
