/*
 * Completion listener that copies a successful Task's result, cast to String, into the static
 * StringUtils.lastTaskResult field; a failed task leaves that field unchanged.
 */
package app.billing;

import app.engine.Intrinsics;

import com.android.billingclient.api.StringUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskResultListener implements OnCompleteListener {
    public static final TaskResultListener INSTANCE = new TaskResultListener();

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        try {
            if (task.isSuccessful()) {
                // A result that is not a String throws ClassCastException here, and the empty
                // catch swallows it, so the earlier value stays in place.
                StringUtils.lastTaskResult = (String) task.getResult();
            }
        } catch (Exception unused) {
        }
    }
}
