package observer;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import common.ParamChecks;
import tracking.TrackingRegistry;

/** Observer of content changes for the tracking registry, run on the given handler. */
public final class ChangeObserver extends ContentObserver {

    public final Context context;
    public final ParamChecks checks;
    public final TrackingRegistry registry;

    public ChangeObserver(Handler handler, Context context, ParamChecks checks, TrackingRegistry registry) {
        super(handler);
        this.context = context;
        this.checks = checks;
        this.registry = registry;
    }
}
