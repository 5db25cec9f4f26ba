package androidx.fragment.app;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.remoteconfig.RemoteConfig;

/**
 * Shared listeners; {@link #a} ends the start-up remote config fetch-and-activate: logs how it
 * ended, marks the remote config initialized and tells its listeners.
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
        RemoteConfig.initialized = true;
        RemoteConfig.INSTANCE.notifyComplete();
    }

    /** The five parts joined as text. */
    public static String f(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }
}
