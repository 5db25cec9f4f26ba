/*
 * Turns push payloads into PushMessage objects, checks them, stores deferred ones and posts
 * notifications once their conditions hold. registerMessage takes a parsed message and drops
 * repeats using an in-memory list of recent pubIds and a '#'-separated history kept in
 * preferences. It logs receive events and runs validateMessage. An accepted message then either
 * triggers a builtin side effect, is scheduled at once for trigger 101, or has the intent from
 * buildIntent serialized and saved through PushMsgDao so checkByTrigger can find it later.
 * Delivery always runs on a main-looper handler through notifyIfEligible, which checks
 * preconditions, builds a PushImageSpec and posts it, with images fetched by Glide. The
 * singleton's notificationId, bitmap references and URL flags are shared state between that path,
 * the image callbacks that receive it as owner, and releaseBitmaps.
 */
package push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.Sticker2StoreActivity;
import com.bralerix.ui.WebPageActivity;
import com.bralerix.ui.entry.EntryActivity;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import analytics.AnalyticsAgent;
import intents.PendingIntentHelper;
import app.misc.Sticker2Manager;
import hp.PushImageSpec;
import hp.ThreadPoolHolder;
import prefs.DauPrefs;
import android.graphics.BitmapFactory;
import app.agent.AppStartup;
import util.Logger;
import com.android.billingclient.api.x_2;
import util.PrefUtils;
import app.text.InputMethodUtils;
import app.startup.AdIdProvider;
import app.startup.AppSettings;
import analytics2.EventTracker;
import service.ServiceManager;
import service.ServiceType;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Executors;
import app.startup2.AppContextHolder;

/**
 * Process-wide singleton reached through getInstance. Its public fields are written by
 * notifyIfEligible and read by sendNotification, sendRawNotification and releaseBitmaps, so one
 * instance serves every push in the process.
 */
public final class PushMessageHandler
{
    /**
     * Every verbose log below first checks Log.isLoggable(TAG, VERBOSE), so those messages appear
     * only when that level is enabled for this tag.
     */
    public static final String TAG = Logger.makeTag("FCM");
    /**
     * Created lazily by the synchronized getInstance and never reset.
     */
    public static PushMessageHandler instance;
    /**
     * Set to the pubId of the message being shown and used as the id for every
     * NotificationManager.notify call. A later message with the same pubId replaces the earlier
     * notification, and image callbacks post under whichever id was set last.
     */
    public int notificationId;
    /**
     * Holds the bundled scaled icon set in notifyIfEligible. releaseBitmaps clears it depending on
     * the URL and keep flags.
     */
    public SoftReference<Bitmap> iconRef;
    /**
     * Reset to null on each default-path notification and cleared by releaseBitmaps when its keep
     * flag allows.
     */
    public SoftReference<Bitmap> bigPictureRef;
    /**
     * True when the current message carried an icon URL, meaning a Glide icon download was started
     * for it.
     */
    public boolean hasIconUrl;
    /**
     * True when the current message carried an img1 URL for the big picture.
     */
    public boolean hasBigPictureUrl;
    /**
     * Read only by releaseBitmaps, which clears the icon reference only while this is true.
     */
    public boolean keepIconCache;
    /**
     * Read only by releaseBitmaps, which clears the big-picture reference only while this is true.
     */
    public boolean keepBigPictureCache;
    public Context context;
    public Handler handler;
    /**
     * In-memory list of the last 10 registered pubIds, oldest first. It gives a fast duplicate
     * check before the preference history is read.
     */
    public ArrayList<Integer> shownPubIds;
    /**
     * Runs ShowNotificationTask for msgType 7 messages off the main thread.
     */
    public ThreadPoolExecutor executor;

    /**
     * Captures the application context and a handler bound to the main looper, so every scheduled
     * notify runs on the UI thread no matter which thread registered the message.
     */
    public PushMessageHandler()
    {
        shownPubIds = new ArrayList<>();
        context = AppContextHolder.getInstance().getContext();
        handler = new Handler(Looper.getMainLooper());
        executor = ThreadPoolHolder.executor;
    }

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized PushMessageHandler getInstance()
    {
        if (instance == null)
        {
            instance = new PushMessageHandler();
        }
        return instance;
    }

