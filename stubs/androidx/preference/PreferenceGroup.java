// Stand-in for AndroidX Preference (androidx.preference): a preference holding other preferences.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import java.util.ArrayList;
import java.util.List;

public abstract class PreferenceGroup extends Preference {
    private final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean addPreference(Preference preference) {
        if (children.contains(preference)) {
            return true;
        }
        children.add(preference);
        preference.parent = this;
        if (getPreferenceManager() != null) {
            attachTree(preference, getPreferenceManager());
        }
        notifyChanged();
        return true;
    }

    static void attachTree(Preference preference, PreferenceManager manager) {
        preference.onAttachedToHierarchy(manager);
        if (preference instanceof PreferenceGroup) {
            for (Preference child : ((PreferenceGroup) preference).children) {
                attachTree(child, manager);
            }
        }
    }

    public boolean removePreference(Preference preference) {
        boolean removed = children.remove(preference);
        if (!removed) {
            for (Preference child : children) {
                if (child instanceof PreferenceGroup && ((PreferenceGroup) child).removePreference(preference)) {
                    return true;
                }
            }
            return false;
        }
        preference.parent = null;
        notifyChanged();
        return true;
    }

    public int getPreferenceCount() {
        return children.size();
    }

    public Preference getPreference(int index) {
        return children.get(index);
    }

    @SuppressWarnings("unchecked")
    public <T extends Preference> T findPreference(CharSequence key) {
        if (key == null) {
            throw new IllegalArgumentException("Key cannot be null");
        }
        if (TextUtils.equals(getKey(), key)) {
            return (T) this;
        }
        for (Preference child : children) {
            if (TextUtils.equals(child.getKey(), key)) {
                return (T) child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).findPreference(key);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }
}
