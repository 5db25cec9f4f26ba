/*
 * Shows a five-column grid of keyboard sounds and applies the tapped one to the theme being built,
 * downloading it first when needed. onViewCreated sets up the adapter with any preselected sound
 * name, gathers local sounds and starts a server query; SoundListCallback merges the results and
 * calls updateSoundLists. Taps arrive in onSoundClicked, which either applies at once or starts a
 * DownloadTask whose SoundDownloadCallback finishes the apply later. onSoundApplied and
 * handleApplyFailure reset the download state afterwards.
 */
package tortaren.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.sound.SoundService;
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;
import com.zalrara.modulesystem.SystemContext;
import com.bralerix.tortaren.TortaRenActivity;

import decoration.SpacingItemDecoration;
import diy.SoundAdapter;
import app.diy.ThemePagerAdapter;
import app.download.DownloadTask;
import ui.theme.holder.ThemeItemHolder;
import app.keyboard.draw.InputViewUtils;
import app.sound.SoundPlayerManager;
import app.sound4.SoundManager;
import app.startup2.AppContextHolder;
import util.DeviceInfo;
import util.FileUtils;

import java.util.ArrayList;
import java.util.Objects;

public class SoundSelectFragment extends TortaRenBaseFragment implements SoundAdapter.SoundSelectListener {
    public static final int TYPE_SOUND = 0;
    public SoundAdapter adapter;
    public SoundListener soundListener;
    public RecyclerView recyclerView;
    /**
     * This list backs the adapter directly: updateSoundLists hands the same list object to
     * SoundAdapter and refills it in place instead of replacing it.
     */
    public ArrayList<Sound> soundItems = new ArrayList<>();

    public interface SoundListener {
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
    }

    /**
     * Requires adapter to be set, because requireNonNull throws otherwise; onViewCreated creates
     * it before the server query starts. The first list's sounds always come before the second's.
     */
    public static void updateSoundLists(SoundSelectFragment soundSelectFragment, ArrayList arrayList, ArrayList arrayList2) {
        soundSelectFragment.soundItems.clear();
        soundSelectFragment.soundItems.addAll(arrayList);
        soundSelectFragment.soundItems.addAll(arrayList2);
        SoundAdapter soundAdapter = soundSelectFragment.adapter;
        ArrayList<Sound> list = soundSelectFragment.soundItems;
        Objects.requireNonNull(soundAdapter);
        soundAdapter.sounds = list == null ? new ArrayList<>() : list;
        soundAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the apply-failed toast, then runs the same cleanup as a success so the progress view
     * and the download flag are reset.
     */
    public static void handleApplyFailure(SoundSelectFragment soundSelectFragment, Sound sound, ThemeItemHolder themeItemHolder) {
        Objects.requireNonNull(soundSelectFragment);
        InputViewUtils.showToastRes(R.string.apply_failed_tip);
        soundSelectFragment.onSoundApplied(sound, themeItemHolder);
    }

    /**
     * Does nothing without an adapter. Otherwise it deletes the sound's zip whether or not it was
     * unpacked, hides the progress view (8 is GONE) and clears isDownloading so the sound can be
     * tapped again.
     */
    public final void onSoundApplied(Sound sound, ThemeItemHolder themeItemHolder) {
        if (this.adapter != null) {
            FileUtils.deleteFile(SoundManager.getInstance().getZipPath(sound));
            if (!(themeItemHolder == null || themeItemHolder.progressLayout == null)) {
                themeItemHolder.progressLayout.setVisibility(8);
            }
            sound.isDownloading = false;
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void onSoundClicked(ThemeItemHolder themeItemHolder, Sound sound, int i) {
        // Taps on a sound that is already downloading are ignored, which keeps a second download
        // from starting.
        if (!sound.isDownloading) {
            // Type 5 sounds must be downloaded before they can be applied
            if (sound.type != 5 || SoundManager.getInstance().isDownloaded(sound)) {
                SoundAdapter soundAdapter = this.adapter;
                if (soundAdapter != null) {
                    soundAdapter.selectedSoundName = sound.name;
                    soundAdapter.notifyDataSetChanged();
                }
                SoundListener soundListener = this.soundListener;
                if (soundListener != null) {
                    // The listener is cast to ThemePagerAdapter. Its activity's custom theme
                    // receives the sound, the preview is refreshed and the sound is played.
                    TortaRenActivity tortaRenActivity = ((ThemePagerAdapter) soundListener).activity;
                    tortaRenActivity.customTheme.setSound(sound);
                    tortaRenActivity.previewHolder.refresh();
                    SoundPlayerManager.getInstance().play(sound);
                    return;
                }
                return;
            }
            // Without a network connection no download is attempted; only a toast is shown.
            if (!DeviceInfo.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
                InputViewUtils.showToastRes(R.string.apply_failed_tip);
            } else {
                // The flag is set before the download starts, so further taps are ignored until
                // onSoundApplied clears it.
                sound.isDownloading = true;
                DownloadTask downloadTask = new DownloadTask();
                if (themeItemHolder != null) {
                    View view = themeItemHolder.progressLayout;
                    if (view != null) {
                        view.setVisibility(0);
                    }
                }
                downloadTask.url = sound.download_url;
                // The zip is written to SoundManager's zip path, the same path the callback unzips
                // from and onSoundApplied deletes.
                downloadTask.localPath = SoundManager.getInstance().getZipPath(sound);
                downloadTask.listener = new SoundDownloadCallback(this, sound, themeItemHolder, i);
                downloadTask.start();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.soundItems = new ArrayList<>();
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_custom_theme_button, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The adapter is detached after super.onDestroy, so recyclerView must still be set at this
        // point.
        this.recyclerView.setAdapter(null);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        int screenWidth = (DeviceInfo.getScreenWidth(getContext()) - (getResources().getDimensionPixelSize(R.dimen.custom_theme_btn_item_size) * 5)) / 6;
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(screenWidth));
        this.recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 5));
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
                if (i2 != 0) {
                    SoundSelectFragment.this.requestMore();
                }
            }
        });
        Sound sound = null;
        if (bundle != null) {
            if (bundle.containsKey("key_sound_item")) {
                sound = (Sound) bundle.getParcelable("key_sound_item");
            }
        } else if (getArguments() != null && getArguments().containsKey("key_sound_item")) {
            sound = (Sound) getArguments().getParcelable("key_sound_item");
        }
        // An empty name means no sound is preselected.
        this.adapter = new SoundAdapter(sound == null ? "" : sound.name);
        this.adapter.listener = this;
        this.recyclerView.setAdapter(this.adapter);
        SoundService soundService = (SoundService) SystemContext.getInstance().getSystemService("kika_sound");
        ArrayList<Sound> querySoundsFromLocal = soundService.querySoundsFromLocal();
        ArrayList arrayList2 = new ArrayList<>();
        ArrayList<Sound> arrayList = new ArrayList<>();
        // Sounds from SoundManager are appended to the service's local results, and each one is
        // marked vip_status 0 before it goes into the first list.
        querySoundsFromLocal.addAll(SoundManager.getInstance().getAvailableSounds());
        if (!querySoundsFromLocal.isEmpty()) {
            for (int i = 0; i < querySoundsFromLocal.size(); i++) {
                Sound sound2 = querySoundsFromLocal.get(i);
                sound2.vip_status = 0;
                arrayList.add(sound2);
            }
        }
        // arrayList (local sounds) and arrayList2 (empty) become the callback's two lists. The
        // grid is filled only when the callback reports back.
        soundService.querySoundsFromServer(new SoundListCallback(this, arrayList, arrayList2));
    }
}