    /**
     * Static and given the owner explicitly so the handler runnables in scheduleNotify can call
     * it. Checks run in order: user setting or force flag, time window unless the trigger is 101,
     * keyboard precondition, then network precondition. A failing check returns without posting. A
     * passing message is marked shown, turned into an intent and displayed by one of three paths
     * chosen by msgType.
     */
    public static void notifyIfEligible(PushMessageHandler owner, PushMessage message)
    {
        if (message == null)
        {
            return;
        }
        int targetType = message.targetType;
        // Target types 21 and 23 are never displayed from here, even though buildIntent has cases
        // for both.
        if (targetType == 21 || targetType == 23)
        {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext());
        // Pushes are enabled until the user turns off pref_push_key. A message with force == 1 is
        // shown even when they are off.
        boolean pushEnabled = prefs.getBoolean("pref_push_key", true);
        boolean eligible = false;
        if (pushEnabled || message.force == 1)
        {
            boolean inTime = true;
            // Trigger 101 is the immediate path and skips the window check. Every other trigger
            // needs both dates to parse to positive values, because inTime is set to false just
            // below.
            if (message.trigCondition != 101)
            {
                String startTime = message.startTime;
                String endTime = message.endTime;
                long currentTime = System.currentTimeMillis();
                long start = AppStartup.parseDate(startTime);
                long end = AppStartup.parseDate(endTime);
                inTime = false;
                if (start > 0L && end > 0L)
                {
                    // Example: start=1000, end=5000. At now=3000 the window holds and inTime is
                    // true. At now=500 it stays false and nothing is deleted, so the message can
                    // fire later. At now=6000, currentTime <= end fails, and the else branch
                    // deletes the stored row and logs delete_invalid_msg.
                    if (currentTime <= end && end >= start)
                    {
                        inTime = start <= currentTime && currentTime > start && currentTime < end;
                    }
                    else
                    {
                        if (Log.isLoggable(TAG, Log.VERBOSE))
                            Log.e(TAG, "checkStartEndTime() delete invalid data, endTime: " + endTime);
                        // isShown only labels the event as pull or push here and does not affect
                        // whether the row is deleted.
                        boolean isPullMsg = PushMsgManager.PushMsgManagerHolder.instance.isShown(
                                AppContextHolder.getInstance().getContext(), message.pubId);
                        EventTracker.Extra extra = new EventTracker.Extra();
                        extra.put("push_id", String.valueOf(message.pubId));
                        extra.put("push_type", isPullMsg ? "pull" : "push");
                        EventTracker.logEvent("push", "delete_invalid_msg", "tech", extra);
                        PushMsgDao.getInstance().deleteByPubId(message.pubId);
                    }
                }
                if (!inTime)
                {
                    if (Log.isLoggable(TAG, Log.VERBOSE))
                        Log.d(TAG, "checkBeforeExec() time is not among [startTime, endTime].");
                }
            }
            if (inTime)
            {
                boolean keyboardOk = true;
                // kbActive 0 skips the check. 1 needs this keyboard to be the default input
                // method, 2 needs it not to be, and 3 passes either way. Example: kbActive=2 with
                // isCurrent=false makes the third clause false, so the test passes. Any other
                // nonzero value makes all three clauses true and fails.
                if (message.kbActive != 0)
                {
                    InputMethodManager imm = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    boolean isCurrent = InputMethodUtils.isDefaultInputMethod(owner.context, imm);
                    if (Log.isLoggable(TAG, Log.VERBOSE))
                        Log.d(TAG, "checkPreCondition() isKBCurrent:" + isCurrent + ", KbActive(DB):" + message.kbActive);
                    int kbActive = message.kbActive;
                    if (kbActive != 3 && (kbActive != 1 || !isCurrent) && (kbActive != 2 || isCurrent))
                    {
                        if (Log.isLoggable(TAG, Log.VERBOSE))
                            Log.e(TAG, "Keyboard status don't meet condition.");
                        keyboardOk = false;
                    }
                }
                boolean networkOk = true;
                if (message.network != 0)
                {
                    boolean isConnected = x_2.f0(owner.context);
                    // Stays -1 when there is no context, getActiveNetworkInfo throws or returns
                    // null, or the network is not available. That fails both the wifi and the
                    // mobile conditions.
                    int networkType = -1;
                    if (owner.context != null)
                    {
                        ConnectivityManager cm = (ConnectivityManager) owner.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo;
                        try
                        {
                            networkInfo = cm.getActiveNetworkInfo();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            networkInfo = null;
                        }
                        if (networkInfo != null && networkInfo.isAvailable())
                        {
                            networkType = networkInfo.getType();
                        }
                    }
                    if (Log.isLoggable(TAG, Log.VERBOSE))
                        Log.d(TAG, "checkPreCondition() isNetworkConn: " + isConnected + ", network type: " + networkType
                                + ", condition(DB)" + message.network);
                    // network 1 needs ConnectivityManager.TYPE_WIFI (1), 2 needs TYPE_MOBILE (0),
                    // and 3 needs the boolean from x_2.f0 to be true. Any other nonzero value
                    // passes without a check.
                    int network = message.network;
                    if (network == 1)
                    {
                        if (networkType != 1)
                        {
                            if (Log.isLoggable(TAG, Log.VERBOSE))
                                Log.e(TAG, "Network is not wifi.");
                            networkOk = false;
                        }
                    }
                    else if (network == 2)
                    {
                        if (networkType != 0)
                        {
                            if (Log.isLoggable(TAG, Log.VERBOSE))
                                Log.e(TAG, "Network is not mobile.");
                            networkOk = false;
                        }
                    }
                    else if (network == 3 && !isConnected)
                    {
                        if (Log.isLoggable(TAG, Log.VERBOSE))
                            Log.e(TAG, "Network is not connected.");
                        networkOk = false;
                    }
                }
                if (keyboardOk && networkOk)
                {
                    eligible = true;
                }
                else
                {
                    if (Log.isLoggable(TAG, Log.VERBOSE))
                        Log.d(TAG, "checkBeforeExec() check preCondition FALSE.");
                }
            }
        }
        if (!eligible)
        {
            if (Log.isLoggable(TAG, Log.VERBOSE))
                Log.d(TAG, "doNotify() check preCondition FALSE.");
            return;
        }
        if (Log.isLoggable(TAG, Log.VERBOSE))
            Log.d(TAG, "Send message to notification bar, PubId: " + message.pubId);
        try
        {
            // The message is recorded as shown before the intent is resolved. A stored message
            // with an empty intentUri is therefore still marked and deleted, and then returns
            // without a notification.
            PushMsgManager.PushMsgManagerHolder.instance.markShown(AppContextHolder.getInstance().getContext(),
                    message.pubId);
            Intent intent;
            // For trigger 101 the intent is built now. Stored messages already carry an intent
            // serialized with toUri(0) in registerMessage, and their row is deleted first so each
            // one fires at most once.
            if (message.trigCondition == 101)
            {
                intent = owner.buildIntent(message);
            }
            else
            {
                PushMsgDao.getInstance().deleteByPubId(message.pubId);
                String intentUri = message.intentUri;
                if (TextUtils.isEmpty(intentUri))
                {
                    return;
                }
                // parseUri with flags 0 reverses the toUri(0) used when the message was saved. A
                // malformed string throws and is caught by the outer handler.
                intent = Intent.parseUri(intentUri, 0);
            }
            // pubId is both the PendingIntent request code and the notification id, so each
            // message gets its own PendingIntent and its own notification slot.
            int requestCode = owner.notificationId = message.pubId;
            PendingIntent pendingIntent = PendingIntentHelper.getActivity(owner.context, intent, requestCode);
            PushImageSpec spec = new PushImageSpec();
            spec.smallIcon = R.drawable.ic_notif;
            spec.title = message.title;
            spec.text = message.subTitle;
            // The expanded view starts as BigTextStyle with the subtitle. sendNotification swaps
            // it for BigPictureStyle once a big bitmap arrives.
            spec.style = new NotificationCompat.BigTextStyle().bigText(message.subTitle);
            spec.contentIntent = pendingIntent;
            spec.autoCancel = true;
            if (message.remindRing == 1)
            {
                // remindRing == 1 adds the default notification sound, and remindShock == 1 below
                // sets a 500 ms vibration.
                spec.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            if (message.remindShock == 1)
            {
                spec.vibrateDuration = 500L;
            }
            int msgType = message.msgType;
            // Type 6 builds the notification now and hands it to NotificationImageTask on the main
            // handler along with img1. Type 7 passes the unbuilt spec to ShowNotificationTask on
            // the executor. Any other type posts at once with the bundled icon and then upgrades
            // it through Glide.
            if (msgType == 6)
            {
                int pubId = message.pubId;
                Notification notification = spec.build(owner.context);
                String img1 = message.img1;
                owner.handler.post(new NotificationImageTask(owner, img1, message, pubId, notification));
            }
            else if (msgType == 7)
            {
                owner.executor.execute(new ShowNotificationTask(owner, message, spec));
            }
            else
            {
                // The bundled ic_icon is scaled to the platform large-icon size without filtering,
                // so the first post already has a correctly sized icon.
                int iconWidth = owner.context.getResources()
                        .getDimensionPixelSize(androidx.loader.R.dimen.notification_large_icon_width);
                int iconHeight = owner.context.getResources()
                        .getDimensionPixelSize(androidx.core.R.dimen.notification_large_icon_height);
                String iconUrl = message.icon;
                Bitmap bitmap = BitmapFactory.decodeResource(owner.context.getResources(), R.drawable.ic_icon);
                if (bitmap != null)
                {
                    bitmap = Bitmap.createScaledBitmap(bitmap, iconWidth, iconHeight, false);
                }
                // The first post has no big picture, so the user sees the notification right away.
                // The Glide targets get the same spec and can post again under the same id with
                // the downloaded images.
                owner.sendNotification(spec, bitmap, null);
                if (owner.shouldReportStats(message.pubId))
                {
                    EventTracker.Extra extra = new EventTracker.Extra();
                    extra.put("push_id", String.valueOf(message.pubId));
                    if (!TextUtils.isEmpty(message.newsType))
                    {
                        extra.put("news_type", message.newsType);
                    }
                    extra.put("is_pull", String.valueOf(message.isPull));
                    int newsId = message.newsId;
                    if (newsId != 0)
                    {
                        extra.put("news_id", String.valueOf(newsId));
                    }
                    EventTracker.logEvent("push", "notify", "tech", extra);
                    EventTracker.logPushEvent("notify_rt", extra);
                }
                // The soft reference lets the bundled bitmap be reclaimed under memory pressure,
                // and releaseBitmaps can clear it explicitly.
                owner.iconRef = new SoftReference<>(bitmap);
                owner.bigPictureRef = null;
                boolean hasIcon = !TextUtils.isEmpty(iconUrl);
                owner.hasIconUrl = hasIcon;
                if (hasIcon)
                {
                    if (Log.isLoggable(TAG, Log.VERBOSE))
                        Log.d(TAG, "Use download image. imgPath: " + iconUrl);
                    // The download is sized to the large-icon dimensions. The listener argument is
                    // null, and the result is delivered on the main thread, where the other code
                    // touching this state runs.
                    RequestBuilder<Bitmap> iconRequest = Glide.with(owner.context).asBitmap().load(iconUrl)
                            .apply(new RequestOptions().override(iconWidth, iconHeight));
                    iconRequest.into(new NotificationImageTarget(owner, spec), null, iconRequest, Executors.MAIN_THREAD_EXECUTOR);
                }
                String bigPictureUrl = message.img1;
                boolean hasBigPicture = !TextUtils.isEmpty(bigPictureUrl);
                owner.hasBigPictureUrl = hasBigPicture;
                if (hasBigPicture)
                {
                    if (Log.isLoggable(TAG, Log.VERBOSE))
                        Log.d(TAG, "Use download bigPicturePath. bigPicturePath: " + bigPictureUrl);
                    // The big picture has no size override, so Glide delivers it at its loaded
                    // size.
                    RequestBuilder<Bitmap> bigPictureRequest = Glide.with(owner.context).asBitmap().load(bigPictureUrl);
                    bigPictureRequest.into(new BitmapCacheTarget(owner, spec), null, bigPictureRequest,
                            Executors.MAIN_THREAD_EXECUTOR);
                }
            }
        }
        catch (Exception e)
        {
            // Any failure here, including a URISyntaxException from parseUri or a failure while
            // building the notification, is logged and swallowed so the handler thread keeps
            // running.
            Logger.logException(e);
        }
    }

    /**
     * Maps targetType to the Intent the notification opens. It starts from an EntryActivity intent
     * tagged "push_notif" with pull flags and task flags. Cases 6, 24 and 29–31 replace that
     * intent entirely and drop those extras. Unknown types return null, and so does type 8 when
     * the installed app is already current.
     */
    public final Intent buildIntent(PushMessage pushMessage)
    {
        Intent intent = EntryActivity.createIntent(context, "push_notif");
        // is_pull_msg is 2 when PushMsgManager reports the pubId as shown and 1 otherwise, as
        // opposed to is_pull, which comes straight from the payload.
        int isPullMsg = PushMsgManager.PushMsgManagerHolder.instance.isShown(AppContextHolder.getInstance().getContext(),
                pushMessage.pubId) ? 2: 1;
        intent.putExtra("is_pull_msg", isPullMsg);
        // NEW_TASK is required to start an activity from a non-activity context, and CLEAR_TASK
        // replaces any existing task stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("is_pull", pushMessage.isPull);
        switch (pushMessage.targetType)
        {
            case 1:
            {
                intent.setClass(context, EntryActivity.class);
                intent.putExtra("pub_id", pushMessage.pubId);
                intent.putExtra("theme_key", pushMessage.targetValue);
                intent.putExtra("position", pushMessage.position);
                intent.putExtra("count", pushMessage.count);
                intent.putExtra("open_page", 1);
            }
            break;
            case 2:
            {
                intent.setClass(context, EntryActivity.class);
                intent.putExtra("currentFragment", "theme");
                intent.putExtra("pub_id", pushMessage.pubId);
                intent.putExtra("theme_key", pushMessage.targetValue);
                intent.putExtra("position", pushMessage.position);
                intent.putExtra("count", pushMessage.count);
                intent.putExtra("open_page", 2);
            }
            break;
            case 5:
            {
                intent.setClass(context, EntryActivity.class);
                intent.putExtra("currentFragment", "theme");
                intent.putExtra("pub_id", pushMessage.pubId);
                intent.putExtra("open_page", 5);
                intent.putExtra("push_type", 4);
                intent.putExtra("theme_key", pushMessage.themeKey);
            }
            break;
            case 6: // link
            {
                String link = pushMessage.targetValue;
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                return intent;
            }
            case 7: // market
            {
                String marketValue = pushMessage.targetValue;
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + marketValue));
                intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                return intent;
            }
            case 8: // app update in the market
            {
                String targetValue = pushMessage.targetValue;
                try
                {
                    String packageName = context.getPackageName();
                    int serverVersionCode = Integer.parseInt(targetValue);
                    PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                    int localVersionCode = info.versionCode;
                    if (Log.isLoggable(TAG, Log.VERBOSE))
                        Log.d(TAG, "serverVersionCode: " + serverVersionCode  + ", localVersionCode:"
                                + localVersionCode);
                    if (serverVersionCode <= localVersionCode)
                    {
                        return null;
                    }
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    Logger.logException(e);
                }
            }
            break;
            case 22:
            {
                intent.setClass(context, EntryActivity.class);
                intent.putExtra("pub_id", pushMessage.pubId);
                intent.putExtra("open_page", 22);
            }
            break;
            case 23:
            {
                intent.setClass(context, EntryActivity.class);
                intent.putExtra("pub_id", pushMessage.pubId);
                intent.putExtra("open_page", 23);
                intent.putExtra("key", pushMessage.targetValue);
            }
            break;
            case 24: // web page
            {
                String url = pushMessage.targetValue;
                String title = pushMessage.img2;
                String newUrl = null;
                Map<String, String> params = new HashMap<>();
                // "US" is used only when reading the default locale's country throws.
                String country = "US";
                try
                {
                    country = Locale.getDefault().getCountry();
                }
                catch (Exception ign)
                {
                }
                params.put("country", country);
                params.put("language", Locale.getDefault().getLanguage());
                params.put("product", "pack");
                if (!TextUtils.isEmpty(url))
                {
                    newUrl = url;
                    if (params.size() != 0)
                    {
                        StringBuilder builder = new StringBuilder(url);
                        // The separator depends on whether the URL already has a query string. A
                        // URL without '?' gets '?country=..&language=..&product=pack', and one
                        // with '?' gets '&' before the first pair.
                        if (url.contains("?"))
                        {
                            builder.append("&");
                        }
                        else
                        {
                            builder.append("?");
                        }
                        // Counts the pairs already written, so '&' goes before every pair except
                        // the first. HashMap iteration order is not defined, so the order of the
                        // three parameters may vary.
                        int isFirst = 0;
                        Set<Map.Entry<String, String>> paramItems = params.entrySet();
                        for(Map.Entry<String, String> entry : paramItems)
                        {
                            if(isFirst > 0)
                            {
                                builder.append("&");
                            }
                            try
                            {
                                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                                builder.append("=");
                                builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                            }
                            catch (UnsupportedEncodingException e)
                            {
                                e.printStackTrace();
                            }
                            isFirst++;
                        }
                        newUrl = builder.toString();
                    }
                }
                // The intent is rebuilt here, so the is_pull and is_pull_msg extras set on the
                // base intent are not carried over.
                intent = new Intent(context, WebPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("pub_id", pushMessage.pubId);
                intent.putExtra("page_url", newUrl);
                intent.putExtra("page_title", title);
                intent.putExtra("key_source", "push");
            }
            break;
            case 28:
            {
                intent.setClass(context, EntryActivity.class);
                intent.putExtra("pub_id", pushMessage.pubId);
                intent.putExtra("open_page", 28);
                intent.putExtra("title", pushMessage.targetValue);
                intent.putExtra("theme_key", pushMessage.themeKey);
            }
            break;
            case 29:
            case 30:
            case 31:
            {
                // Types 29, 30 and 31 all open the sticker store, which receives the type itself
                // to pick its view.
                intent = Sticker2StoreActivity.createIntent(context, pushMessage.targetType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            break;
            case 21:
            {
                intent.setClass(context, EntryActivity.class);
                intent.putExtra("currentFragment", "sticker");
                intent.putExtra("pub_id", pushMessage.pubId);
                intent.putExtra("open_page", 21);
            }
            break;
            case 54:
            {
                intent.setClass(context, EntryActivity.class);
                intent.putExtra("pub_id", pushMessage.pubId);
                intent.putExtra("open_page", 54);
            }
            break;
            default:
                return null;
        }
        return intent;
    }

    /**
     * Returns 0 when the message may be registered, or else the code of the first check that
     * fails. 1003 is a delete command for msgType 4. 1006 means the pubId is already stored. 1007
     * means trigger 0. 1014 is an unsupported msgType. 1010 and 1011 mean a bad targetValue. 1015
     * and 1016 mean missing or invalid images. 1017 means an expired or reversed window. Builtin
     * types 2 and 4 under msgType 3 are accepted before any other check.
     */
    public final int validateMessage(PushMessage message)
    {
        int pubId = message.pubId;

        // message type 4 removes the stored message
        if (message.msgType == 4)
        {
            PushMsgDao.getInstance().deleteByPubId(pubId);
            return 1003;
        }
        if (3 == message.msgType && ( 2 == message.builtinType || 4 == message.builtinType))
        {
            return 0;
        }
        if (message.trigCondition != 101)
        {
            PushMsgDao dao = PushMsgDao.getInstance();
            PushMessage info = null;
            // Locks the DAO instance so this direct query does not interleave with other code
            // synchronizing on it. A pubId of 0 or less skips the lookup and is never treated as a
            // duplicate.
            synchronized (dao)
            {
                if (pubId > 0)
                {
                    Cursor cursor = null;
                    try
                    {
                        cursor = dao.dbHelper.getReadableDatabase().query("push_msg_data", dao.COLUMNS, "pubId=?",
                                new String[]{String.valueOf(pubId)}, null, null, null);
                        if (cursor == null)
                        {
                            Log.e(PushMsgDao.TAG, "getDataInfoByPubId() return null");
                        }
                        else if (cursor.getCount() == 1 && cursor.moveToFirst())
                        {
                            info = dao.cursorToMsg(cursor);
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.logError(e);
                    }
                    finally
                    {
                        if (cursor != null)
                        {
                            cursor.close();
                        }
                    }
                }
            }
            // Trigger 101 messages skip this lookup because they are never stored. They go
            // straight to scheduleNotify.
            if (info != null)
            {
                if (Log.isLoggable(TAG, Log.VERBOSE))
                    Log.e(TAG, "Message is exist, and pubId: " + pubId);
                return 1006;
            }
        }
        int trigCondition = message.trigCondition;
        if (trigCondition == 0)
        {
            if (Log.isLoggable(TAG, Log.VERBOSE))
                Log.e(TAG, "Trigger condition is invalid!!");
            return 1007;
        }
        int msgType = message.msgType;
        if (msgType != 1 && msgType != 6 && msgType != 7)
        {
            return 1014;
        }
        int targetType = message.targetType;
        // Link and store targets need a non-empty targetValue, and the update target needs one
        // that parses as an int. That is why buildIntent case 8 can call parseInt without
        // catching.
        if (targetType == 6 || targetType == 7)
        {
            if (TextUtils.isEmpty(message.targetValue))
            {
                if (Log.isLoggable(TAG, Log.VERBOSE))
                    Log.e(TAG, "TargetValue is empty for notification msg!!");
                return 1010;
            }
        }
        else if (targetType == 8)
        {
            try
            {
                Integer.parseInt(message.targetValue);
            }
            catch (Exception e)
            {
                if (Log.isLoggable(TAG, Log.VERBOSE))
                    Log.e(TAG, "TargetValue is not int for notification msg!!");
                return 1011;
            }
        }
        int msgTp = message.msgType;
        if (msgTp == 6 || msgTp == 7)
        {
            String icon = message.icon;
            String img1 = message.img1;
            String img2 = message.img2;
            String img3 = message.img3;
            String img4 = message.img4;
            String img5 = message.img5;
            if (TextUtils.isEmpty(icon) && TextUtils.isEmpty(img1)
                    && TextUtils.isEmpty(img2) && TextUtils.isEmpty(img3)
                    && TextUtils.isEmpty(img4) && TextUtils.isEmpty(img5))
            {
                if (Log.isLoggable(TAG, Log.VERBOSE))
                    Log.e(TAG, "There is no image!!");
                return 1015;
            }
            if ((!TextUtils.isEmpty(icon) && !isValidUrl(icon))
                    || (!TextUtils.isEmpty(img1) && !isValidUrl(img1))
                    || (!TextUtils.isEmpty(img2) && !isValidUrl(img2))
                    || (!TextUtils.isEmpty(img3) && !isValidUrl(img3))
                    || (!TextUtils.isEmpty(img4) && !isValidUrl(img4))
                    || (!TextUtils.isEmpty(img5) && !isValidUrl(img5)))
            {
                if (Log.isLoggable(TAG, Log.VERBOSE))
                    Log.e(TAG, "Some url is invalid!!");
                return 1016;
            }
        }
        // Runs only when both dates are present. A window that has not started yet is accepted,
        // and notifyIfEligible waits for it. Example: end earlier than start returns 1017 even if
        // the window is in the future.
        if (!TextUtils.isEmpty(message.startTime) && !TextUtils.isEmpty(message.endTime))
        {
            long currentTime = System.currentTimeMillis();
            long startTime = AppStartup.parseDate(message.startTime);
            long endTime = AppStartup.parseDate(message.endTime);
            if (currentTime > endTime || endTime < startTime)
            {
                if (Log.isLoggable(TAG, Log.VERBOSE))
                    Log.e(TAG, "startTime, endTime is invalid!!");
                return 1017;
            }
        }
        return 0;
    }

    /**
     * Loads the stored messages for one trigger and schedules only the first with a displayable
     * type (1, 6 or 7). The break means one notification per call, and the rest stay in the
     * database for later calls. A null list means nothing to do.
     */
    public final void checkByTrigger(int trigCondition)
    {
        List<PushMessage> msgs = PushMsgDao.getInstance().getByTrigCondition(trigCondition);
        if (msgs == null)
        {
            return;
        }
        if (Log.isLoggable(TAG, Log.VERBOSE))
            Log.d(TAG, "doCheckByTrigCondition() msg list size: " + msgs.size());
        for (PushMessage msg : msgs)
        {
            int msgType = msg.msgType;
            boolean checkResult = (msgType == 1 || msgType == 6 || msgType == 7);
            if (checkResult)
            {
                scheduleNotify(msg, false);
                break;
            }
        }
    }

    /**
     * Both branches post to the main handler, so notifyIfEligible always runs on the UI thread.
     * trigDelay is in seconds. Example: 30 posts after 30000 ms. immediately=true ignores the
     * delay, which is how trigger 101 messages are sent.
     */
    public final void scheduleNotify(final PushMessage message, boolean immediately)
    {
        final int delay = message.trigDelay;
        if (immediately || delay == 0)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    notifyIfEligible(PushMessageHandler.this, message);
                }
            });
        }
        else
        {
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    notifyIfEligible(PushMessageHandler.this, message);
                }
            }, delay * 1000);
        }
    }

    /**
     * Accepts only URLs that URLUtil considers network URLs (http or https) and that OkHttp's
     * HttpUrl builder can parse. A parse failure throws IllegalArgumentException, which becomes
     * false. Any other exception is logged and also becomes false.
     */
    public final boolean isValidUrl(String url)
    {
        if (!URLUtil.isNetworkUrl(url))
        {
            return false;
        }
        try
        {
            HttpUrl okUrl;
            try
            {
                HttpUrl.Builder builder = new HttpUrl.Builder();
                builder.parse$okhttp(null, url);
                okUrl = builder.build();
            }
            catch (IllegalArgumentException ign)
            {
                okUrl = null;
            }
            return okUrl != null;
        }
        catch (Exception e)
        {
            Logger.logException(e);
            return false;
        }
    }

    /**
     * Mutates the shared spec, so later calls with the same spec keep earlier changes. An icon
     * callback followed by a big-picture callback ends up showing both. A null icon keeps whatever
     * largeIcon the spec already had. Each call reposts under notificationId and then records the
     * shown time.
     */
    public final void sendNotification(PushImageSpec spec, Bitmap iconBitmap, Bitmap bigBitmap)
    {
        if (iconBitmap != null)
        {
            spec.largeIcon = iconBitmap;
        }
        if (bigBitmap != null)
        {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.setBigContentTitle(spec.title);
            style.setSummaryText(spec.text);
            style.bigPicture(bigBitmap);
            spec.style = style;
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notificationId, spec.build(context));

        PushMsgManager.PushMsgManagerHolder.instance.saveShownTime();
    }

    /**
     * Posts a notification that is already built, such as the one the msgType 6 path builds, under
     * the current notificationId. It then logs the same notify events as the default path.
     * Failures are logged and ignored.
     */
    public final void sendRawNotification(PushMessage message, int pubId, Notification notification)
    {
        try
        {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(notificationId, notification);
            if (shouldReportStats(pubId))
            {
                EventTracker.Extra extra = new EventTracker.Extra();
                extra.put("push_id", String.valueOf(pubId));
                int isPull = message.isPull;
                extra.put("is_pull", String.valueOf(isPull));
                int newsId = message.newsId;
                if (newsId != 0)
                {
                    extra.put("news_id", String.valueOf(newsId));
                }
                EventTracker.logEvent("push", "notify", "tech", extra);
                EventTracker.logPushEvent("notify_rt", extra);
            }
        }
        catch (Exception e)
        {
            Logger.logException(e);
            return;
        }
    }

    /**
     * Reads fields with optInt and optString, so missing keys become 0 or "". Absent and empty
     * strings therefore look the same to the TextUtils.isEmpty checks in validateMessage. A
     * missing nested object leaves its fields at PushMessage defaults. The declared exception can
     * come from JSONArray.get.
     */
    public final PushMessage parseMessage(JSONObject msgObject) throws Exception
    {
        if (msgObject == null)
        {
            return null;
        }
        PushMessage message = new PushMessage();
        message.pubId = msgObject.optInt("pubId");
        message.msgType = msgObject.optInt("msgType");
        message.trigCondition = msgObject.optInt("trigCondition");
        JSONObject trigConExtra = msgObject.optJSONObject("trigConditionExtra");
        if (trigConExtra != null)
        {
            JSONArray packNameArray = trigConExtra.optJSONArray("packName");
            // Joins the array with commas and trims the trailing one. Example: ["a","b"] builds
            // "a,b," and stores "a,b".
            if (packNameArray != null && packNameArray.length() > 0)
            {
                message.packNames = "";
                int packSize = packNameArray.length();
                StringBuilder packs = new StringBuilder();
                for (int i = 0; i < packSize; i++)
                {
                    packs.append(packNameArray.get(i));
                    packs.append(",");
                }
                message.packNames = packs.substring(0, packs.length() - 1);
            }
        }
        JSONObject preConObject = msgObject.optJSONObject("preCondition");
        if (preConObject != null)
        {
            message.kbActive = preConObject.optInt("kbActive");
            message.network = preConObject.optInt("network");
        }
        message.startTime = msgObject.optString("startTime");
        message.endTime = msgObject.optString("endTime");
        message.trigDelay = msgObject.optInt("trigDelay");
        message.isPull = msgObject.optInt("isPull");
        JSONObject contentObject = msgObject.optJSONObject("content");
        if (contentObject != null)
        {
            JSONObject notiObject = contentObject.optJSONObject("notification");
            if (notiObject != null)
            {
                message.title = notiObject.optString("title");
                message.subTitle = notiObject.optString("subTitle");
                message.icon = notiObject.optString("icon");
                message.img1 = notiObject.optString("img1");
                message.img2 = notiObject.optString("img2");
                message.img3 = notiObject.optString("img3");
                message.img4 = notiObject.optString("img4");
                message.img5 = notiObject.optString("img5");
                message.remindShock = notiObject.optInt("remindShock");
                message.remindRing = notiObject.optInt("remindRing");
                message.force = notiObject.optInt("force");
                message.newsType = notiObject.optString("newsType");
                message.newsId = notiObject.optInt("newsId");
                JSONObject targetObject = notiObject.optJSONObject("targetInfo");
                if (targetObject != null)
                {
                    message.targetType = targetObject.optInt("targetType");
                    message.targetValue = targetObject.optString("targetValue");
                    JSONObject themeObject = targetObject.optJSONObject("targetThemeInfo");
                    if (themeObject != null)
                    {
                        message.themeKey = themeObject.optString("themeKey");
                    }
                    message.count = targetObject.optInt("count");
                    message.position = targetObject.optString("position");
                }
            }
            // content.count is kept apart from targetInfo.count. registerMessage uses it as the
            // number of new stickers to add to the unread badge.
            message.contentCount = contentObject.optInt("count");
            JSONObject builtinObj = contentObject.optJSONObject("builtin");
            // builtinType and redDots are read only when a builtin object is present.
            // validateMessage and registerMessage use them to send msgType 3 messages down their
            // side-effect paths.
            if (builtinObj != null)
            {
                 message.builtinType = builtinObj.optInt("type");
                 JSONObject redDotsObj = builtinObj.optJSONObject("redDots");
                 if (redDotsObj != null)
                 {
                     message.redDots = new PushMsgRedDots();
                     message.redDots.kbTheme = redDotsObj.optInt("kbTheme");
                     message.redDots.kbEmojiFont = redDotsObj.optInt("kbEmojiFont");
                     message.redDots.apTheme = redDotsObj.optInt("apTheme");
                     message.redDots.apFont = redDotsObj.optInt("apFont");
                     message.redDots.apSound = redDotsObj.optInt("apSound");
                     message.redDots.apEmoji = redDotsObj.optInt("apEmoji");
                     message.redDots.apSticker = redDotsObj.optInt("apSticker");
                     message.redDots.kbGif = redDotsObj.optInt("kbGif");
                     message.redDots.kbSticker = redDotsObj.optInt("kbSticker");
                     message.redDots.kbEmojiArt = redDotsObj.optInt("kbEmojiArt");
                     message.redDots.kbEmotion = redDotsObj.optInt("kbEmotion");
                     message.redDots.menuZallerio = redDotsObj.optInt("menuZallerio");
                     message.redDots.menuStyle = redDotsObj.optInt("menuStyle");
                     message.redDots.stickerRight = redDotsObj.optInt("stickerRight");
                 }
            }
        }
        return message;
    }

    /**
     * When both URLs were requested, the two references are cleared only if both keep flags are
     * set. When only one URL was requested, that reference is cleared when its own flag is set.
     * With neither URL, nothing is cleared.
     */
    public static void releaseBitmaps(PushMessageHandler owner)
    {
        if (owner.hasIconUrl && owner.hasBigPictureUrl)
        {
            if (owner.keepIconCache && owner.keepBigPictureCache)
            {
                if (owner.iconRef != null)
                {
                    owner.iconRef.clear();
                    owner.iconRef = null;;
                }
                if (owner.bigPictureRef != null)
                {
                    owner.bigPictureRef.clear();
                    owner.bigPictureRef = null;
                }
            }
        }
        else if (owner.hasIconUrl)
        {
            if (owner.keepIconCache)
            {
                if (owner.iconRef != null)
                {
                    owner.iconRef.clear();
                    owner.iconRef = null;
                }
            }
        }
        else if (owner.hasBigPictureUrl)
        {
            if (owner.keepBigPictureCache)
            {
                if (owner.bigPictureRef != null)
                {
                    owner.bigPictureRef.clear();
                    owner.bigPictureRef = null;
                }
            }
        }
    }

    /**
     * Entry point for a parsed message. Duplicates are checked first, for every type except 4,
     * against the in-memory list and the stored history. A receive event is logged, the message is
     * validated and dispatched, and the result is reported. A null message is ignored.
     */
    public final void registerMessage(PushMessage message, boolean isPull, String messageId)
    {
        if (message == null)
        {
            return;
        }
        int msgType = message.msgType;
        if (msgType != 4)
        {
            if (!isPull)
            {
                PushMsgManager.PushMsgManagerHolder.instance.isShown(AppContextHolder.getInstance().getContext(),
                        message.pubId);
            }
            // The in-memory list catches repeats within this process before preferences are read.
            if (shownPubIds.contains(message.pubId))
            {
                return;
            }
            // the shown-id history keeps only its last 20 entries
            String[] shownIds = DauPrefs.getString("push_msg_has_shown_ids", "").split("#");
            boolean isCached = false;
            for (String shownId : shownIds)
            {
                if (shownId.equals("" + message.pubId))
                {
                    isCached = true;
                    break;
                }
            }
            // Trims the stored history to its newest 20 ids. Example: 25 ids keep indices 5 to 24,
            // joined with '#' and no leading separator.
            if (shownIds.length > 20)
            {
                StringBuilder history = new StringBuilder();
                for (int i = shownIds.length - 20; i < shownIds.length; i++)
                {
                    if (i == shownIds.length - 20)
                    {
                        history.append(shownIds[i]);
                    }
                    else
                    {
                        history.append("#" + shownIds[i]);
                    }
                }
                PrefUtils.putString("push_msg_has_shown_ids", history.toString());
            }
            // A pubId found in the history stops registration here, after the trim has been
            // written.
            if (isCached)
            {
                return;
            }
            // Pull messages are recorded with PushMsgManager as they enter. The trigger 101 path
            // and the save path below record them again.
            if (isPull)
            {
                PushMsgManager.PushMsgManagerHolder.instance.saveHistory(AppContextHolder.getInstance().getContext(), message.pubId);
            }
            shownPubIds.add(message.pubId);
            // Caps the in-memory list at 10 by dropping the oldest entry. Example: adding an 11th
            // id removes index 0.
            if (shownPubIds.size() > 10)
            {
                shownPubIds.remove(0);
            }
        }
        // One Extra object is reused for every event below and cleared before each new event, so
        // keys from the receive event do not leak into later ones.
        EventTracker.Extra extra = new EventTracker.Extra();
        if (shouldReportStats(message.pubId))
        {
            extra.put("push_id", String.valueOf(message.pubId));
            extra.put("message_id", messageId);
            extra.put("pub_id", "" + message.pubId);
            if (!TextUtils.isEmpty(message.newsType))
            {
                extra.put("news_type", message.newsType);
            }
            int isPull1 = message.isPull;
            extra.put("is_pull", String.valueOf(isPull1));
            int newsId1 = message.newsId;
            if (newsId1 != 0)
            {
                extra.put("news_id", String.valueOf(newsId1));
            }
            EventTracker.logEvent("push", "receive", "tech", extra);
            EventTracker.logPushEvent("receive_rt", extra);
        }
        try {
            int validateMsg = validateMessage(message);
            if (validateMsg == 0) {
                if (shouldReportStats(message.pubId)) {
                    extra.clear();
                    extra.put("push_id", String.valueOf(message.pubId));
                    extra.put("message_id", messageId);
                    extra.put("pub_id", "" + message.pubId);
                    EventTracker.logEvent("push", "receive_valid", "tech", extra);
                }

                // save message to database or execute instantly
                int msgType1 = message.msgType;
                // Builtin type 4 sends a message with what=1007 to the analytics agent's handler
                // and is not stored or shown.
                if (3 == msgType1 && 4 == message.builtinType)
                {
                    AdIdProvider serviceLog = (AdIdProvider) ServiceManager.getService(ServiceType.SERVICE_LOG);
                    AnalyticsAgent analyticsAgent = serviceLog.dispatcher;
                    Message messageAnalytics = analyticsAgent.handler.obtainMessage(1007);
                    analyticsAgent.handler.sendMessage(messageAnalytics);
                }
                else if (3 == msgType1 && 2 == message.builtinType)
                {
                    if (null != message.redDots)
                    {
                        if (Log.isLoggable(TAG, Log.VERBOSE))
                            Log.d(TAG, "ed dot data is received!!");

                        // Concatenates the 14 red-dot values in a fixed order into one string.
                        // Example: kbTheme=1 and the rest 0 give "10000000000000". That string is
                        // stored with the pubId, copied into the settings service, and announced
                        // with a local "rd_action" broadcast.
                        HashMap<String, Object> dataMap = new HashMap<>();
                        dataMap.put("pub_id", message.pubId);
                        PushMsgRedDots cache = message.redDots;
                        StringBuilder tempMsg = new StringBuilder();
                        tempMsg.append(cache.kbTheme);
                        tempMsg.append(cache.kbEmojiFont);
                        tempMsg.append(cache.apTheme);
                        tempMsg.append(cache.apFont);
                        tempMsg.append(cache.apSound);
                        tempMsg.append(cache.apEmoji);
                        tempMsg.append(cache.apSticker);
                        tempMsg.append(cache.kbGif);
                        tempMsg.append(cache.kbSticker);
                        tempMsg.append(cache.kbEmojiArt);
                        tempMsg.append(cache.kbEmotion);
                        tempMsg.append(cache.menuZallerio);
                        tempMsg.append(cache.menuStyle);
                        tempMsg.append(cache.stickerRight);
                        dataMap.put("msg", tempMsg.toString());
                        PrefUtils.putAll(dataMap);
                        AppSettings serviceSetting = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
                        serviceSetting.redDotsState = tempMsg.toString();


                        Intent msgIntent = new Intent("rd_action");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
                    }
                    // Adds contentCount to the unread sticker badge only while reminders are on,
                    // and only for a pubId newer than the last one applied. Example: unread 3,
                    // contentCount 2, pubId 50 against a last id of 40 stores 5 and 50. A replay
                    // of pubId 50 changes nothing.
                    if (Sticker2Manager.getInstance().isReminding())
                    {
                        if (message.contentCount > 0
                                && message.pubId > PrefUtils.getInt("sticker2_unread_stickers_last_update_id", 0))
                        {
                            int newUnreadStickerCount = Sticker2Manager.getInstance().getUnreadCount() +
                                    message.contentCount;
                            PrefUtils.putInt("sticker2_unread_stickers_count", newUnreadStickerCount);
                            PrefUtils.putInt("sticker2_unread_stickers_last_update_id", message.pubId);
                        }
                    }
                } else if (message.trigCondition == 101) {
                    int msgType2 = message.msgType;
                    boolean checkResult = (msgType2 == 1 || msgType2 == 6 || msgType2 == 7);
                    // Only displayable types are scheduled. Other types under trigger 101 are
                    // accepted by validation but dropped here.
                    if (checkResult) {
                        if(isPull)
                        {
                            PushMsgManager.PushMsgManagerHolder.instance.saveHistory(AppContextHolder.getInstance().getContext(), message.pubId);
                        }
                        scheduleNotify(message, true);
                    }
                } else {
                    // Other triggers are stored for checkByTrigger with the intent serialized
                    // through toUri(0). notifyIfEligible turns it back with parseUri. A null
                    // intent stores nothing and logs no save event.
                    Intent intent = buildIntent(message);
                    if (intent != null) {
                        String intentStr = intent.toUri(0);
                        message.intentUri = intentStr;
                        boolean saveResult = PushMsgDao.getInstance().insertMsg(message) == true ? true : false;
                        if (Log.isLoggable(TAG, Log.VERBOSE))
                            Log.d(TAG, "PubId: " + message.pubId + ", save to db, result: " + saveResult);
                        if (saveResult && isPull) {
                            PushMsgManager.PushMsgManagerHolder.instance.saveHistory(AppContextHolder.getInstance().getContext(), message.pubId);
                        }
                        if (shouldReportStats(message.pubId)) {
                            extra.clear();
                            extra.put("push_id", String.valueOf(message.pubId));
                            extra.put("result", String.valueOf(saveResult ? 1 : 0));
                            EventTracker.logEvent("push", "save_to_db", "tech", extra);
                        }
                    }
                }
            } else if (validateMsg != 1003 && shouldReportStats(message.pubId)) {
                extra.clear();
                extra.put("push_id", String.valueOf(message.pubId));
                extra.put("check_err_code", String.valueOf(validateMsg));
                extra.put("pub_id", "" + message.pubId);
                EventTracker.logEvent("push", "reg_msg_fail", "tech", extra);
            }
        }
        catch (Exception e) {
            // Any exception from validation or dispatch is wrapped and logged, so one bad message
            // does not stop the caller.
            Logger.logError(new Exception("Register message error, ", e));
            if (shouldReportStats(message.pubId))
            {
                extra.clear();
            }
        }
    }

    /**
     * Every pubId except 99999999 reports analytics events.
     */
    public final boolean shouldReportStats(int pubId)
    {
        return pubId != 99999999;
    }
}
