// Stand-in for Google Play services Tasks API: listener for a task's completion.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
