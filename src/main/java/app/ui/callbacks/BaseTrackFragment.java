/*
 * Base fragment that ties page-view tracking and resource cleanup to the fragment lifecycle.
 * setUserVisibleHint and onStart report the page as shown to EventTracker, and
 * setUserVisibleHint(false) and onStop log how long it was shown. All of this is gated by
 * pageTrackingActive, which turns on only when the fragment becomes user-visible with a non-empty
 * getFragmentName. Subclasses register API calls with addCall and add disposables to the
 * disposables list, and onDestroy disposes or cancels them and drops both lists. onCreate must run
 * before postDelayedIfAttached can post anything, since onCreate creates the main-thread handler.
 */
package app.ui.callbacks;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.appevents.j_2;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.BaseActivity;

import analytics2.EventTracker;
import rest.ApiCall;
import app.sound.SoundEvent;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseTrackFragment extends VisibilityFragment {
    /**
     * Set once the fragment has been user-visible, so onActivityCreated can still call
     * onFirstVisible when the visible hint arrived before the fragment had a context.
     */
    public boolean userVisibleSeen = false;
    /**
     * True while the page counts as shown for tracking. It is set when a named fragment becomes
     * visible and cleared when the fragment is hidden while it has a context.
     */
    public boolean pageTrackingActive = false;
    public Handler mainHandler;

    /**
     * Returns false without posting when onCreate has not yet created the handler, so the caller
     * knows the action will not run.
     */
    public final boolean postDelayedIfAttached(Runnable action, long delayMillis) {
        if (mainHandler != null) {
            mainHandler.postDelayed(action, delayMillis);
            return true;
        }
        return false;
    }

    /**
     * Created lazily by addCall so it also works before onCreate, but onCreate then replaces it
     * with a fresh list.
     */
    public ArrayList<ApiCall> cancelableCalls;

    public final void addCall(ApiCall call) {
        if (cancelableCalls == null) {
            cancelableCalls = new ArrayList<>();
        }
        cancelableCalls.add(call);
    }

    public ArrayList<SoundEvent> disposables;

    /**
     * Disposes each entry and then empties the list, so a second call does nothing; null or empty
     * lists are skipped.
     */
    public final void disposeAll() {
        if (disposables != null && disposables.size() > 0) {
            for (SoundEvent disposable : disposables) {
                disposable.dispose();
            }
            disposables.clear();
        }
    }

    public final void cancelAllCalls() {
        if (cancelableCalls != null && cancelableCalls.size() > 0) {
            for (ApiCall call : cancelableCalls) {
                // Only calls that were executed and are not yet canceled get cancel(); null
                // entries and calls never started are simply dropped by the clear below.
                if (call != null && call.isExecuted() && !call.isCanceled()) {
                    call.cancel();
                }
            }
            cancelableCalls.clear();
        }
    }

    public void onFirstVisible() {
    }

    public void onSelectedChanged(boolean selected) {
    }

    /** Edit mode of a "Mine" page (its items can be deleted); pages without one ignore it. */
    public void setEditable(boolean editable) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        int debug = j_2.f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getActivity() must be non-null here; the handler posts to the activity's main looper.
        mainHandler = new Handler(getActivity().getMainLooper());
        cancelableCalls = new ArrayList<>();
        disposables = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int debug = j_2.f;
        if (userVisibleSeen) {
            onFirstVisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        int debug = j_2.f;
        if (pageTrackingActive) {
            EventTracker.trackFragmentShow(getFragmentName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        int debug = j_2.f;
        if (pageTrackingActive) {
            trackFragmentHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int debug = j_2.f;
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        int debug = j_2.f;
        // Becoming visible marks userVisibleSeen and fires onFirstVisible at once when a context
        // exists; otherwise onActivityCreated fires it later.
        if (isVisibleToUser) {
            userVisibleSeen = true;
            if (getContext() != null) {
                onFirstVisible();
            }
        }
        // Tracking applies only to fragments that return a non-empty name; the base
        // getFragmentName returns null, so a subclass must override it to be tracked.
        if (!TextUtils.isEmpty(getFragmentName())) {
            // Because the flag is cleared first, a hide is reported once per shown period; a later
            // visible hint sets the flag again and reports a new show.
            if (getContext() != null && !isVisibleToUser && pageTrackingActive) {
                pageTrackingActive = false;
                trackFragmentHidden();
            } else {
                if (isVisibleToUser) {
                    pageTrackingActive = true;
                    EventTracker.trackFragmentShow(getFragmentName());
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        int debug = j_2.f;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int debug = j_2.f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        int debug = j_2.f;
    }

    @Override
    public void onDestroy() {
        // Disposables and calls are released before super.onDestroy, and the lists are nulled so a
        // later addCall starts a new list.
        disposeAll();
        disposables = null;
        cancelAllCalls();
        cancelableCalls = null;
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        int debug = j_2.f;
    }

    /**
     * Subclasses return their tracking name here; null or empty keeps pageTrackingActive false, so
     * no show or hide events are sent.
     */
    public String getFragmentName() {
        return null;
    }

    /** The page name the page's events are reported under. */
    public String getPageName() {
        return null;
    }

    // Logs how long the fragment was shown, measured from its recorded start time.
    private void trackFragmentHidden() {
        String page;
        // The page label comes from BaseActivity.getPageName when the host is a BaseActivity, and
        // otherwise from the activity's simple class name.
        if (getActivity() instanceof BaseActivity) {
            page = ((BaseActivity) getActivity()).getPageName();
        } else {
            page = getActivity().getClass().getSimpleName();
        }
        String pageKey = EventTracker.KEY_PAGE;
        BaseBundle bundle = new Bundle();
        bundle.putString("pkgName", App.getContext().getPackageName());
        bundle.putString("themeVersion", "20180126");
        getContext();
        String fragmentName = getFragmentName();
        // Start times are keyed per fragment name; for example, the name "home" gives the key
        // "fragment_activity_home".
        String startKey = String.format("fragment_activity_%1$s", fragmentName);
        HashMap startTimes = EventTracker.pageStartTimes;
        if (startTimes.containsKey(startKey)) {
            // The entry is removed after it is read, so a second hide with no new start takes the
            // without-start branch. For example, a start of 10000 ms with the clock now at 12500
            // ms gives a duration of 2500.
            long startTime = (Long) startTimes.get(startKey);
            long duration = SystemClock.elapsedRealtime() - startTime;
            startTimes.remove(startKey);
            new Bundle().putLong("t", duration);
            // Both messages are written only when the TRACK_PV tag is loggable at level 2, which
            // is Log.VERBOSE.
            if (Log.isLoggable("TRACK_PV", 2)) {
                Log.v("TRACK_PV",
                        String.format("Fragment[%1$s] hide in Activity[%2$s] time[%3$s]", fragmentName, page, String.valueOf(duration)));
            }
        } else if (Log.isLoggable("TRACK_PV", 2)) {
            Log.d("TRACK_PV", String.format("Fragment[%1$s] hide in Activity[%2$s] without start", fragmentName, page));
        }
    }
}
