package dispatch;

import androidx.fragment.app.Fragment;

import callback.FragmentHolderImp;

/** A page handed to a list as a callback of one kind ({@link #kind}; 9: the local theme list's page). */
public final class IndexedCallback extends FragmentHolderImp {
    public final int kind;

    public IndexedCallback(Fragment fragment, int kind) {
        super(fragment);
        this.kind = kind;
    }
}
