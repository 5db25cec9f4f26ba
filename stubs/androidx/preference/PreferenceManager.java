// Stand-in for AndroidX Preference (androidx.preference): the shared preferences a preference hierarchy
// persists to, and the hook that tells the showing fragment to refresh its list.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private final Context context;
    private Runnable onHierarchyChanged;
    private PreferenceFragmentCompat fragment;

    PreferenceManager(Context context) {
        this.context = context;
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return getDefaultSharedPreferences(context);
    }

    public Context getContext() {
        return context;
    }

    void setFragment(PreferenceFragmentCompat fragment, Runnable onHierarchyChanged) {
        this.fragment = fragment;
        this.onHierarchyChanged = onHierarchyChanged;
    }

    void notifyHierarchyChanged() {
        if (onHierarchyChanged != null) {
            onHierarchyChanged.run();
        }
    }

    void showDialog(Preference preference) {
        if (fragment != null) {
            fragment.onDisplayPreferenceDialog(preference);
        }
    }
}
