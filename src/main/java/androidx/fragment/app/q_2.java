package androidx.fragment.app;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Shared listeners; {@link #a} logs how the remote config fetch-and-activate ended.
 */
public final class q_2 implements OnCompleteListener {

    public static final q_2 a = new q_2();

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.i("RemoteConfig", "fetch and activate done: " + task.getResult());
        } else {
            Log.w("RemoteConfig", "fetch and activate failed", task.getException());
        }
    }

    /** The five parts joined as text. */
    public static String f(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }
}
