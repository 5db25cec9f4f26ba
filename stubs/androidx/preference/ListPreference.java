// Stand-in for AndroidX Preference (androidx.preference): a persisted choice of one value out of a list,
// picked in a dialog.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ListPreference extends DialogPreference {
    private CharSequence[] entries;
    private CharSequence[] entryValues;
    private String value;
    private boolean valueSet;

    public ListPreference(Context context) {
        super(context);
    }

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int entriesRes = attrs.getAttributeResourceValue(ANDROID_NS, "entries", 0);
            int valuesRes = attrs.getAttributeResourceValue(ANDROID_NS, "entryValues", 0);
            if (entriesRes != 0) {
                entries = context.getResources().getTextArray(entriesRes);
            }
            if (valuesRes != 0) {
                entryValues = context.getResources().getTextArray(valuesRes);
            }
        }
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setValue(getPersistedString((String) defaultValue));
    }

    public void setEntries(int entriesResId) {
        entries = getContext().getResources().getTextArray(entriesResId);
    }

    public CharSequence[] getEntries() {
        return entries;
    }

    public void setEntryValues(int entryValuesResId) {
        entryValues = getContext().getResources().getTextArray(entryValuesResId);
    }

    public CharSequence[] getEntryValues() {
        return entryValues;
    }

    public void setValue(String value) {
        boolean changed = !TextUtils.equals(this.value, value);
        if (changed || !valueSet) {
            this.value = value;
            valueSet = true;
            persistString(value);
            if (changed) {
                notifyChanged();
            }
        }
    }

    public String getValue() {
        return value;
    }

    public void setValueIndex(int index) {
        if (entryValues != null) {
            setValue(entryValues[index].toString());
        }
    }

    public int findIndexOfValue(String value) {
        if (value != null && entryValues != null) {
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (TextUtils.equals(entryValues[i].toString(), value)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
