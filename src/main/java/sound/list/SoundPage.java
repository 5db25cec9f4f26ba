package sound.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.ResultDispatcher;
import app.input.AudioHapticManager;
import app.misc.CodecHelper;
import app.sound2.SoundAdapter2;
import app.startup.AppSettings;
import app.ui.callbacks.BaseTrackFragment;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;
import event.EmojiEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import service.ServiceManager;
import service.ServiceType;
import sticker.store.TabCallback;
import sticker.store.TabEventSource;

/**
 * "Mine" page of keyboard sounds: the downloaded and the built-in sounds in two groups; a tap makes the sound the
 * keyboard's (after the keyboard set-up when it is not yet enabled), the edit mode deletes downloaded ones.
 */
public class SoundPage extends BaseTrackFragment implements SoundAdapter2.SoundClickListener, TabEventSource {

    public static final int REQUEST_CODE = 17;

    /** The tapped sound waiting for the keyboard set-up, with its group ({@link #sortOrder}) and place ({@link #keyword}). */
    public Sound category;
    public int sortOrder;
    public int keyword;

    /** Set when a downloaded sound was deleted in the edit mode. */
    public boolean soundDeleted;

    public RecyclerView recyclerView;
    public RecyclerViewExpandableItemManager expandableManager;
    public SoundAdapter2 adapter;
    public ActivityResultLauncher<Intent> setupLauncher;
    public TabCallback observer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultDispatcher(this, REQUEST_CODE));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_local_recycler_view, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Parcelable savedState = savedInstanceState != null ? savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;
        expandableManager = new RecyclerViewExpandableItemManager(
                savedState != null ? savedState : new RecyclerViewExpandableItemManager.SavedState(new int[2]));
        String[] groups = {getString(R.string.group_name_down), getString(R.string.group_name_pre_intalled)};
        adapter = new SoundAdapter2(groups, expandableManager);
        adapter.listener = this;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(expandableManager.b(adapter));
        expandableManager.a(recyclerView);
        adapter.reloadSounds();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (expandableManager != null) {
            expandableManager.f();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (expandableManager != null) {
            outState.putParcelable("RecyclerViewExpandableItemManager", expandableManager.e());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (observer != null) {
            observer.onItemSelected(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (observer != null) {
            observer.onItemDeselected(this);
        }
    }

    /** A sound was bought or downloaded elsewhere (event 37): the list is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        if (event.type == 37 && adapter != null) {
            adapter.reloadSounds();
        }
    }

    @Override
    public void registerCallback(@NonNull TabCallback callback) {
        observer = callback;
    }

    @Override
    public void setEditable(boolean editable) {
        if (adapter == null) {
            return;
        }
        adapter.editMode = editable;
        if (!editable && soundDeleted) {
            soundDeleted = false;
            adapter.reloadSounds();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void onSoundClick(Sound sound, int groupPosition, int childPosition) {
        if (CodecHelper.needsInputMethodSetup(getContext())) {
            category = sound;
            sortOrder = groupPosition;
            keyword = childPosition;
            setupLauncher.launch(SetupKeyboardActivity.newIntent(requireActivity(), null));
            return;
        }
        reloadSounds(sound, groupPosition, childPosition);
    }

    /** Makes [sound] the keyboard's click sound and shows it selected. */
    public void reloadSounds(Sound sound, int groupPosition, int childPosition) {
        if (sound == null || adapter == null) {
            return;
        }
        AppSettings settings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        AppSettings.setCurrentSound(sound.type == 3 ? sound.pkgName : sound.name);
        boolean off = "Sound Off".equals(sound.name);
        settings.setSoundEnabled(!off);
        if (off) {
            AudioHapticManager.getInstance().setSoundPlayer(null);
        }
        AudioHapticManager.getInstance().scheduleSoundLoad();
        adapter.selectedSound = sound;
        adapter.notifyDataSetChanged();
    }
}
