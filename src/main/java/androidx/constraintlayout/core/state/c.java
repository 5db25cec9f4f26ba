/*
 * Follows the same tag-dispatch pattern: immutable shared constants carry an integer tag, and
 * methods with several behaviours switch on it. These include restoring MediaItem,
 * Player.PositionInfo, Timeline.Period and TrackGroup from Bundles, with defaults for missing
 * keys. Other members choose extractors, score codecs by name, report the app's target SDK, slide
 * a view horizontally from animator values, and convert a database-open timeout into a
 * StoreException. Several methods ignore the tag.
 */
package androidx.constraintlayout.core.state;

import versions.VersionComponent;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import eventstore.BillingCallback;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.h_2;
import com.google.android.material.internal.k_2;
import com.google.common.collect.l0_2;
import com.google.common.collect.s_2;

import media.Bundleable;
import media.Format;
import media.MediaItem;
import media.MediaMetadata;
import media.Player;
import media.Timeline;

import tracks.TrackGroup;

import util.ListenerSet;
import util.Util;

import tracking.TrackingManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import extractor.LazyHolder;

import codec.CodecInfo;
import codec.CodecSelector;

public final class c implements Interpolator, g_2.a_2, h_2, l_2, com.facebook.internal.d_2.a_2, BillingCallback.Function, ListenerSet.Event, Bundleable.Creator, LazyHolder, CodecSelector.ScoreProvider, k_2.a_2, VersionComponent.VersionSource {
    /**
     * Tag 8 is skipped. Constant n carries tag 13, the only tag for which f() returns no
     * extractors.
     */
    public static final c b = new c(0);
    public static final c c_3 = new c(1);
    public static final c d = new c(2);
    public static final c e = new c(3);
    public static final c f = new c(4);
    public static final c g = new c(5);
    public static final c h = new c(6);
    public static final c i = new c(7);
    public static final c j = new c(9);
    public static final c k = new c(10);
    public static final c l = new c(11);
    public static final c m = new c(12);
    public static final c n = new c(13);
    public static final c o = new c(14);
    public static final c p = new c(15);
    public static final c q = new c(16);
    public static final c r = new c(17);
    public static final c s = new c(18);
    public static final c t = new c(19);
    public final int a;

    public c(int i) {
        this.a = i;
    }

