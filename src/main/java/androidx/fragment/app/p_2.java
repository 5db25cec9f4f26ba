package androidx.fragment.app;

import androidx.lifecycle.MutableLiveData;

/**
 * Shared live-data helpers; {@link #f} sets the final value of a progress.
 */
public final class p_2 {

    public static void f(int value, MutableLiveData<Integer> liveData) {
        liveData.setValue(value);
    }
}
