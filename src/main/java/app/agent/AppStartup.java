/*
 * Holds process-wide startup state, a small category lookup table and numeric helpers for a tiny
 * neural forward pass. init connects tracking components to the application context once, guarded
 * by the shared InitGuard. The parallel arrays keys, levels and flags form a table in which each
 * category string's index selects its level and flag; setLevel, getLevel, setFlag, getFlag and
 * isEnabled read and write it. The static Tensor routines work on row-major float buffers:
 * one-dimensional convolution, bias addition, dense layers, max pooling, ReLU, flattening and
 * transposes. handleReferrer turns an install-referrer intent into saved preferences and a local
 * broadcast, and construct supplies empty lists as a Gson ObjectConstructor.
 */
package app.agent;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import common.ParamChecks;

import com.android.billingclient.api.x_2;
import com.google.gson.internal.ObjectConstructor;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;
import com.bralerix.datacollect.receiver.ReferrerReceiver;

import app.agent2.ReportRequests;
import app.startup2.AppContextHolder;
import app.notify.AdIdCallback;
import app.notify.ParamCache;
import app.theme.ThemeApplication;

import app.common.PrefsStore;

import util.ContextChecks;
import util.DeviceInfo;
import util.DeviceUtils;
import util.PrefUtils;

import prefs.DauPrefs;
import base.LogHelper;
import convert.ListConverter;
import theme.creator.background.Tensor;
import sdk.InitGuard;
import observer.ChangeObserver;
import tracking.ActivityLifecycleHook;
import tracking.ActivityTracker;
import tracking.AppContext;
import tracking.LifecycleManager;
import tracking.TrackingRegistry;
import display.WindowState;
import display.HdmiReceiver;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The instance methods are serialize, handleReferrer and construct; every other member is static.
 */
public final class AppStartup implements ObjectConstructor {
    /** 数据收集 */
    public static int[] levels = new int[]{1, 1, 1, 1, 1, 1};
    /**
     * Index i of keys pairs with levels[i] and flags[i], so the three arrays must keep the same
     * length and order; every lookup loops over keys.length and indexes the others with it.
     */
    public static final String[] keys = new String[]{"meta", "ad", "operate", "word", "error", "coredata"};
    public static boolean[] flags = new boolean[]{false, false, false, false, false, false};
    public static boolean ready;
    /**
     * Stays 0 until the first setLevel or getLevel call and is 1 afterwards; only then does
     * getLevel read levels.
     */
    public static int initFlag;
    /**
     * Its activated field is set by init, so the setup body runs at most once per process.
     */
    public static InitGuard guard = new InitGuard();

    public static final int[] emptyInts = new int[0];
    /**
     * 键盘图标资源，索引 0 表示无图标
     */
    public static final int[] iconIds = {
            -1,
            R.drawable.sym_keyboard_shift_purple,
            R.drawable.sym_keyboard_delete_gorgeous,
            R.drawable.sym_keyboard_settings_gorgeous_dark,
            R.drawable.sym_keyboard_space_holo_dark,
            R.drawable.sym_keyboard_return_gorgeous,
            R.drawable.sym_keyboard_search_gorgeous_dark,
            R.drawable.sym_keyboard_tab_holo_dark,
            R.drawable.sym_keyboard_mic_holo_dark,
            R.drawable.sym_keyboard_label_mic_holo_dark,
            R.drawable.sym_keyboard_space,
            R.drawable.sym_keyboard_shift_locked_purple,
            R.drawable.sym_keyboard_voice_off_holo_dark,
            R.drawable.sym_keyboard_feedback_tab,
            R.drawable.sym_keyboard_language_switch_gorgeous,
            R.drawable.sym_keyboard_zwnj_holo_dark,
            R.drawable.sym_keyboard_zwj_holo_dark,
            R.drawable.sym_keyboard_smiley_gorgeous,
            R.drawable.ic_selector_top,
            R.drawable.ic_selector_down,
            R.drawable.ic_selector_left,
            R.drawable.ic_selector_right,
            R.drawable.ic_keyboard_mic,
            R.drawable.sym_keyboard_shift_locked_purple,
            R.drawable.ic_number_grid
    };

    public AppStartup() {
    }