    @Override // com.google.android.material.internal.k_2.a_2
    public final void e(ValueAnimator valueAnimator, View view) {
        // The animated value must be a Float and is applied directly as the view's horizontal
        // translation on each animation frame.
        view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    @Override // eventstore.BillingCallback.Function
    public final Object apply(Object obj) {
        transportapi.Encoding encoding = BillingCallback.DEFAULT_ENCODING;
        // Never returns normally: obj is wrapped as the cause of a StoreException, so obj must be
        // a Throwable or the cast fails first.
        throw new errors.StoreException("Timed out while trying to open db.", (Throwable) obj);
    }

    /**
     * Ignores the tag and notifies each listener it is invoked on that the first frame was
     * rendered.
     */
    @Override // util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override // extractor.LazyHolder
    public final extractor.Extractor[] createExtractors(Uri uri, Map map) {
        switch (this.a) {
            case 13:
                int flags = extractor.ExtractorDefaults.FLAGS;
                break;
            default:
                int defaultFlags = extractor.ExtractorDefaults.FLAGS;
                break;
        }
        return f();
    }

    /**
     * Tag 13 returns an empty array, meaning no extractor is offered. Every other tag returns one
     * new ConfigurableExtractor built with argument 0.
     */
    public final extractor.Extractor[] f() {
        switch (this.a) {
            case 13:
                int flags = extractor.ExtractorDefaults.FLAGS;
                return new extractor.Extractor[0];
            default:
                return new extractor.Extractor[]{new parsers.ConfigurableExtractor(0)};
        }
    }

    @Override // com.facebook.internal.d_2.a_2
    public final void d(boolean enabled) {
        // The enabled flag is set before start() is called; a false argument leaves tracking
        // untouched.
        if (enabled) {
            TrackingManager trackingManager = TrackingManager.INSTANCE;
            TrackingManager.enabled.set(true);
            TrackingManager.start();
        }
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (this.a) {
            case 4:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Tag 4 returns the extractors from com.applovin.exoplayer2.e.b.b_2; any other tag uses
        // b0_2.b().
        switch (this.a) {
            case 4:
                return com.applovin.exoplayer2.e.b.b_2.a();
            default:
                return b0_2.b();
        }
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final g_2 fromBundle(Bundle bundle) {
        // Tags 1 and 2 use the nested decoders of ab_2 and an_2; any other tag decodes through
        // com.applovin.exoplayer2.j.c.c_2.b.
        switch (this.a) {
            case 1:
                return ab_2.e_2.a(bundle);
            case 2:
                return an_2.e_2.a(bundle);
            default:
                return com.applovin.exoplayer2.j.c.c_2.b(bundle);
        }
    }

    @Override // Interpolator
    public final float getInterpolation(float f) {
        return Transition.g(f);
    }

    @Override // media.Bundleable.Creator
    public final Bundleable createFromBundle(Bundle bundle) {
        switch (this.a) {
            case 10:
                // A missing id becomes the empty string. Each nested bundle is decoded by its own
                // CREATOR when present; otherwise the shared default is used: LiveConfig.DEFAULT,
                // MediaMetadata.EMPTY, ClippingState.UNSET or RequestInfo.EMPTY.
                String string = bundle.getString(MediaItem.KEY_ID, "");
                Objects.requireNonNull(string);
                Bundle liveBundle = bundle.getBundle(MediaItem.KEY_LIVE);
                MediaItem.LiveConfig liveConfig = liveBundle == null ? MediaItem.LiveConfig.DEFAULT : (MediaItem.LiveConfig) MediaItem.LiveConfig.CREATOR.createFromBundle(liveBundle);
                Bundle metadataBundle = bundle.getBundle(MediaItem.KEY_METADATA);
                MediaMetadata mediaMetadata = metadataBundle == null ? MediaMetadata.EMPTY : (MediaMetadata) MediaMetadata.CREATOR.createFromBundle(metadataBundle);
                Bundle clippingBundle = bundle.getBundle(MediaItem.KEY_CLIPPING);
                MediaItem.ClippingState clippingState = clippingBundle == null ? MediaItem.ClippingState.UNSET : (MediaItem.ClippingState) MediaItem.ClippingConfig.CREATOR.createFromBundle(clippingBundle);
                Bundle requestBundle = bundle.getBundle(MediaItem.KEY_REQUEST);
                return new MediaItem(string, clippingState, liveConfig, mediaMetadata, requestBundle == null ? MediaItem.RequestInfo.EMPTY : (MediaItem.RequestInfo) MediaItem.RequestInfo.CREATOR.createFromBundle(requestBundle));
            case 11:
                // Both uid slots are passed as null. A missing item bundle gives a null MediaItem,
                // positions default to 0, and the two ad-group indices default to -1.
                int index = bundle.getInt(Player.PositionInfo.KEY_INDEX, 0);
                Bundle itemBundle = bundle.getBundle(Player.PositionInfo.KEY_ITEM);
                MediaItem mediaItem = itemBundle == null ? null : (MediaItem) MediaItem.CREATOR.createFromBundle(itemBundle);
                int itemIndex = bundle.getInt(Player.PositionInfo.KEY_ITEM_INDEX, 0);
                long position = bundle.getLong(Player.PositionInfo.KEY_POSITION, 0L);
                long contentPosition = bundle.getLong(Player.PositionInfo.KEY_CONTENT_POSITION, 0L);
                int groupIndex = bundle.getInt(Player.PositionInfo.KEY_GROUP_INDEX, -1);
                int indexInGroup = bundle.getInt(Player.PositionInfo.KEY_INDEX_IN_GROUP, -1);
                return new Player.PositionInfo(null, index, mediaItem, null, itemIndex, position, contentPosition, groupIndex, indexInGroup);
            case 12:
                int periodIndex = bundle.getInt(Timeline.Period.KEY_INDEX, 0);
                // A missing duration falls back to the sentinel -9223372036854775807L rather than
                // 0, so an absent value is not mistaken for a zero-length period.
                long duration = bundle.getLong(Timeline.Period.KEY_DURATION, -9223372036854775807L);
                long periodPosition = bundle.getLong(Timeline.Period.KEY_POSITION, 0L);
                boolean placeholder = bundle.getBoolean(Timeline.Period.KEY_PLACEHOLDER, false);
                Bundle extrasBundle = bundle.getBundle(Timeline.Period.KEY_EXTRAS);
                playback.PeriodExtras periodExtras = extrasBundle != null ? (playback.PeriodExtras) playback.PeriodExtras.CREATOR.createFromBundle(extrasBundle) : playback.PeriodExtras.NONE;
                Timeline.Period period = new Timeline.Period();
                // The id and uid are set to null; only the fields restored from the bundle are
                // filled in.
                period.set(null, null, periodIndex, duration, periodPosition, periodExtras, placeholder);
                return period;
            default:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroup.KEY_FORMATS);
                com.google.common.collect.q_2 formats;
                // A missing format list yields an empty immutable list, so the TrackGroup is built
                // with zero formats. Otherwise each parcel is decoded through Format.CREATOR. The
                // id defaults to "".
                if (parcelableArrayList == null) {
                    s_2.b_2 listBuilder = s_2.b;
                    formats = l0_2.e;
                } else {
                    formats = util.BundleUtil.fromBundleList(Format.CREATOR, parcelableArrayList);
                }
                String id = bundle.getString(TrackGroup.KEY_ID, "");
                return new TrackGroup(id, (Format[]) formats.toArray(new Format[0]));
        }
    }

    @Override // versions.VersionComponent.VersionSource
    public final String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns the target SDK as a decimal string, for example "33", or "" when the context has
        // no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override // codec.CodecSelector.ScoreProvider
    public final int getScore(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecSelector.PATTERN;
        String name = codecInfo.name;
        // Software codecs whose names begin with OMX.google or c2.android score 1. The MTK raw
        // audio decoder scores -1, but only below API 26; any other name scores 0. For example,
        // c2.android.aac.decoder gives 1, and OMX.MTK.AUDIO.DECODER.RAW gives -1 on API 25 and 0
        // on API 26.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        if (Util.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
        }
        return 0;
    }
}
