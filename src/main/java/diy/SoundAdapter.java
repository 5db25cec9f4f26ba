package diy;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;

import ui.theme.holder.ThemeItemHolder;

import java.util.ArrayList;

/** Key sounds of the classic editor's sound tab; the selected one is marked by name. */
public final class SoundAdapter extends RecyclerView.Adapter<ThemeItemHolder> {

    public interface SoundSelectListener {
        void onSoundClicked(ThemeItemHolder holder, Sound sound, int position);
    }

    public ArrayList<Sound> sounds = new ArrayList<>();
    public String selectedSoundName;
    public SoundSelectListener listener;

    public SoundAdapter(String selectedSoundName) {
        this.selectedSoundName = selectedSoundName;
    }

    @NonNull
    @Override
    public final ThemeItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThemeItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_custom_theme_be_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull ThemeItemHolder holder, int position) {
        Sound sound = sounds.get(position);
        holder.selectedView.setVisibility(TextUtils.equals(sound.name, selectedSoundName) ? View.VISIBLE : View.GONE);
        holder.progressLayout.setVisibility(sound.isDownloading ? View.VISIBLE : View.GONE);
        String image = !TextUtils.isEmpty(sound.icon) ? sound.icon : sound.preview;
        if (TextUtils.isEmpty(image)) {
            holder.image.setImageDrawable(null);
        } else {
            Glide.with(holder.image.getContext()).load(image).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSoundClicked(holder, sound, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public final int getItemCount() {
        return sounds.size();
    }
}