    // 只在第一次调用时初始化各组件
    public static void init(Context context) {
        InitGuard guard = AppStartup.guard;
        // Everything below registers against the application context, so the registrations are
        // tied to the process rather than to the calling component.
        Context applicationContext = context.getApplicationContext();
        ContextChecks.checkNotNull(applicationContext, "Application Context cannot be null");
        // activated is set before any work, so a later call returns at once even if the setup
        // below throws partway.
        if (!guard.activated) {
            guard.activated = true;
            TrackingRegistry registry = TrackingRegistry.getInstance();
            // Fails fast with NullPointerException when the registry has no config yet; startup is
            // checked the same way further down.
            Objects.requireNonNull(registry.config);
            ParamChecks checks = new ParamChecks();
            AppStartup startup = registry.startup;
            // A Handler built without a Looper binds to the calling thread's Looper, so init must
            // run on a thread that has one, normally the main thread.
            Handler handler = new Handler();
            Objects.requireNonNull(startup);
            registry.observer = new ChangeObserver(handler, applicationContext, checks, registry);
            ActivityTracker tracker = ActivityTracker.instance;
            // Activity lifecycle callbacks can only be registered on an Application; for any other
            // context both the tracker and the hook below are left unregistered.
            boolean isApplication = applicationContext instanceof Application;
            if (isApplication) {
                ((Application) applicationContext).registerActivityLifecycleCallbacks(tracker);
            }
            // The literals equal Context.UI_MODE_SERVICE and Context.WINDOW_SERVICE.
            x_2.g_3 = (UiModeManager) applicationContext.getSystemService("uimode");
            WindowManager previousWindowManager = WindowState.windowManager;
            WindowState.density = applicationContext.getResources().getDisplayMetrics().density;
            WindowState.windowManager = (WindowManager) applicationContext.getSystemService("window");
            // Registering on the application context keeps the HDMI audio plug receiver alive with
            // the process rather than with an activity.
            IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
            applicationContext.registerReceiver(new HdmiReceiver(), filter);
            AppContext.instance.context = applicationContext.getApplicationContext();
            LifecycleManager manager = LifecycleManager.instance;
            // LifecycleManager keeps its own started flag, so this block is skipped if the manager
            // was already started, even on a first init.
            if (!manager.started) {
                ActivityLifecycleHook hook = manager.hook;
                Objects.requireNonNull(hook);
                if (isApplication) {
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(hook);
                }
                ActivityLifecycleHook currentHook = manager.hook;
                // listener and enabled are set before the initial state is computed and passed to
                // onStateChanged, and manager.state then copies that same state; started is set
                // last.
                currentHook.listener = manager;
                currentHook.enabled = true;
                currentHook.onStateChanged(currentHook.state = currentHook.currentState());
                manager.state = manager.hook.state;
                manager.started = true;
            }
        }
    }

    // input[n, rows, cols] 的每一行加上偏置 b[cols]
    public static final void addBias(Tensor input, Tensor b) {
        ParamChecks.checkParameter(b, "b");
        // input is read as [batch, rows, cols] and changed in place; b must hold at least cols
        // values.
        int batch = input.shape[0];
        int rows = input.shape[1];
        int cols = input.shape[2];
        float[] data = input.data;
        float[] bias = b.data;
        for (int i = 0; i < batch; ++i) {
            for (int j = 0; j < rows; ++j) {
                for (int k = 0; k < cols; ++k) {
                    // Element (i, j, k) sits at i*rows*cols + j*cols + k; for shape [2, 3, 4], (1,
                    // 2, 3) gives 12 + 8 + 3 = 23, the last of 24 elements.
                    data[j * cols + i * rows * cols + k] += bias[k];
                }
            }
        }
    }

