/*
 * When run, passes code 5, null and the default EventBus to r_2.c.
 */
package app.search.ui;

import androidx.fragment.app.r_2;

import org.greenrobot.eventbus.EventBus;

public final class PostEventRunnable implements Runnable {
    @Override
    public void run() {
        r_2.c(5, null, EventBus.getDefault());
    }
}
