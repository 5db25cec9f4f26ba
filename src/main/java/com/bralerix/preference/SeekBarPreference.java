package com.bralerix.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.DialogPreference;

import com.ikeyboard.theme.zombie.skull.R;

/**
 * A keyboard setting set on a slider in a dialog (vibration length, long-press delay, key volume):
 * its value is read, shown, previewed while sliding and written through a {@link ValueProxy}.
 * The range comes from the "minValue", "maxValue" and "stepValue" attributes (0 to 100 by 1).
 */
public class SeekBarPreference extends DialogPreference {

    /** Reads, shows and keeps the value of the setting. */
    public interface ValueProxy {
        int readValue();

        int readDefaultValue();

        String getValueText(int value);

        // the value while sliding (a vibration or click of that strength)
        void feedbackValue(int value);

        void writeValue(int value, String key);

        void removeValue(String key);
    }

    /** A value proxy written with the format/preview/clear names. */
    public interface ValueCallback extends ValueProxy {
        String formatValue(int value);

        void previewValue(int value);

        void clearValue(String key);

        @Override
        default String getValueText(int value) {
            return formatValue(value);
        }

        @Override
        default void feedbackValue(int value) {
            previewValue(value);
        }

        @Override
        default void removeValue(String key) {
            clearValue(key);
        }
    }

    private final int minValue;
    private final int maxValue;
    private final int stepValue;
    private ValueProxy valueProxy;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        minValue = attrs == null ? 0 : attrs.getAttributeIntValue(null, "minValue", 0);
        maxValue = attrs == null ? 100 : attrs.getAttributeIntValue(null, "maxValue", 100);
        stepValue = Math.max(1, attrs == null ? 1 : attrs.getAttributeIntValue(null, "stepValue", 1));
    }

    public void setValueProxy(ValueProxy valueProxy) {
        this.valueProxy = valueProxy;
        setSummary(valueProxy.getValueText(valueProxy.readValue()));
    }

    /** Opens the slider dialog over the settings page. */
    public void showDialog(Fragment fragment) {
        if (valueProxy == null) {
            return;
        }
        Context context = fragment.getActivity() != null ? fragment.getActivity() : getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView valueView = new TextView(context);
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax((maxValue - minValue) / stepValue);
        int current = Math.max(minValue, Math.min(maxValue, valueProxy.readValue()));
        seekBar.setProgress((current - minValue) / stepValue);
        valueView.setText(valueProxy.getValueText(current));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                valueView.setText(valueProxy.getValueText(minValue + progress * stepValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                valueProxy.feedbackValue(minValue + bar.getProgress() * stepValue);
            }
        });
        layout.addView(valueView);
        layout.addView(seekBar);
        new AlertDialog.Builder(context)
                .setTitle(getTitle())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int value = minValue + seekBar.getProgress() * stepValue;
                    valueProxy.writeValue(value, getKey());
                    setSummary(valueProxy.getValueText(value));
                })
                .setNeutralButton(R.string.settings_system_default, (dialog, which) -> {
                    valueProxy.removeValue(getKey());
                    setSummary(valueProxy.getValueText(valueProxy.readDefaultValue()));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
