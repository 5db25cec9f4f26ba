// Stand-in for AndroidX Preference (androidx.preference): a preference edited in a dialog, which the showing
// fragment opens from onDisplayPreferenceDialog.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public abstract class DialogPreference extends Preference {
    public DialogPreference(Context context) {
        super(context);
    }

    public DialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        if (getPreferenceManager() != null) {
            getPreferenceManager().showDialog(this);
        }
    }
}
