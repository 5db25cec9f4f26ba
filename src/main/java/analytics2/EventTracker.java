/*
 * Builds analytics event bundles and sends them through the log service obtained from
 * ServiceManager. Callers fill an Extra, then logEvent or logPushEvent adds the source, per-event
 * feature fields from FeatureConfigManager and common keyboard parameters before dispatching. It
 * also records fragment show times in a map exposed under two names.
 */
package analytics2;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.featureconfig.FeatureConfigManager;
import app.featureconfig.FeatureResult;
import app.inputstate.ScreenState;
import app.startup.AdIdProvider;

import com.bralerix.plugin.manager.App;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import service.ServiceManager;
import service.ServiceType;

@Deprecated
public class EventTracker {

    public static String lang = "null";
    public static final HashMap fragmentShowTimes = new HashMap<>();

    public static String source = "";

    /** The page start times ([fragmentShowTimes]), as the base fragment reads them. */
    public static final HashMap pageStartTimes = fragmentShowTimes;

    /** Event names the keyboard menus and pages read. */
    public static final String eventKey = "keyboard_menu";
    public static final String KEY_PAGE = "page";

    // the category of the keyboard core events
    public static String category = "core";

    @Deprecated
    public static final class Extra {

        public Bundle bundle;

        public Extra() {
            this(new Bundle());
        }

        public Extra(@NonNull Bundle bundle) {
            this.bundle = bundle;
            // Every Extra starts with the package name and a fixed theme version. When it wraps a
            // caller's bundle, that bundle is modified in place.
            this.bundle.putString("pkgName", App.getContext().getPackageName());
            this.bundle.putString("themeVersion", "20180126");
        }

        public final Extra put(@NonNull String key, @NonNull String value) {
            bundle.putString(key, value);
            return this;
        }

        public final Extra addFunFields(String mainEntry, String id) {
            ExecutorService executor = FeatureConfigManager.executor;
            final FeatureConfigManager manager = FeatureConfigManager.Holder.instance;
            FeatureResult.EventKey key = new FeatureResult.EventKey();
            key.item = id /*事件名称*/;
            key.layout = mainEntry /*主入口名称*/;
            // Feature values are keyed by event name and main entry, and with no match nothing is
            // added. Each value becomes f_<name>, and an empty value is sent as "1": a feature
            // named dark with no value gives f_dark=1.
            Set set = (Set) manager.events.get(key);
            if (set != null) {
                final String prefix = "f_";
                for (Iterator it = set.iterator(); it.hasNext(); ) {
                    final FeatureResult.FeatureValue f = (FeatureResult.FeatureValue) it.next();
                    //noinspection ConstantConditions
                    if (TextUtils.isEmpty(f.value)) {
                        put(prefix + f.name, "1");
                    } else {
                        put(prefix + f.name, f.value);
                    }
                }
            }
            return this;
        }

        @Override
        public final String toString() {
            return "Extra{"
                    + "bundle=" + bundle
                    + '}';
        }

        public final void clear() {
            bundle.clear();
        }

    }

    public static void addCommonParams(@NonNull Bundle extra) {
        // Sent as the string "true" or "false", depending on whether the orientation value equals
        // 2.
        extra.putString("kl", String.valueOf(ScreenState.instance.orientation == 2));
        extra.putString("kb_lang", lang);
        // Raw zone offset in whole hours, truncated toward zero and ignoring daylight saving: an
        // offset of 19,800,000 ms (UTC+5:30) gives 5.
        extra.putString("kb_time_zone", String.valueOf(TimeUnit.HOURS.convert(TimeZone.getDefault().getRawOffset(), TimeUnit.MILLISECONDS)));
        extra.putString("kb_current_time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    public static void logEvent(String category , String event, String tag, Extra extra) {
        // A source already in the Extra wins; the global source is added only when the Extra lacks
        // one and the global value is non-empty.
        if (!extra.bundle.containsKey("source") && !TextUtils.isEmpty(source)) {
            extra.put("source", source);
        }
        extra.addFunFields(category, event);
        addCommonParams(extra.bundle);
        // 上传数据
        final AdIdProvider logService = ServiceManager.getService(ServiceType.SERVICE_LOG);
        // The Extra's bundle is mutated and handed on as is. getService creates the log service
        // synchronously if it does not exist yet.
        logService.dispatcher.sendEvent(category, event, tag, extra.bundle);
    }

    public static void logPushEvent(String eventType, Extra extra) {
        // Push events always go out with category push and tag tech, flagged as realtime.
        extra.put("realtime_event", "1");
        extra.addFunFields("push", eventType);
        addCommonParams(extra.bundle);
        final AdIdProvider logService = ServiceManager.getService(ServiceType.SERVICE_LOG);
        logService.dispatcher.sendEvent("push", eventType, "tech", extra.bundle);
    }

    public static void trackFragmentShow(@NonNull String simpleClassName) {
        if (TextUtils.isEmpty(simpleClassName)) return;
        final long times = SystemClock.elapsedRealtime();
        if (Log.isLoggable("TRACK_PV", Log.VERBOSE)) {
            Log.v("TRACK_PV", String.format("Fragment[%1$s] show at time[%2$s]", simpleClassName, String.valueOf(times)));
        }
        // Stored under fragment_activity_<name> as milliseconds since boot; a later show of the
        // same class overwrites the earlier time.
        fragmentShowTimes.put(String.format("fragment_activity_%1$s", simpleClassName), times);
    }

}