    // 一维卷积：input[n, len, ch] 与 w[kernel, ch, out]
    public static final Tensor matMul(Tensor input, Tensor w) {
        ParamChecks.checkParameter(w, "w");
        int batch = input.shape[0];
        int inLength = input.shape[1];
        int inChannels = input.shape[2];
        int kernel = w.shape[0];
        // Stride 1 and no padding: an input length of 10 with a kernel of 3 yields 8 output
        // positions.
        int outLength = inLength - kernel + 1;
        // w is laid out as [kernel, inChannels, outChannels]; w.shape[1] is never read, so it must
        // equal inChannels.
        int outChannels = w.shape[2];
        Tensor output = new Tensor(new int[]{batch, outLength, outChannels});
        float[] in = input.data;
        float[] out = output.data;
        float[] weights = w.data;
        for (int n = 0; n < batch; ++n) {
            for (int oc = 0; oc < outChannels; ++oc) {
                for (int pos = 0; pos < outLength; ++pos) {
                    float sum = 0.0F;
                    for (int k = 0; k < kernel; ++k) {
                        for (int ch = 0; ch < inChannels; ++ch) {
                            // The input index selects batch n, time step pos + k and channel ch;
                            // the weight index selects (k, ch, oc) in w's row-major layout.
                            sum = in[(k + pos) * inChannels + inLength * inChannels * n + ch]
                                    * weights[(k * inChannels + ch) * outChannels + oc] + sum;
                        }
                    }
                    // Output is row-major [batch, outLength, outChannels].
                    out[pos * outChannels + outLength * outChannels * n + oc] = sum;
                }
            }
        }

        return output;
    }

    public static final Tensor matMulAdd(Tensor input, Tensor w, Tensor b) {
        ParamChecks.checkParameter(w, "w");
        ParamChecks.checkParameter(b, "b");
        int biasRows = input.shape[0];
        int biasLength = b.shape[0];
        int rows = input.shape[0];
        // inner comes from w and input.shape[1] is never read, so input must hold rows * inner
        // values laid out as [rows, inner].
        int inner = w.shape[0];
        int cols = w.shape[1];
        Tensor output = new Tensor(new int[]{rows, cols});
        float[] in = input.data;
        float[] weights = w.data;
        float[] out = output.data;
        for (int r = 0; r < rows; ++r) {
            for (int c = 0; c < cols; ++c) {
                int index = r * cols + c;
                out[index] = 0.0F;
                for (int k = 0; k < inner; ++k) {
                    // Example: input [[1, 2]] and w [[3], [4]] give out[0] = 1*3 + 2*4 = 11 before
                    // the bias is added.
                    out[index] = in[r * inner + k] * weights[k * cols + c] + out[index];
                }
            }
        }

        float[] bias = b.data;
        float[] result = output.data;
        // The row stride is b's length, so b must have exactly cols entries for r * biasLength + c
        // to address the same cell as the product loop.
        for (int r = 0; r < biasRows; ++r) {
            for (int c = 0; c < biasLength; ++c) {
                result[r * biasLength + c] += bias[c];
            }
        }

        return output;
    }

    public static final Tensor transpose(Tensor input) {
        int rows = input.shape[0];
        int cols = input.shape[1];
        Tensor output = new Tensor(new int[]{cols, rows});
        float[] in = input.data;
        float[] out = output.data;
        for (int r = 0; r < rows; ++r) {
            for (int c = 0; c < cols; ++c) {
                // Example: for a 2x3 input, element (0, 2) at index 2 moves to (2, 0) of the 3x2
                // output, index 2*2 + 0 = 4.
                out[c * rows + r] = in[r * cols + c];
            }
        }

        return output;
    }

    public static final Tensor transpose3d(Tensor input) {
        int dim0 = input.shape[0];
        int dim1 = input.shape[1];
        int dim2 = input.shape[2];
        // All three axes are reversed: element (i, j, k) of [d0, d1, d2] lands at (k, j, i) of
        // [d2, d1, d0].
        Tensor output = new Tensor(new int[]{dim2, dim1, dim0});
        float[] in = input.data;
        float[] out = output.data;
        for (int i = 0; i < dim0; ++i) {
            for (int j = 0; j < dim1; ++j) {
                for (int k = 0; k < dim2; ++k) {
                    // Example: for shape [2, 3, 4], element (1, 0, 3) is read from 1*12 + 0 + 3 =
                    // 15 and written to 3*6 + 0 + 1 = 19, which is (3, 0, 1) in the [4, 3, 2]
                    // output.
                    out[j * dim0 + k * dim0 * dim1 + i] = in[j * dim2 + i * dim1 * dim2 + k];
                }
            }
        }

        return output;
    }

