/*
 * Turns the user's drags on the sound panel's volume bar into a volume from 0 to 1, stored through
 * the settings service. The ratio divides by the maximum of the panel's own bar, so the panel must
 * already hold that bar.
 */
package ui.theme.holder;

import android.widget.SeekBar;

import app.startup.AppSettings;
import service.ServiceManager;
import service.ServiceType;

public final class SoundSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SoundPanel panel;

    public SoundSeekListener(SoundPanel soundPanel) {
        this.panel = soundPanel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code are ignored, so only drags write the setting. For example,
        // progress 30 on a bar with a maximum of 100 stores 0.3.
        if (!fromUser) {
            return;
        }

        float p = progress * 1.0F / this.panel.volumeBar.getMax();

        AppSettings settings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        settings.setSoundVolume(p);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
