package androidx.activity.result;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import remote.RemoteConfig;

/**
 * Shared callback; {@code kind} selects the action run on {@code target}
 * (16: activate the fetched remote config).
 */
public final class a_2 implements SuccessContinuation {

    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        switch (kind) {
            case 16:
                return ((RemoteConfig) target).activate();
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