    public static final Tensor maxPool(Tensor input, int k) {
        int batch = input.shape[0];
        int length = input.shape[1];
        int channels = input.shape[2];
        // Sliding window with stride 1 and no padding, each channel pooled on its own: a window of
        // 2 over length 5 gives 4 outputs.
        int outLength = length - k + 1;
        Tensor output = new Tensor(new int[]{batch, outLength, channels});
        float[] in = input.data;
        float[] out = output.data;
        for (int n = 0; n < batch; ++n) {
            for (int c = 0; c < channels; ++c) {
                for (int pos = 0; pos < outLength; ++pos) {
                    int offset = pos * channels;
                    int outIndex = n * outLength * channels + offset + c;
                    int inBase = n * length * channels + offset + c;
                    // Starting from the most negative finite float lets any real input, including
                    // negatives, replace it on the first comparison.
                    out[outIndex] = -Float.MAX_VALUE;
                    for (int j = 0; j < k; ++j) {
                        // j * channels steps along the time axis from position pos while staying
                        // in channel c.
                        out[outIndex] = Math.max(out[outIndex], in[j * channels + inBase]);
                    }
                }
            }
        }

        return output;
    }

    public static final void relu(Tensor input) {
        float[] data = input.data;
        int last = data.length - 1;
        // Negative values become 0 in place; NaN compares false and is left unchanged.
        for (int i = 0; i <= last; ++i) {
            if (data[i] < 0.0F) {
                data[i] = 0.0F;
            }
        }
    }

    public static final void flatten(Tensor input) {
        int[] shape = input.shape;
        // Tensors of rank 0 or 1 are returned untouched.
        if (1 >= shape.length) {
            return;
        }

        // Every axis after the first is multiplied together: [2, 3, 4] becomes [2, 12] with the
        // same 24 values.
        int product = 1;
        int length = shape.length;
        for (int i = 1; i < length; ++i) {
            product *= input.shape[i];
        }

        int[] newShape = new int[]{input.shape[0], product};
        input.shape = newShape;
        int newSize = newShape[0] * newShape[1];
        float[] newData = new float[newSize];
        // Row-major order already matches the flattened layout, so a straight copy keeps every
        // value in place; the copy length is bounded by both the old size and the new buffer.
        System.arraycopy(input.data, 0, newData, 0, Math.min(input.size, newSize));
        input.data = newData;
        input.size = newSize;
    }

    public static void setLevel(String appKey, int level) {
        // Marks the table as initialised, so later getLevel calls read levels instead of the
        // first-call default.
        if (initFlag == 0) {
            initFlag = 1;
        }

        // Unknown keys change nothing and a null appKey throws NullPointerException; the loop does
        // not stop at a match, but keys holds no duplicates.
        for (int i = 0; i < keys.length; ++i) {
            if (appKey.equals(keys[i])) {
                levels[i] = level;
            }
        }
    }

    public static void setFlag(String appKey, boolean f) {
        // Same lookup rule as setLevel: unknown keys are ignored and a null appKey throws.
        for (int i = 0; i < keys.length; ++i) {
            if (appKey.equals(keys[i])) {
                flags[i] = f;
            }
        }
    }

    // 第一次调用时总是返回 1
    public static int getLevel(String appKey) {
        if (initFlag == 0) {
            initFlag = 1;
            return 1;
        } else {
            // After the first call an unknown key also yields 1, the same as the default level.
            for (int i = 0; i < keys.length; ++i) {
                if (appKey.equals(keys[i])) {
                    return levels[i];
                }
            }
            return 1;
        }
    }

    public static boolean getFlag(String appKey) {
        for (int i = 0; i < keys.length; ++i) {
            if (appKey.equals(keys[i])) {
                return flags[i];
            }
        }

        // Unknown keys report true, while known keys report false until setFlag changes them.
        return true;
    }

    // 键不存在或无法解析时返回 Long.MIN_VALUE + 1
    public static long getLong(Map<String, String> map, String key) {
        try {
            // A null map throws NullPointerException, which is not caught here.
            String value = map.get(key);
            if (value != null) {
                // A value that is not a decimal long throws NumberFormatException, which is
                // swallowed so the sentinel below is returned.
                return Long.parseLong(value);
            }
        } catch (NumberFormatException e) {
        }

        return -9223372036854775807L;
    }

