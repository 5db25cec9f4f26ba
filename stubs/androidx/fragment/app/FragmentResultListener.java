/* Stand-in for AndroidX Fragment: receives a fragment result set under a request key. */
package androidx.fragment.app;

import android.os.Bundle;

public interface FragmentResultListener {
    void onFragmentResult(String requestKey, Bundle result);
}
