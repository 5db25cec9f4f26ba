package app.diy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.res.effect.ButtonEffectItem;
import com.bralerix.tortaren.TortaRenActivity;

import creator.ButtonEffectManager;
import tortaren.ui.ButtonEffectFragment;
import ui.theme.holder.BeItemViewHolder;

import java.util.ArrayList;

/** Key press effects of the classic editor's effect tab; a click downloads the effect if needed, then applies it. */
public final class ButtonEffectAdapter extends RecyclerView.Adapter<BeItemViewHolder> {

    public final ButtonEffectFragment permissionFragment;
    public final int initialId;
    public final Object lock = new Object();
    public final ArrayList<ButtonEffectItem> items = new ArrayList<>();
    public ButtonEffectItem selectedItem;
    public ButtonEffectItem pendingEffect;
    public BeItemViewHolder pendingHolder;

    public ButtonEffectAdapter(ButtonEffectFragment fragment, int initialId) {
        this.permissionFragment = fragment;
        this.initialId = initialId;
    }

    /** Selects the effect and shows it on the editor's keyboard preview. */
    public final void applyEffect(ButtonEffectItem item) {
        selectedItem = item;
        if (permissionFragment.getActivity() instanceof TortaRenActivity) {
            TortaRenActivity activity = (TortaRenActivity) permissionFragment.getActivity();
            activity.customTheme.setButtonEffect(item);
            activity.customTheme.isSaved = false;
            activity.previewHolder.effectItem = item;
            activity.previewHolder.previewHandler.sendEmptyMessage(0);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final BeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BeItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_custom_theme_be_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull BeItemViewHolder holder, int position) {
        ButtonEffectItem item = items.get(position);
        holder.selectedCircle.setVisibility(item == selectedItem ? View.VISIBLE : View.GONE);
        holder.retryLayout.setVisibility(View.GONE);
        ButtonEffectManager manager = ButtonEffectManager.getInstance();
        boolean downloading;
        synchronized (manager.callbacks) {
            downloading = manager.callbacks.get(item.id) != null;
        }
        holder.progressLayout.setVisibility(downloading ? View.VISIBLE : View.GONE);
        if (item.thumbUrl != null) {
            Glide.with(holder.thumbnail.getContext()).load(item.thumbUrl).into(holder.thumbnail);
        } else {
            holder.thumbnail.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new ButtonEffectClickListener(this, item, holder));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
