// Stand-in for EventBus's Android library (org.greenrobot:eventbus): the poster that hands events to
// MAIN-thread subscribers on Android's main looper.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperPoster implements Poster {
    private final EventBus eventBus;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainLooperPoster(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        handler.post(() -> eventBus.invokeSubscriber(subscription, event));
    }
}
