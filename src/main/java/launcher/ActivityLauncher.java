package launcher;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

/**
 * 启动页面 / 注册广播的安全封装.
 */
public final class ActivityLauncher {

    private static final String TAG = "ActivityLauncher";

    public static <I> void launch(ActivityResultLauncher<I> launcher, I input) {
        try {
            launcher.launch(input);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "launch: no activity for " + input, e);
        }
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
