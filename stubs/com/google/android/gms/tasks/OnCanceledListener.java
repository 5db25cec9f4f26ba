// Stand-in for Google Play services Tasks API: listener for a task's cancellation.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
