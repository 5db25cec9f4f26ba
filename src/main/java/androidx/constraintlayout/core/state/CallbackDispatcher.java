/*
 * Acts as one object for many unrelated callback interfaces, with the int kind given at
 * construction deciding which branch each method takes. Methods that do not switch on kind behave
 * the same for every instance. The branches cover extractor factories, rebuilding objects from a
 * Bundle, reloading event deprecation rules from app settings JSON, setting a shared flag, merging
 * online stickers into the recent list, and several handlers that ignore their input. The only
 * state an instance holds is kind; all shared state it touches lives in static fields of other
 * classes.
 */
package androidx.constraintlayout.core.state;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import c2.j_2;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.facebook.internal.f_2;
import com.facebook.internal.q_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.k_2;
import com.google.common.collect.l0_2;
import com.google.common.collect.s_2;
import com.zalrara.modulesystem.workman.WorkMan;
import com.bralerix.inputmethod.keyboard.Sticker2ContainerLayout;
import com.bralerix.model.Sticker2;
import com.bralerix.model.keyboard.OnlineStickerObject;

import app.misc.Sticker2Manager;

import e6.BillingCallback;

import f4.g;
import f4.t1_2;

import g5.StickerHost;

import ip.PrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import l4.LazyHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import r3.AdRewardController;

import api.RequestLog;

/**
 * Kinds not named in a switch fall to that switch's default branch, so one instance can serve
 * several interfaces at once.
 */
