/*
 * Decides whether a reminder notification may be shown, then builds and posts it.
 * shouldShowSilentPush applies a chain of checks. SilentPushTask fixes its icon, title and text in
 * the constructor from CodecHelper.getLastResIndex. When run, it rechecks the gate, posts the
 * notification and updates the stored counters sp_push_count, sp_push_no_click_count and
 * sp_last_res_index. The last of these rotates through six variants, so each posted push uses the
 * next one, and an event is logged for every push that is posted.
 */
package app.notify;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import intents.PendingIntentHelper;

import com.android.billingclient.api.x_2;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.entry.EntryActivity;

import app.startup2.AppContextHolder;
import app.misc.CodecHelper;
import analytics2.EventTracker;
import util.DeviceInfo;
import util.PrefUtils;

import java.util.Calendar;

public final class SilentPush {
    /**
     * Returns true only when every check passes, stopping at the first failure. The checks are the
     * pref_push_key switch in default shared preferences (on when unset), a local hour from 9
     * through 21, DeviceInfo.isEligible, CodecHelper.needsInputMethodSetup returning true, and
     * fewer than two posts counted in sp_push_no_click_count. Preferences come from the app-wide
     * context, while the other checks use the passed one.
     */
    public static boolean shouldShowSilentPush(@NonNull Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                AppContextHolder.getInstance().getContext());
        boolean shouldSendPush = sharedPreferences.getBoolean("pref_push_key", true);
        if (!shouldSendPush) {
            return false;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The upper bound is exclusive: 21:59 gives hour 21 and passes, 22:00 gives 22 and fails,
        // and 8:59 fails too.
        boolean isFitPushTime = hour >= 9 && hour < 22;
        if (!isFitPushTime) {
            return false;
        }
        boolean isInDomesticGooglePlayCountries = DeviceInfo.isEligible(context);
        if (!isInDomesticGooglePlayCountries) {
            return false;
        }
        boolean notEnabled = CodecHelper.needsInputMethodSetup(context);
        if (!notEnabled) {
            return false;
        }
        // The task adds one to this count per posted push, so 0 and 1 pass and 2 fails, which
        // stops pushes after two posts.
        boolean shouldSend = PrefUtils.getInt("sp_push_no_click_count", 0) < 2;
        if (!shouldSend) {
            return false;
        }
        return true;
    }

    /**
     * Runnable holding a resolved variant, so the text is fixed when the task is built but the
     * gate is checked when it runs.
     */
    public static final class SilentPushTask implements Runnable {
        public Context appContext;
        public String content;
        public int iconRes;
        public String title;

        public SilentPushTask(@NonNull Context context) {
            // Index 0 through 5 picks a matching icon; any other value falls back to the index 0
            // icon, and the title and content switches below fall back the same way.
            switch (CodecHelper.getLastResIndex()) {
                case 1:
                    iconRes = R.drawable.silent_push_icon_index_1;
                    break;

                case 2:
                    iconRes = R.drawable.ic_icon;
                    break;

                case 3:
                    iconRes = R.drawable.silent_push_icon_index_3;
                    break;

                case 4:
                    iconRes = R.drawable.silent_push_icon_index_4;
                    break;

                case 5:
                    iconRes = R.drawable.silent_push_icon_index_5;
                    break;

                case 0:
                default:
                    iconRes = R.drawable.silent_push_icon_index_0;
                    break;
            }
            switch (CodecHelper.getLastResIndex()) {
                case 0:
                default:
                    title = context.getString(R.string.silent_push_title_index_0,
                            x_2.s0("1f388", -1));
                    break;

                case 1:
                    title = context.getString(R.string.silent_push_title_index_1);
                    break;

                case 2:
                    title = context.getString(R.string.silent_push_title_index_2,
                            x_2.s0("1f60a", -1));
                    break;

                case 3:
                    title = context.getString(R.string.silent_push_title_index_3);
                    break;

                case 4:
                    title = context.getString(R.string.silent_push_title_index_4,
                            x_2.s0("1f4a6", -1),
                            x_2.s0("1f4a6", -1));
                    break;

                case 5:
                    title = context.getString(R.string.silent_push_title_index_5);
                    break;
            }
            switch (CodecHelper.getLastResIndex()) {
                case 0:
                default:
                    content = context.getString(R.string.silent_push_content_index_0,
                            x_2.s0("2728", -1));
                    break;

                case 1:
                    content = context.getString(R.string.silent_push_content_index_1);
                    break;

                case 2:
                    content = context.getString(R.string.silent_push_content_index_2);
                    break;

                case 3:
                    content = context.getString(R.string.silent_push_content_index_3);
                    break;

                case 4:
                    content = context.getString(R.string.silent_push_content_index_4);
                    break;

                case 5:
                    content = context.getString(R.string.silent_push_content_index_5);
                    break;
            }
            // Only the application context is kept, so the task does not hold on to the caller's
            // context.
            this.appContext = context.getApplicationContext();
        }

        @Override
        public void run() {
            // The gate is checked again here because the time, settings or counters may have
            // changed since construction.
            if (content != null && shouldShowSilentPush(appContext)) {
                Context context = appContext;
                int iconRes = this.iconRes;
                String title = this.title;
                String content = this.content;
                // Pre-incremented before use, so the first push carries count 1; both the intent
                // extra and the logged event get this value.
                int count = PrefUtils.getInt("sp_push_count", 0);
                PrefUtils.putInt("sp_push_count", ++count);
                String countStr = String.valueOf(count);
                // Read before the index is advanced below, so the extra and the event name the
                // variant actually shown.
                String textIndex = String.valueOf(CodecHelper.getLastResIndex());

                final Class<?> clazz = EntryActivity.class;
                Intent intent = new Intent(context, clazz);
                // NEW_TASK is needed to start an activity from a non-activity context, and
                // CLEAR_TASK clears the target task's existing activities so the entry screen
                // opens fresh.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("from_silent_push", true);
                intent.putExtra("from_silent_push_count", countStr);
                intent.putExtra("from_silent_push_text", textIndex);

                PendingIntent pendingIntent = PendingIntentHelper.create(context, intent);
                NotificationManager notificationManager = (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
                notificationBuilder.setSmallIcon(R.drawable.ic_notif)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                        .setContentText(content)
                        .setContentTitle(title)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes));
                // A fixed id of 0 means a newer push replaces an earlier one still on screen
                // rather than adding another.
                notificationManager.notify(0, notificationBuilder.build());

                // Rotates the variant, with wrap-around: index 5 becomes (5 + 1) % 6 = 0, and
                // index 2 becomes 3. The cached index is set to -1 right after this write.
                PrefUtils.putInt("sp_last_res_index",
                        (CodecHelper.getLastResIndex() + 1) % 6);
                CodecHelper.cachedResIndex = -1;

                CodecHelper.recordLastUsedTime();
                PrefUtils.putInt(
                        "sp_push_no_click_count",
                        PrefUtils.getInt("sp_push_no_click_count", 0) + 1);
                String lang = EventTracker.lang;
                EventTracker.Extra extra = new EventTracker.Extra();
                extra.put("count", countStr);
                extra.put("text", textIndex);
                // Logs a push/notification/item event carrying the same count and variant index as
                // the intent extras.
                EventTracker.logEvent("push", "notification", "item", extra);
            }
        }
    }
}
