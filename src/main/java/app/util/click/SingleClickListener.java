/*
 * Throttles clicks: a click reaches the delegate only if at least the interval has passed since
 * the uptime stamp stored as a tag on a target view. When enabled, the target is the hosting
 * Activity's decor view, so every listener of this kind in that window shares one throttle.
 * Otherwise the target is the view given to the constructor.
 */
package app.util.click;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import com.ikeyboard.theme.zombie.skull.R;

public final class SingleClickListener implements View.OnClickListener {
    public final View view;
    public final Integer intervalMillis;
    public final Boolean enabled;
    public final View.OnClickListener delegate;

    public SingleClickListener(View view, Integer intervalMillis, Boolean enabled, View.OnClickListener delegate) {
        this.view = view;
        this.intervalMillis = intervalMillis;
        this.enabled = enabled;
        this.delegate = delegate;
    }

    public final void onClick(View v) {
        View view = this.view;
        Integer interval = this.intervalMillis;
        Boolean enabled = this.enabled;
        View.OnClickListener listener = this.delegate;
        // A null interval defaults to 1000 ms, and a null enabled defaults to true.
        int intervalMillis = (interval != null) ? interval.intValue(): 1000;
        boolean enabledValue = (enabled != null) ? enabled.booleanValue(): true;
        View target = view;
        if (enabledValue) {
            Context context = target.getContext();
            Activity activity = null;
            // Walks the ContextWrapper chain until it finds an Activity; a context that is not a
            // wrapper ends the search with no Activity.
            while (true) {
                if (context instanceof ContextWrapper) {
                    if (context instanceof Activity) {
                        activity = (Activity)context;
                        break;
                    }
                    context = ((ContextWrapper)context).getBaseContext();
                    continue;
                }
                break;
            }
            Window window = activity != null ? activity.getWindow(): null;
            View decorView = window != null ? window.getDecorView(): null;
            // Without an Activity window, the constructor's view stays the target, so throttling
            // applies to that view alone.
            if (decorView != null) {
                target = decorView;
            }
        }

        Object tag = target.getTag(R.id.single_click_tag_last_single_click_millis);
        Long lastSingleClickMillis = (tag instanceof Long) ? (Long)tag: null;
        long lastClickTime = (lastSingleClickMillis != null) ? lastSingleClickMillis.longValue(): 0L;
        long now = SystemClock.uptimeMillis();
        // Example: with an interval of 1000 and a last stamp of 5000, a click at 5600 gives 600 <
        // 1000 and is dropped, while a click at 6000 passes. A missing tag counts as 0.
        if (now - lastClickTime >= (long)intervalMillis) {
            target.setTag(R.id.single_click_tag_last_single_click_millis, Long.valueOf(SystemClock.uptimeMillis()));
            // The stamp is written before the delegate runs, so a click the delegate triggers
            // itself is throttled; the delegate receives the constructor's view, not the clicked
            // v.
            listener.onClick(view);
        }
    }
}