public final class CallbackDispatcher implements Interpolator, g_2.a_2, l_2, com.facebook.internal.d_2.a_2, AdRewardController, g.a_2, LazyHolder, g6.h_2,
        f6.h_2, k_2.a_2, SuccessContinuation, WorkMan.WorkNextCallback, WorkMan.WorkSubmitCallback, jr.a_2 {
    /**
     * These are shared instances, one per kind used here. Kinds 10, 12 and 15 get no instance
     * here, but the public constructor accepts any kind.
     */
    public static final CallbackDispatcher kindZero = new CallbackDispatcher(0);
    public static final CallbackDispatcher kindOne = new CallbackDispatcher(1);
    public static final CallbackDispatcher kindTwo = new CallbackDispatcher(2);
    public static final CallbackDispatcher kindThree = new CallbackDispatcher(3);
    public static final CallbackDispatcher kindFour = new CallbackDispatcher(4);
    public static final CallbackDispatcher kindFive = new CallbackDispatcher(5);
    public static final CallbackDispatcher kindSix = new CallbackDispatcher(6);
    public static final CallbackDispatcher kindSeven = new CallbackDispatcher(7);
    public static final CallbackDispatcher kindEight = new CallbackDispatcher(8);
    public static final CallbackDispatcher kindNine = new CallbackDispatcher(9);
    public static final CallbackDispatcher kindEleven = new CallbackDispatcher(11);
    public static final CallbackDispatcher kindThirteen = new CallbackDispatcher(13);
    public static final CallbackDispatcher kindFourteen = new CallbackDispatcher(14);
    public static final CallbackDispatcher kindSixteen = new CallbackDispatcher(16);
    public static final CallbackDispatcher kindSeventeen = new CallbackDispatcher(17);
    public static final CallbackDispatcher kindEighteen = new CallbackDispatcher(18);
    public static final CallbackDispatcher kindNineteen = new CallbackDispatcher(19);
    public static final CallbackDispatcher kindTwenty = new CallbackDispatcher(20);
    public static final CallbackDispatcher kindTwentyOne = new CallbackDispatcher(21);
    public static final CallbackDispatcher kindTwentyTwo = new CallbackDispatcher(22);
    /**
     * Read by every switch below to choose a branch, and never changed after construction.
     */
    public final int kind;

    /**
     * Kind 14 releases the b member of a StickerHost.b_2 value. Every other kind casts the value
     * to Throwable and returns without using it, so a value of any other type throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 14:
                ((StickerHost.b_2) value).b.release();
                return;
            default:
                {
                    Throwable error = (Throwable) value;
                    String tag = RequestLog.tag;
                    return;
                }
        }
    }

    /**
     * Both branches only read l4.l_2.a and ignore uri and map, so the result is always the same as
     * createDefaultExtractors for this kind.
     */
    @Override
    public final l4.h_2[] createExtractorsForUri(Uri uri, Map map) {
        switch (kind) {
            case 12:
                {
                    int version = l4.l_2.a;
                    break;
                }
            default:
                {
                    int version = l4.l_2.a;
                    break;
                }
        }
        return createDefaultExtractors();
    }

    /**
     * Kind 6 only reads j_2.a, and kind 7 reloads deprecation rules when enabled is true. Any
     * other kind copies enabled into the flag g2.b_2.f.
     */
    @Override
    public final void d(boolean enabled) {
        int currentKind = kind;
        int zero = 0;
        switch (currentKind) {
            case 6:
                {
                    j_2 instance = j_2.a;
                    return;
                }
            case 7:
                if (enabled) {
                    i2.a_2 monitor = i2.a_2.a;
                    // This flag is set before the lock is taken, so it stays true even when
                    // loading below fails or finds no settings.
                    i2.a_2.b = true;
                    // Holding this monitor keeps the clear-and-refill of c and the additions to d
                    // from interleaving with any other code that holds the same lock.
                    synchronized (monitor) {
                        try {
                            com.facebook.internal.g settingsManager = com.facebook.internal.g.a;
                            j_2 holder = j_2.a;
                            // A null settings object, or a null or empty string l, returns without
                            // touching c or d.
                            f_2 appSettings = com.facebook.internal.g.f(j_2.b(), false);
                            if (appSettings != null) {
                                String json = appSettings.l;
                                if (json != null && (json.length() > 0 ? 1 : zero) != 0) {
                                    JSONObject object = new JSONObject(json);
                                    // The JSONObject constructor throws before this clear, so
                                    // malformed JSON keeps the previous entries. This method never
                                    // clears d, so deprecated event names build up across calls.
                                    i2.a_2.c.clear();
                                    Iterator<String> iterator = object.keys();
                                    while (iterator.hasNext()) {
                                        String key = iterator.next();
                                        JSONObject jsonObject = object.getJSONObject(key);
                                        // When a key's value is not a JSON object, getJSONObject
                                        // throws and the catch ends the loop, leaving c with only
                                        // the entries added so far.
                                        if (jsonObject != null) {
                                            // An event flagged as deprecated goes into d and gets
                                            // no entry in c.
                                            if (jsonObject.optBoolean("is_deprecated_event")) {
                                                HashSet deprecated = i2.a_2.d;
                                                deprecated.add(key);
                                                continue;
                                            }
                                            JSONArray array = jsonObject.optJSONArray("deprecated_param");
                                            // Each other event gets an entry that starts with an
                                            // empty list, which is replaced by q_2.e(array) when
                                            // deprecated_param is present. For example,
                                            // {"buy":{"deprecated_param":["x"]}} yields an entry
                                            // for buy whose b comes from ["x"].
                                            i2.a_2.a_3 entry = new i2.a_2.a_3(key, new ArrayList<>());
                                            if (array != null) {
                                                entry.b = q_2.e(array);
                                            }
                                            i2.a_2.c.add(entry);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {}
                    }
                }
                return;
            default:
                {
                    // Both branches write enabled into g2.b_2.f. The reads of l2.b_2.a and
                    // g2.b_2.a do not change the result.
                    l2.b_2 holder = l2.b_2.a;
                    if (enabled) {
                        g2.b_2 tracker = g2.b_2.a;
                        g2.b_2.f.set(true);
                    } else {
                        g2.b_2 tracker = g2.b_2.a;
                        g2.b_2.f.set(false);
                    }
                    return;
                }
        }
    }

    /**
     * Kind 20 merges online stickers into the stored recent list. Any other kind casts the result
     * to Class and requests garbage collection.
     */
    @Override
    public final void done(Object result) {
        switch (kind) {
            case 20:
                {
                    List list = (List) result;
                    int limit = Sticker2ContainerLayout.n;
                    // A null or empty list returns without touching the stored recent stickers or
                    // preferences.
                    if (list != null && !list.isEmpty()) {
                        List<Sticker2> recent = Sticker2Manager.getInstance().getRecentStickers();
                        for (OnlineStickerObject onlineSticker : (List<OnlineStickerObject>) list) {
                            Sticker2 sticker = new Sticker2();
                            sticker.key = onlineSticker.id;
                            Sticker2.Image image = new Sticker2.Image();
                            // Size and url come from small when it is present, else from large.
                            // When neither is present, they keep the defaults of Sticker2.Image.
                            OnlineStickerObject.Image small = onlineSticker.small;
                            if (small != null) {
                                image.height = small.height;
                                image.width = small.width;
                                image.url = small.url;
                            } else {
                                OnlineStickerObject.Image large = onlineSticker.large;
                                if (large != null) {
                                    image.height = large.height;
                                    image.width = large.width;
                                    image.url = large.url;
                                }
                            }
                            // When the chosen image has no url, the preview url takes its place,
                            // so a sticker with neither image still gets a url.
                            if (TextUtils.isEmpty(image.url)) {
                                image.url = onlineSticker.preview;
                            }
                            sticker.image = image;
                            sticker.preview = image;
                            sticker.type = -1;
                            sticker.name = "sticker1";
                            // Drop an existing equal entry so the sticker moves to the front.
                            search: {
                                // Matching relies on Sticker2.equals. Once contains succeeds, the
                                // scan finds and removes only the first equal entry.
                                if (recent.contains(sticker)) {
                                    ListIterator<Sticker2> iterator = recent.listIterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break search;
                                        }
                                    } while (!iterator.next().equals(sticker));
                                    iterator.remove();
                                }
                            }
                            // Each sticker is inserted at index 0 in list order, so the last
                            // incoming sticker ends up first. For example, incoming [A, B] added
                            // to recent [C] gives [B, A, C].
                            recent.add(0, sticker);
                        }
                        // The merged list is saved once, after every sticker is processed, and
                        // then PrefUtils.i is called with the key sticker_online_recent_keys.
                        Sticker2Manager.getInstance().saveRecentStickers(recent);
                        PrefUtils.i("sticker_online_recent_keys");
                    }
                    return;
                }
            default:
                {
                    Class clazz = (Class) result;
                    System.gc();
                    return;
                }
        }
    }

    /**
     * This works the same for every kind. The animator's current value must be a Float and is
     * applied to both scale axes, so 0.5 halves the view's width and height together.
     */
    @Override
    public final void e(ValueAnimator animator, View view) {
        Float animatedValue = (Float) animator.getAnimatedValue();
        view.setScaleX(animatedValue);
        view.setScaleY(animatedValue);
    }

    /**
     * Each call returns a new one-element array. Kind 11 gets a p4.b_2, kind 12 a t4.e_2 built
     * from zero, two nulls and an empty list, and every other kind a v4.e_2 built with 0.
     */
    public final l4.h_2[] createDefaultExtractors() {
        switch (kind) {
            case 11:
                return new l4.h_2[]{new p4.b_2()};
            case 12:
                return new l4.h_2[]{new t4.e_2(0, null, null, Collections.emptyList())};
            default:
                return new l4.h_2[]{new v4.e_2(0)};
        }
    }

    /**
     * Kind 10 rebuilds a t1_2.c from two lists and an order array. Any other kind rebuilds a t5.c
     * from a parcelable list and a long.
     */
    @Override
    public final g fromBundle_2(Bundle bundle) {
        switch (kind) {
            case 10:
                {
                    t1_2 instance = t1_2.a;
                    s_2 first = t1_2.a(t1_2.d_2.H, g6.c.a(bundle, t1_2.b));
                    s_2 second = t1_2.a(t1_2.b_2.m, g6.c.a(bundle, t1_2.c_3));
                    int[] intArray = bundle.getIntArray(t1_2.d);
                    if (intArray == null) {
                        // Default to the identity order.
                        int count = ((l0_2) first).d;
                        intArray = new int[count];
                        for (int i = 0; i < count; i++) {
                            intArray[i] = i;
                        }
                    }
                    return new t1_2.c(first, second, intArray);
                }
            default:
                {
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(t5.c.d);
                    // A missing list yields the constant l0_2.e rather than null, and getLong
                    // returns 0 when the offset key is absent.
                    s_2 items = parcelableArrayList == null ? l0_2.e : g6.d_2.a(t5.a_2.J, parcelableArrayList);
                    long offset = bundle.getLong(t5.c.e);
                    return new t5.c(items, offset);
                }
        }
    }

    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores the exception for every kind.
     */
    @Override
    public final void onError(Exception e) {}

    /**
     * Both branches pass this instance, uri and map to b0_2.a, so kind does not change the result
     * here.
     */
    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (kind) {
            case 3:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    /**
     * Returns callback.h when it is non-null, else the string form of callback.a. Reading f6.g.a
     * does not affect the result.
     */
    public final String getDisplayName(BillingCallback callback) {
        int flags = f6.g.a;
        String name = callback.h;
        return name == null ? callback.a.toString() : name;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (kind) {
            case 3:
                return com.applovin.exoplayer2.e.g.g.a();
            default:
                return com.applovin.exoplayer2.e.j.a_2.a();
        }
    }

    /**
     * Kinds 1 and 2 have their own deserializer. Every other kind, including 0 and 3, uses a_3
     * under com.applovin.exoplayer2.h.a.
     */
    @Override
    public final g_2 fromBundle(Bundle bundle) {
        switch (kind) {
            case 1:
                return ab_2.c.a(bundle);
            case 2:
                return an_2.a_2.a(bundle);
            default:
                return com.applovin.exoplayer2.h.a.a_2.a_3.a(bundle);
        }
    }

    /**
     * Every kind uses the same curve, computed by Transition.b.
     */
    @Override
    public final float getInterpolation(float input) {
        return Transition.b(input);
    }

    /**
     * Casts the result to c9.e_2, then ignores it and returns an already completed Task holding
     * null, so any continuation chain goes on without a value.
     */
    @Override
    public final Task then(Object result) {
        c9.e_2 response = (c9.e_2) result;
        return Tasks.forResult(null);
    }

    /**
     * Casts input to Class, so any other type throws ClassCastException, and always returns null.
     */
    @Override
    public final Object work(Object input) {
        Class clazz = (Class) input;
        return null;
    }
}
