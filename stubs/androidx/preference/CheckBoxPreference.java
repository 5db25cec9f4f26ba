// Stand-in for AndroidX Preference (androidx.preference): a persisted on/off item that toggles on click.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBoxPreference extends Preference {
    private boolean checked;
    private boolean checkedSet;

    public CheckBoxPreference(Context context) {
        super(context);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(AttributeSet attrs) {
        return attrs.getAttributeBooleanValue(ANDROID_NS, "defaultValue", false);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setChecked(getPersistedBoolean(defaultValue == null ? false : (Boolean) defaultValue));
    }

    public void setChecked(boolean checked) {
        boolean changed = this.checked != checked;
        if (changed || !checkedSet) {
            this.checked = checked;
            checkedSet = true;
            persistBoolean(checked);
            if (changed) {
                notifyChanged();
            }
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onClick() {
        setChecked(!checked);
    }
}
