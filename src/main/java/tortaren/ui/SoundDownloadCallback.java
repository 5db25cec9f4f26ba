/*
 * Receives progress for a sound download started by SoundSelectFragment and applies the sound once
 * the download completes. At 100 it unzips the archive into the sound's directory and saves the
 * sound if SoundManager now reports it downloaded. It then applies the sound to the custom theme
 * through the fragment's listener and lets the fragment clean up and reselect it. An error, an
 * unzip failure or a sound still not reported downloaded all end in the fragment's failure
 * handler.
 */
package tortaren.ui;

import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;
import com.bralerix.tortaren.TortaRenActivity;

import diy.SoundAdapter;
import app.diy.ThemePagerAdapter;
import app.download.DownloadTask;
import ui.theme.holder.ThemeItemHolder;
import app.sound.SoundPlayerManager;
import app.sound4.SoundManager;
import zip.ZipUtils;

import java.io.File;
import java.io.IOException;

public final class SoundDownloadCallback implements DownloadTask.ProgressListener {
    public final SoundSelectFragment fragment;
    public final ThemeItemHolder holder;
    /**
     * The adapter position of the tapped item, passed back to onSoundClicked after a successful
     * apply.
     */
    public final int position;
    public final Sound sound;

    public SoundDownloadCallback(SoundSelectFragment soundSelectFragment, Sound sound2, ThemeItemHolder themeItemHolder, int i) {
        this.fragment = soundSelectFragment;
        this.sound = sound2;
        this.holder = themeItemHolder;
        this.position = i;
    }

    @Override
    public final void onProgress(int i, Exception exc) {
        // Progress that arrives after the fragment is detached or its activity is finishing is
        // dropped, so no file or UI work is done for a screen that is gone.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && !this.fragment.isDetached() && this.fragment.isAdded() && this.sound != null) {
            if (exc == null) {
                // Intermediate progress values do nothing; only exactly 100 triggers unzipping.
                if (i == 100) {
                    try {
                        String zipPath = SoundManager.getInstance().getZipPath(this.sound);
                        String soundDir = SoundManager.getInstance().getSoundDir(this.sound);
                        ZipUtils.unzip(new File(zipPath), soundDir);
                        // isDownloaded is asked only after unzipping. A false answer goes to the
                        // failure handler, just as an exception does.
                        if (SoundManager.getInstance().isDownloaded(this.sound)) {
                            SoundManager.getInstance().saveSound(this.sound);
                            SoundSelectFragment soundSelectFragment = this.fragment;
                            Sound sound2 = this.sound;
                            ThemeItemHolder themeItemHolder = this.holder;
                            int i2 = this.position;
                            SoundAdapter soundAdapter = soundSelectFragment.adapter;
                            if (soundAdapter != null) {
                                soundAdapter.selectedSoundName = sound2.name;
                            }
                            SoundSelectFragment.SoundListener soundListener = soundSelectFragment.soundListener;
                            if (soundListener != null) {
                                TortaRenActivity tortaRenActivity = ((ThemePagerAdapter) soundListener).activity;
                                tortaRenActivity.customTheme.setSound(sound2);
                                tortaRenActivity.previewHolder.refresh();
                                SoundPlayerManager.getInstance().play(sound2);
                            }
                            // onSoundApplied deletes the zip and clears isDownloading before
                            // onSoundClicked runs, so that call takes its apply branch instead of
                            // starting another download.
                            soundSelectFragment.onSoundApplied(sound2, themeItemHolder);
                            soundSelectFragment.onSoundClicked(themeItemHolder, sound2, i2);
                        } else {
                            SoundSelectFragment.handleApplyFailure(this.fragment, this.sound, this.holder);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        SoundSelectFragment.handleApplyFailure(this.fragment, this.sound, this.holder);
                    }
                }
            } else {
                exc.printStackTrace();
                SoundSelectFragment.handleApplyFailure(this.fragment, this.sound, this.holder);
            }
        }
    }
}
