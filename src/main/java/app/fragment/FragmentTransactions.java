package app.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Fragment transaction helpers. */
public final class FragmentTransactions {
    /** Shows [dialog] under [tag] unless the manager already has a fragment with that tag. */
    public static void show(FragmentManager manager, DialogFragment dialog, String tag) {
        if (manager.findFragmentByTag(tag) == null) {
            dialog.show(manager, tag);
        }
    }
}
