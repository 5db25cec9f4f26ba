package com.facebook.internal;

import android.content.Intent;

import com.bralerix.data.model.pack.RalveTraItem;
import com.bralerix.plugin.track.TrackSpec;

import track.ContentType;
import track.EventTracker;
import track.TrackSpecUtils;

/**
 * Super-theme helpers of the app (R8-merged; not Facebook code).
 */
public final class j_2 {

    /** The resource variant the keyboard asks of theme APKs (e.g. a screen variant), null for none. */
    public static String a;

    /** Extras for the keyboard's fun panel to open with once (britenix type and group), null when none. */
    public static android.os.Bundle d;

    private j_2() {
    }

    /** The resource-name suffix of the variant in the theme APK of that package. */
    public static String j(String variant, String packageName) {
        return "_" + variant;
    }

    /** The track spec of a super theme's content tab (subtype keyboard, wallpaper or cool font). */
    public static TrackSpec f(ContentType type, RalveTraItem item) {
        return e(type.getValue(), item);
    }

    /** The track spec of a super theme under that subtype ("all" for the whole pack). */
    public static TrackSpec e(String subtype, RalveTraItem item) {
        TrackSpec spec = d(item);
        spec.putExtra("subtype", subtype == null ? "" : subtype);
        return spec;
    }

    /** The track spec of a super theme. */
    public static TrackSpec d(RalveTraItem item) {
        TrackSpec spec = new TrackSpec();
        spec.setType("supertheme");
        spec.setTitle(item.getTitle() == null ? "" : item.getTitle());
        spec.setKey(item.getKey() == null ? "" : item.getKey());
        spec.setUnlockList(TrackSpecUtils.INSTANCE.getLockTypeLabel(item.getLock()));
        return spec;
    }

    /** The super-theme page was shown. */
    public static void p(Intent intent, TrackSpec spec) {
        o(intent, spec);
        EventTracker.INSTANCE.trackEvent("rs_detail", "show", spec);
    }

    /** The page the super theme was opened from, read from its intent. */
    public static void o(Intent intent, TrackSpec spec) {
        TrackSpecUtils.INSTANCE.setPageNameFromIntent(spec, intent);
    }

    public static void u(Intent intent, TrackSpec spec) {
        o(intent, spec);
    }

    public static void v(Intent intent, TrackSpec spec) {
        o(intent, spec);
    }

    /** Unlock clicked on a tab / in the quick-set pop-up. */
    public static void s(Intent intent, TrackSpec spec) {
        EventTracker.INSTANCE.trackEvent("rs_detail_subpage", "unlock_click", spec);
    }

    public static void y(Intent intent, TrackSpec spec) {
        EventTracker.INSTANCE.trackEvent("rs_quickset_popup", "unlock_click", spec);
    }

    /** Apply clicked on a tab / in the quick-set pop-up. */
    public static void r(Intent intent, TrackSpec spec) {
        EventTracker.INSTANCE.trackEvent("rs_detail_subpage", "apply_click", spec);
    }

    public static void x(Intent intent, TrackSpec spec) {
        EventTracker.INSTANCE.trackEvent("rs_quickset_popup", "apply_click", spec);
    }

    /** A content unlocked or applied from a tab / from the quick-set pop-up. */
    public static void t(Intent intent, TrackSpec spec) {
        EventTracker.INSTANCE.trackEvent("rs_detail_subpage", "unlocked", spec);
    }

    public static void z(Intent intent, TrackSpec spec) {
        EventTracker.INSTANCE.trackEvent("rs_quickset_popup", "unlocked", spec);
    }
}