    public static long parseDate(String dateString) {
        // The pattern is read in the device's default time zone and locale; a new formatter per
        // call keeps it unshared between threads.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (dateString != null) {
            try {
                if (!dateString.isEmpty()) {
                    LogHelper.print(df.parse(dateString).getTime());
                    return df.parse(dateString).getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // null, empty and unparsable input all return 0, the epoch.
        return 0L;
    }

    public static int isEnabled(Context context, String key) {
        // Debug mode always yields 1; otherwise the result is 0 when the network check fails or
        // the key's level is 0. By short-circuiting, getLevel and its first-call side effect run
        // only when debug mode is off and the network check passes.
        return !ReportRequests.debugMode && (!AgentCore.isNetworkUsable(context, key) || getLevel(key) == 0) ? 0 : 1;
    }

    public byte[] serialize(List list) {
        Bundle bundle = new Bundle();
        // The converted list is stored under the key "c" in a Bundle, and the Bundle is written to
        // a pooled Parcel.
        ArrayList c = ListConverter.toParcelableList(list);
        bundle.putParcelableArrayList("c", c);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] bytes = parcel.marshall();
        // marshall has already copied the contents into a new byte array, so the Parcel can go
        // back to its pool before returning.
        parcel.recycle();
        return bytes;
    }

    public void handleReferrer(Context context, Intent intent) {
        // Without a context that has resources the intent is ignored entirely.
        if (context == null || context.getResources() == null) {
            return;
        }

        Context appContext = context.getApplicationContext();
        // 设置上下文
        AppContextHolder.getInstance().setContext(appContext);

        ReferrerReceiver referrerReceiver = new ReferrerReceiver();
        // The ReferrerReceiver gets every intent, whatever its action, before the action check
        // below.
        referrerReceiver.onReceive(context, intent);

        try {
            // A null action throws NullPointerException, which the outer catch logs along with any
            // decoding failure.
            if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
                String referrer = intent.getStringExtra("referrer");
                if (referrer != null) {
                    referrer = URLDecoder.decode(referrer, "UTF-8");
                    // If parseQuery returns null, the empty map is still passed to saveAll and the
                    // broadcast is still sent.
                    Map<String, String> params = DeviceUtils.parseQuery(referrer);
                    Map<String, Object> map = new HashMap<>();
                    if (params != null) {
                        String deviceId = DeviceInfo.id;
                        String pref_ga;
                        // gaId is loaded lazily from DauPrefs under a lock on DeviceInfo.class, so
                        // concurrent callers see one consistent value.
                        synchronized (DeviceInfo.class) {
                            if (TextUtils.isEmpty(DeviceInfo.gaId)) {
                                DeviceInfo.gaId = DauPrefs.getString("pref_ga_id", "");
                            }
                            pref_ga = DeviceInfo.gaId;
                        }
                        // With no stored gaId the parsed params are kept in ParamCache.cache and
                        // an AdIdCallback job is submitted in the IO work mode.
                        if (TextUtils.isEmpty(pref_ga)) {
                            ParamCache.cache = params;
                            WorkMan.getInstance().obtain(Void.class).submit(WorkMode.IO(), new AdIdCallback());
                        }

                        String source = params.get("utm_source");
                        // The source is saved even when absent, as a null value.
                        map.put("pref_utm_source", source);
                        // With the literal on the left, a null source simply fails both
                        // case-insensitive comparisons.
                        if ("sharkie".equalsIgnoreCase(source)) {
                            map.put("pref_is_kika_promotion_sharkie", true);
                        }

                        if ("emojitheme".equalsIgnoreCase(source)) {
                            String utm_medium = params.get("utm_medium");

                            // A missing medium makes decode throw; the exception is ignored and
                            // the raw, possibly null, value is saved.
                            try {
                                utm_medium = URLDecoder.decode(utm_medium, "UTF-8");
                            } catch (Exception e) {
                            }

                            map.put("pref_is_from_theme", true);
                            map.put("utm_medium", utm_medium);
                            map.put("utm_content", params.get("utm_content"));
                            // This flag goes to a separate preference store through the theme
                            // application instance, not into map.
                            PrefsStore.putBoolean(ThemeApplication.INSTANCE.application, "sp_key_is_theme_to_kika", true);
                        }
                    }

                    // Reached only when the referrer extra is present, so an intent without it
                    // saves nothing and sends no broadcast.
                    PrefUtils.saveAll(map);
                    Intent intentData = new Intent();
                    intentData.setAction("com.kikatech.action.referrer");
                    intentData.addCategory("android.intent.category.DEFAULT");
                    // The local broadcast manager delivers only to receivers inside this process.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intentData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object construct() {
        // Each call returns a new empty ArrayList, so no two results share state.
        return new ArrayList<String>();
    }
}
