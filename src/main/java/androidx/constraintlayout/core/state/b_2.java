/*
 * A single immutable class serves many unrelated callback interfaces by tagging each shared
 * instance with an integer in field a. The multi-purpose methods switch on that tag, so the
 * constant a caller passes decides the behaviour. One constant can act as a SQLite reader for
 * transport contexts, a Crashlytics report serializer, a decoder that rebuilds rating, command and
 * playback-attribute objects from Bundles, an extractor factory, a background sticker fetch, or a
 * corner-size normaliser. Some methods, such as getInterpolation, then and normalize, ignore the
 * tag entirely.
 */
package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.SparseBooleanArray;

import as.EmptyList;
import as.ListUtils;

import eventstore.BillingCallback;

import features.FeatureGate;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.x_2;
import com.google.android.exoplayer2.drm.f_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.zalrara.modulesystem.workman.WorkMan;
import com.bralerix.data.model.ResStickerData;
import com.bralerix.data.model.ResStickerItem;
import com.bralerix.data.model.ResStickerSection;
import com.bralerix.data.model.ResultData;

import data.remote.DatasetRemoteDataSource;

import stickers.StickerSettings;

import media.Bundleable;
import media.FlagRating;
import media.FragmentDownloadRecommendBinding;
import media.Player;
import media.VoteRating;

import util.ListenerSet;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import extractor.LazyHolder;

import network.ApiResponse;

import transport.AiPicToPicHost;
import transport.SearchBar;

import app.ui2.WallpaperFragment;

public final class b_2 implements Interpolator, g_2.a_2, h_2, l_2, com.facebook.internal.d_2.a_2, BillingCallback.Function, Bundleable.Creator, ListenerSet.FinishedEvent, util.Consumer, f_2.b_2, LazyHolder, shape.ShapeModel.CornerTransform, TextInputLayout.f_2, transportapi.Transformer, Continuation, WorkMan.WorkNextCallback {
    /**
     * The tags are not contiguous: 16, 19 and 20 are skipped. The integer, not the field name,
     * picks the switch branch; for example o carries tag 13, and tag 12 uses it as its cursor
     * reader.
     */
    public static final b_2 b = new b_2(0);
    public static final b_2 c_3 = new b_2(1);
    public static final b_2 d = new b_2(2);
    public static final b_2 e = new b_2(3);
    public static final b_2 f = new b_2(4);
    public static final b_2 g = new b_2(5);
    public static final b_2 h = new b_2(6);
    public static final b_2 i = new b_2(7);
    public static final b_2 j = new b_2(8);
    public static final b_2 k = new b_2(9);
    public static final b_2 l = new b_2(10);
    public static final b_2 m = new b_2(11);
    public static final b_2 n = new b_2(12);
    public static final b_2 o = new b_2(13);
    public static final b_2 p = new b_2(14);
    public static final b_2 q = new b_2(15);
    public static final b_2 r = new b_2(17);
    public static final b_2 s = new b_2(18);
    public static final b_2 t = new b_2(21);
    public static final b_2 u = new b_2(22);
    public static final b_2 v = new b_2(23);
    public static final b_2 w = new b_2(24);
    public static final b_2 x = new b_2(25);
    public static final b_2 y = new b_2(26);
    public static final b_2 z = new b_2(27);
    public static final b_2 A = new b_2(28);
    public static final b_2 B = new b_2(29);
    /**
     * Dispatch tag read by every switch below; it is final, so an instance's behaviour never
     * changes after construction.
     */
    public final int a;

    public b_2(int i) {
        this.a = i;
    }

