/*
 * Completion callback for a Task. On success it removes each key in updateKeys from
 * RemoteConfig.cache and then calls onUpdate on every registered RemoteConfig.UpdateListener. On
 * failure it does nothing.
 */
package app.remoteconfig;

import kotlin.collections.CollectionsKt;

import common.ParamChecks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Set;

public final class UpdateCompleteListener implements OnCompleteListener {
    public final Set updateKeys;

    public UpdateCompleteListener(Set updateKeys) {
        this.updateKeys = updateKeys;
    }

    @Override
    public final void onComplete(Task task) {
        Set<String> set = this.updateKeys;
        ParamChecks.checkParameter(set, "$updateKeys");
        ParamChecks.checkParameter(task, "task");
        if (task.isSuccessful()) {
            if (!RemoteConfig.cache.isEmpty()) {
                for (String remove : set) {
                    RemoteConfig.cache.remove(remove);
                }
            }
            ArrayList<RemoteConfig.UpdateListener> arrayList = RemoteConfig.listeners;
            if (!arrayList.isEmpty()) {
                // The loop runs over a copy made by toList, so a listener that changes the list
                // during onUpdate does not disturb the iteration.
                for (RemoteConfig.UpdateListener onUpdate : CollectionsKt.toList(arrayList)) {
                    onUpdate.onUpdate();
                }
            }
        }
    }
}
