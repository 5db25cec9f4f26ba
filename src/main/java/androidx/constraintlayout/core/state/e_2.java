package androidx.constraintlayout.core.state;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Shared continuations; {@link #q} drops a fetch result and continues with null.
 */
public final class e_2 implements SuccessContinuation {

    public static final e_2 q = new e_2();

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }
}