    @Override // eventstore.BillingCallback.Function
    public final Object apply(Object obj) {
        Long result = null;
        // Tag 12 runs a query, tag 13 maps its rows, and tag 14 reads a single id. Every other tag
        // treats obj as a CrashlyticsReport, so an object of another type reaching this method
        // with an unlisted tag fails the cast.
        switch (this.a) {
            case 12:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                transportapi.Encoding encoding = BillingCallback.DEFAULT_ENCODING;
                // The join keeps only contexts that still have at least one event. DISTINCT
                // collapses the repeated rows the join yields when a context has several events.
                // The empty array means there are no bind arguments.
                Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                // Row mapping is handed to constant o, so the cursor is consumed by the tag 13
                // branch of this same method.
                b_2 contextReader = b_2.o;
                return (List) BillingCallback.readCursor(rawQuery, contextReader);
            case 13:
                Cursor cursor = (Cursor) obj;
                transportapi.Encoding listEncoding = BillingCallback.DEFAULT_ENCODING;
                ArrayList arrayList = new ArrayList();
                // Columns are read by position and must match the SELECT in the tag 12 branch: 1
                // is backend_name, 2 is priority and 3 is extras. Column 0, _id, is selected but
                // not read in this loop.
                while (cursor.moveToNext()) {
                    SearchBar.Builder searchBuilder = SearchBar.builder();
                    searchBuilder.setBackendName(cursor.getString(1));
                    transportapi.Priority priority = priorities.PriorityMapping.valueOf(cursor.getInt(2));
                    AiPicToPicHost.Builder builder = (AiPicToPicHost.Builder) searchBuilder;
                    builder.priority = priority;
                    String string = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with flag 0, the default
                    // alphabet. A null column stays null instead of being passed to the decoder.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
            case 14:
                Cursor idCursor = (Cursor) obj;
                transportapi.Encoding idEncoding = BillingCallback.DEFAULT_ENCODING;
                // Only the first row is read. An empty cursor returns null rather than throwing,
                // so callers must handle a null id.
                if (idCursor.moveToNext()) {
                    result = Long.valueOf(idCursor.getLong(0));
                }
                return result;
            default:
                CrashlyticsReport crashlyticsReport = (CrashlyticsReport) obj;
                // The JSON string is converted to bytes with an explicit UTF-8 charset, so the
                // output does not depend on the platform default encoding.
                return reports.ReportSerializer.TRANSFORM.reportToJson(crashlyticsReport).getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public final void onBind(Object obj, util.FlagSet flagSet) {
        events.EventListener eventListener = (events.EventListener) obj;
    }

    @Override
    public final void accept(Object obj) {
        // Tag 3 calls hG on an AppLovin listener; every other tag casts obj to the DRM listener
        // type and calls a().
        switch (this.a) {
            case 3:
                ((com.applovin.exoplayer2.d.g.a_2) obj).hG();
                return;
            default:
                ((com.google.android.exoplayer2.drm.e_2.a_2) obj).a();
                return;
        }
    }

    @Override // extractor.LazyHolder
    public final extractor.Extractor[] createExtractors(Uri uri, Map map) {
        switch (this.a) {
            case 23:
                int flags = extractor.ExtractorDefaults.FLAGS;
                break;
            default:
                int defaultFlags = extractor.ExtractorDefaults.FLAGS;
                break;
        }
        return e();
    }

    /**
     * Tag 22 gives a stream extractor, 23 a container extractor, and any other tag a raw
     * extractor. Each call builds a new array holding a new extractor, so callers never share
     * parser state. The Uri/Map overload above returns this same result.
     */
    public final extractor.Extractor[] e() {
        switch (this.a) {
            case 22:
                return new extractor.Extractor[]{new stream.StreamExtractor()};
            case 23:
                return new extractor.Extractor[]{new container.ContainerExtractor()};
            default:
                return new extractor.Extractor[]{new raw.RawExtractor()};
        }
    }

    @Override
    public final void d(boolean enabled) {
        // Tag 10 only touches FeatureGate.INSTANCE. Other tags start tracking tasks only when
        // enabled is true; false returns without doing anything.
        switch (this.a) {
            case 10:
                FeatureGate featureGate = FeatureGate.INSTANCE;
                return;
            default:
                if (enabled) {
                    monitor.Monitor activeMonitor = monitor.Monitor.INSTANCE;
                    com.facebook.internal.q_2.C(tracking.TrackingTasks.START);
                    return;
                }
                return;
        }
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // All three branches make the same call and pass this instance, so the tag makes no
        // difference at this level.
        switch (this.a) {
            case 4:
                return b0_2.a(this, uri, map);
            case 5:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Tag 4 and tag 5 each pick their own extractor set; every other tag falls back to
        // w_2.a().
        switch (this.a) {
            case 4:
                return com.applovin.exoplayer2.e.a.a_2.a();
            case 5:
                return com.applovin.exoplayer2.e.g.e_2.a();
            default:
                return w_2.a();
        }
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final g_2 fromBundle(Bundle bundle) {
        // Tags 1, 2, 7 and 8 each route to a dedicated decoder; any other tag decodes through
        // x_2.b.
        switch (this.a) {
            case 1:
                return ab_2.a(bundle);
            case 2:
                return am_2.a(bundle);
            case 7:
                return com.applovin.exoplayer2.h.a.a_2.a(bundle);
            case 8:
                return com.applovin.exoplayer2.i.a_2.a(bundle);
            default:
                return x_2.b(bundle);
        }
    }

    @Override // Interpolator
    public final float getInterpolation(float f) {
        return Transition.a(f);
    }

    @Override
    public final void release() {
        int count = session.SessionState.count;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Object state = WallpaperFragment.STATE;
        // Returns -1 whatever the task's outcome; the task's result and failure are never read.
        return -1;
    }

    @Override // media.Bundleable.Creator
    public final Bundleable createFromBundle(Bundle bundle) {
        int index = 0;
        switch (this.a) {
            case 15:
                String flagKey = FlagRating.KEY_IS_SET;
                // The bundle must carry type 0 under KEY_TYPE. A missing key reads as -1 and fails
                // the assertion. The stored value is read only when the is-set flag is true;
                // otherwise an unset FlagRating is returned.
                util.Assertions.checkArgument(bundle.getInt(FragmentDownloadRecommendBinding.KEY_TYPE, -1) == 0);
                return bundle.getBoolean(FlagRating.KEY_IS_SET, false) ? new FlagRating(bundle.getBoolean(FlagRating.KEY_VALUE, false)) : new FlagRating();
            case 16:
                // A missing list returns the shared EMPTY commands. Otherwise each integer becomes
                // a set entry; for example [1, 5] marks 1 and 5 true. A duplicate just sets the
                // same entry again.
                ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Player.Commands.KEY_COMMANDS);
                if (integerArrayList == null) {
                    return Player.Commands.EMPTY;
                }
                SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
                while (index < integerArrayList.size()) {
                    sparseBooleanArray.append(integerArrayList.get(index).intValue(), true);
                    index++;
                }
                return new Player.Commands(new util.FlagSet(sparseBooleanArray));
            case 17:
                String voteKey = VoteRating.KEY_IS_SET;
                // Same scheme as the flag rating, but the required type value is 3.
                util.Assertions.checkArgument(bundle.getInt(FragmentDownloadRecommendBinding.KEY_TYPE, -1) == 3);
                return bundle.getBoolean(VoteRating.KEY_IS_SET, false) ? new VoteRating(bundle.getBoolean(VoteRating.KEY_VALUE, false)) : new VoteRating();
            default:
                String typeKey = attributes.PlaybackAttributes.KEY_TYPE;
                // Each missing key falls back separately: type 0, flags 0, usage 1, policy 1,
                // behavior 0. An empty bundle therefore yields PlaybackAttributes(0, 0, 1, 1, 0).
                int type = bundle.containsKey(typeKey) ? bundle.getInt(typeKey) : 0;
                String flagsKey = attributes.PlaybackAttributes.KEY_FLAGS;
                int flags = bundle.containsKey(flagsKey) ? bundle.getInt(flagsKey) : 0;
                String usageKey = attributes.PlaybackAttributes.KEY_USAGE;
                int usage = bundle.containsKey(usageKey) ? bundle.getInt(usageKey) : 1;
                String policyKey = attributes.PlaybackAttributes.KEY_POLICY;
                int policy = bundle.containsKey(policyKey) ? bundle.getInt(policyKey) : 1;
                String behaviorKey = attributes.PlaybackAttributes.KEY_BEHAVIOR;
                int behavior = bundle.containsKey(behaviorKey) ? bundle.getInt(behaviorKey) : 0;
                return new attributes.PlaybackAttributes(type, flags, usage, policy, behavior);
        }
    }

    @Override // WorkMan.WorkNextCallback
    public final Object work(Object obj) {
        Class cls = (Class) obj;
        List list;
        int mode = StickerSettings.mode;
        DatasetRemoteDataSource datasetRemoteDataSource = DatasetRemoteDataSource.instance;
        try {
            // The call executes synchronously on the calling thread with arguments 0 and 40. Any
            // exception raised here or while unpacking is caught below.
            ApiResponse response = datasetRemoteDataSource.getService().fetchStickers(0, 40).execute();
            if (response.isSuccessful()) {
                ResultData resultData = (ResultData) response.body;
                // Each step of the body → data → sections → first section → items chain is
                // null-checked. A gap at any level leaves items null instead of throwing.
                ResStickerData data = resultData != null ? (ResStickerData) resultData.getData() : null;
                List<ResStickerItem> items = null;
                if (data != null) {
                    List<ResStickerSection> sections = data.getSections();
                    if (sections != null) {
                        ResStickerSection resStickerSection = ListUtils.firstOrNull(sections);
                        if (resStickerSection != null) {
                            items = resStickerSection.getItems();
                        }
                    }
                }
                list = datasetRemoteDataSource.toStickerViewItems(items);
            } else {
                // An unsuccessful HTTP response and a thrown exception both yield the empty list,
                // so this callback never propagates an error to its caller.
                list = EmptyList.INSTANCE;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    @Override // shape.ShapeModel.CornerTransform
    public final shape.CornerSize normalize(shape.CornerSize cornerSize) {
        int layoutState = MaskableFrameLayout.g;
        // An absolute size is rewrapped as a clamped size with the same value; every other
        // CornerSize kind is returned unchanged.
        if (cornerSize instanceof shape.AbsoluteCornerSize) {
            return new shape.ClampedCornerSize(((shape.AbsoluteCornerSize) cornerSize).size);
        }
        return cornerSize;
    }
}
