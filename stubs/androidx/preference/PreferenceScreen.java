// Stand-in for AndroidX Preference (androidx.preference): the root of a hierarchy; nested inside another it
// is shown as one clickable row.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public final class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
