package callback;

import androidx.fragment.app.Fragment;

import app.sticker2.LocalThemeAdapter;

/** The page a local theme list belongs to, as its rows reach it. */
public class FragmentHolderImp implements LocalThemeAdapter.FragmentHolder {
    public final Fragment fragment;

    public FragmentHolderImp(Fragment fragment) {
        this.fragment = fragment;
    }
}
