package com.bralerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bralerix.model.Sticker2;
import com.ikeyboard.theme.zombie.skull.databinding.ActivitySticker2ContentBinding;

import java.util.ArrayList;
import java.util.List;

import app.misc.Sticker2Manager;
import app.ui.callbacks.AvatarLoader;
import app.ui.callbacks.CaptionTextBinder;
import app.ui.callbacks.GifLabelBinder;
import app.ui.callbacks.ProgressHandler;
import app.ui.callbacks.StickerListUpdater;
import app.ui.callbacks.StickerResultHandler;
import sticker2.StickerViewModel;
import sticker2.StickerViewModelFactory;

/**
 * A sticker pack's content ("group"; "contains": the user has it): icon, name, its stickers, and the add button;
 * adding saves the pack for the keyboard and answers 32768 with the pack ("group").
 */
public class Sticker2ContentActivity extends FragmentActivity {
    public static final Factory factory = new Factory();
    public ActivitySticker2ContentBinding binding;
    public StickerViewModel viewModel;
    public final ItemsAdapter adapter = new ItemsAdapter();

    public static ActivitySticker2ContentBinding getBinding(Sticker2ContentActivity activity) {
        return activity.binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySticker2ContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.stickerList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.stickerList.setAdapter(adapter);
        viewModel = new ViewModelProvider(this, new StickerViewModelFactory(getIntent())).get(StickerViewModel.class);
        viewModel.getNoGroupLive().observe(this, none -> {
            if (Boolean.TRUE.equals(none)) {
                finish();
            }
        });
        AvatarLoader avatarLoader = new AvatarLoader(this);
        viewModel.getIconLive().observe(this, icon -> avatarLoader.invoke(icon == null ? null : String.valueOf(icon)));
        viewModel.getNameLive().observe(this, new CaptionTextBinder(this)::invoke);
        viewModel.getGifNameLive().observe(this, new GifLabelBinder(this)::invoke);
        StickerListUpdater listUpdater = new StickerListUpdater(this);
        viewModel.getStickersLive().observe(this, stickers -> listUpdater.invoke(stickers instanceof List ? (List<?>) stickers : null));
        viewModel.getProgress().observe(this, new ProgressHandler(this)::invoke);
        viewModel.getResult().observe(this, new StickerResultHandler(this)::invoke);
        binding.setAdded(viewModel.isContained());
        binding.installButton.setOnClickListener(v -> addGroup());
    }

    /** Saves the pack for the keyboard; the screen then answers with it. */
    public void addGroup() {
        Sticker2.StickerGroup group = viewModel.getGroup();
        if (group != null && Sticker2Manager.getInstance().saveGroup(this, group)) {
            viewModel.setContained(true);
            binding.setAdded(true);
            viewModel.getProgressLive().setValue(100);
            viewModel.getResultLive().setValue(new Intent().putExtra("group", (Parcelable) group));
        }
    }

    /** The stickers of the pack, as images. */
    public static final class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<Object> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int size = parent.getWidth() / 4;
            image.setLayoutParams(new RecyclerView.LayoutParams(size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT, size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            Sticker2.Image image = item instanceof Sticker2 ? ((Sticker2) item).image : null;
            Glide.with(holder.itemView.getContext()).load(image == null ? null : image.getValidPreview()).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static final class Factory {
        /** The content of [group]; [contains] tells whether the user already has it. */
        public Intent createIntent(Context context, Sticker2.StickerGroup group, boolean contains) {
            return new Intent(context, Sticker2ContentActivity.class).putExtra("group", (Parcelable) group).putExtra("contains", contains);
        }
    }
}
