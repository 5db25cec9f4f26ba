/*
 * Lazily created singleton that turns device unlocks into push-message dispatch. Its constructor
 * registers a UserPresentReceiver for ACTION_USER_PRESENT. Each unlock calls
 * checkSavedMsgByTrigCon with trigger condition 7. That call queues a DispatchTask on
 * PushMessageHandler's executor rather than doing the work inside onReceive.
 */
package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import app.startup2.AppContextHolder;
import app.selledor.settings.DispatchTask;
import launcher.ActivityLauncher;
import util.Logger;

public final class PushManager {

    public static PushManager instance;
    public static final String TAG = Logger.tag("PushManager");

    /**
     * Double-checked locking on the class lets concurrent first calls build only one instance, and
     * so register only one receiver.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }

        return instance;
    }

    /**
     * The constructor is public, so each direct construction registers one more receiver besides
     * the one made through getInstance.
     */
    public PushManager() {
        Context context = AppContextHolder.getInstance().getContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        ActivityLauncher.registerReceiver(context, new UserPresentReceiver(), intentFilter);
    }

    /**
     * packageName is only logged. The task receives the handler, the trigger condition and the
     * constant 1.
     */
    public final void checkSavedMsgByTrigCon(int trigCon, String packageName) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "checkSavedMsgByTrigCon() trigCon: " + trigCon
                    + ", packageName: " + packageName);
        }
        PushMessageHandler handler = PushMessageHandler.getInstance();
        handler.executor.execute(new DispatchTask(handler, trigCon, 1));
    }

    /**
     * 监听用户解锁事件
     */
    public final class UserPresentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 亮屏幕事件不管
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 灭屏幕事件不管
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "onReceive() ACTION_USER_PRESENT");
                }

                // 7：用户解锁触发条件
                checkSavedMsgByTrigCon(7, null);
            }
        }

    }
}
