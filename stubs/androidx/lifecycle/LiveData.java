/*
 * Stand-in for AndroidX Lifecycle LiveData: holds a value and hands each new value to its
 * observers while their LifecycleOwner is at least STARTED (or always, for observeForever).
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.internal.SafeIterableMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private static Handler mainHandler;

    private final SafeIterableMap<Observer<? super T>, Wrapper> observers = new SafeIterableMap<>();
    private final Object postLock = new Object();
    private Object data = NOT_SET;
    private Object pending = NOT_SET;
    private int version = -1;
    private int activeCount;
    private boolean dispatching;
    private boolean dispatchAgain;

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    public LiveData() {
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        OwnerWrapper w = new OwnerWrapper(owner, observer);
        Wrapper old = observers.putIfAbsent(observer, w);
        if (old != null) {
            if (!old.isAttachedTo(owner)) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }
            return;
        }
        owner.getLifecycle().addObserver(w);
    }

    public void observeForever(Observer<? super T> observer) {
        Wrapper w = new Wrapper(observer);
        Wrapper old = observers.putIfAbsent(observer, w);
        if (old != null) {
            return;
        }
        w.activeChanged(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        Wrapper w = observers.remove(observer);
        if (w == null) {
            return;
        }
        w.detach();
        w.activeChanged(false);
    }

    public void removeObservers(LifecycleOwner owner) {
        List<Observer<? super T>> list = new ArrayList<>();
        for (Map.Entry<Observer<? super T>, Wrapper> e : observers) {
            if (e.getValue().isAttachedTo(owner)) {
                list.add(e.getKey());
            }
        }
        for (Observer<? super T> o : list) {
            removeObserver(o);
        }
    }

    protected void postValue(T value) {
        boolean post;
        synchronized (postLock) {
            post = pending == NOT_SET;
            pending = value;
        }
        if (!post) {
            return;
        }
        synchronized (LiveData.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(() -> {
            Object v;
            synchronized (postLock) {
                v = pending;
                pending = NOT_SET;
            }
            @SuppressWarnings("unchecked") T t = (T) v;
            setValue(t);
        });
    }

    protected void setValue(T value) {
        version++;
        data = value;
        dispatch(null);
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object d = data;
        return d != NOT_SET ? (T) d : null;
    }

    public boolean isInitialized() {
        return data != NOT_SET;
    }

    public boolean hasObservers() {
        return observers.size() > 0;
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    int getVersion() {
        return version;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private void dispatch(Wrapper only) {
        if (dispatching) {
            dispatchAgain = true;
            return;
        }
        dispatching = true;
        do {
            dispatchAgain = false;
            if (only != null) {
                notifyOne(only);
                only = null;
            } else {
                for (Iterator<Map.Entry<Observer<? super T>, Wrapper>> it = observers.iteratorWithAdditions(); it.hasNext(); ) {
                    notifyOne(it.next().getValue());
                    if (dispatchAgain) {
                        break;
                    }
                }
            }
        } while (dispatchAgain);
        dispatching = false;
    }

    @SuppressWarnings("unchecked")
    private void notifyOne(Wrapper w) {
        if (!w.active) {
            return;
        }
        if (!w.shouldBeActive()) {
            w.activeChanged(false);
            return;
        }
        if (w.lastVersion >= version) {
            return;
        }
        w.lastVersion = version;
        w.observer.onChanged((T) data);
    }

    private class Wrapper {
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        Wrapper(Observer<? super T> observer) {
            this.observer = observer;
        }

        boolean shouldBeActive() {
            return true;
        }

        boolean isAttachedTo(LifecycleOwner owner) {
            return false;
        }

        void detach() {
        }

        void activeChanged(boolean nowActive) {
            if (nowActive == active) {
                return;
            }
            active = nowActive;
            int before = activeCount;
            activeCount += active ? 1 : -1;
            if (before == 0 && active) {
                onActive();
            }
            if (activeCount == 0 && !active) {
                onInactive();
            }
            if (active) {
                dispatch(this);
            }
        }
    }

    private class OwnerWrapper extends Wrapper implements LifecycleEventObserver {
        final LifecycleOwner owner;

        OwnerWrapper(LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            this.owner = owner;
        }

        @Override
        boolean shouldBeActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        boolean isAttachedTo(LifecycleOwner o) {
            return owner == o;
        }

        @Override
        void detach() {
            owner.getLifecycle().removeObserver(this);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            activeChanged(shouldBeActive());
        }
    }
}
