package app.ui.callbacks;

import androidx.fragment.app.Fragment;

/**
 * Extends Fragment to listen to whether the fragment is displayed
 */
public class VisibilityFragment extends Fragment {
    /**
     * Called when the fragment becomes visible or invisible to the user.
     */
    public void onVisibilityChanged(boolean visible) {}

    /**
     * Reports the new visibility hint while the fragment is resumed.
     *
     * @param isVisibleToUser true if this fragment's UI is currently visible to the user,
     *      false if it is not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (isVisibleToUser) {
                onVisibilityChanged(true);
            } else {
                onVisibilityChanged(false);
            }
        }
    }

    /**
     * Reports visibility when the fragment is hidden or shown.
     *
     * @param hidden true if the fragment is now hidden, false if it is not.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    /**
     * Reports the fragment as visible when it resumes while visible to the user.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onVisibilityChanged(true);
        }
    }

    /**
     * Reports the fragment as invisible when it pauses while visible to the user.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !isHidden()) {
            onVisibilityChanged(false);
        }
    }
}
