/*
 * Records today's date under the dau_reporter_date key when an activity whose simple class name is
 * MainActivity is created with an intent and the stored date is empty or not today. Of the
 * lifecycle callbacks registered here, only onActivityCreated does any work. Reads go through
 * DauPrefs, while the write and the later removal go through PrefUtils. After registering,
 * register removes the key if it already holds today's date.
 */
package app.dau;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.DateUtils;
import com.bralerix.plugin.manager.App;

import prefs.DauPrefs;
import util.PrefUtils;

public final class DauReporter {

    public static void register() {
        Application app = App.getInstance();
        // With no application instance, register returns before it adds the callbacks and before
        // the cleanup at the end.
        if (app == null) {
            return;
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Matching is by simple name, so a class named MainActivity in any package
                // qualifies.
                if ("MainActivity".equals(activity.getClass().getSimpleName())) {
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        String mSaveDate = DauPrefs.getString("dau_reporter_date", "");
                        // Example: an empty value or yesterday's date gets today's date written; a
                        // value already equal to today causes no write.
                        if (TextUtils.isEmpty(mSaveDate) || !mSaveDate.equals(DateUtils.today())) {
                            PrefUtils.putString("dau_reporter_date", DateUtils.today());
                        }
                    }
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }

        });

        // 清除本地数据
        String mSaveDate = DauPrefs.getString("dau_reporter_date", "");
        if (!TextUtils.isEmpty(mSaveDate) && mSaveDate.equals(DateUtils.today())) {
            PrefUtils.remove("dau_reporter_date");
        }
    }
}
