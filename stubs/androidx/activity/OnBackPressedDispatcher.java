/*
 * Stand-in for AndroidX Activity: hands a back press to the most recently added enabled callback
 * (whose LifecycleOwner, if any, is at least STARTED), or else to the fallback (the Activity's own
 * back handling).
 */
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class OnBackPressedDispatcher {
    private final Runnable fallback;
    private final List<Entry> entries = new ArrayList<>();

    private static final class Entry {
        final OnBackPressedCallback callback;
        final LifecycleOwner owner;

        Entry(OnBackPressedCallback callback, LifecycleOwner owner) {
            this.callback = callback;
            this.owner = owner;
        }
    }

    public OnBackPressedDispatcher() {
        this(null);
    }

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallback = fallbackOnBackPressed;
    }

    public void addCallback(OnBackPressedCallback callback) {
        add(new Entry(callback, null));
    }

    public void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Entry e = new Entry(callback, owner);
        add(e);
        LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    entries.remove(e);
                    source.getLifecycle().removeObserver(this);
                }
            }
        };
        lifecycle.addObserver(observer);
        callback.removers.add(() -> lifecycle.removeObserver(observer));
    }

    private void add(Entry e) {
        entries.add(e);
        e.callback.removers.add(() -> entries.remove(e));
    }

    private boolean usable(Entry e) {
        return e.callback.isEnabled()
                && (e.owner == null || e.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }

    public boolean hasEnabledCallbacks() {
        for (Entry e : entries) {
            if (usable(e)) {
                return true;
            }
        }
        return false;
    }

    public void onBackPressed() {
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry e = entries.get(i);
            if (usable(e)) {
                e.callback.handleOnBackPressed();
                return;
            }
        }
        if (fallback != null) {
            fallback.run();
        }
    }
}
