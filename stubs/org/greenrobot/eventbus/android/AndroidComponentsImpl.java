// Stand-in for EventBus's Android library (org.greenrobot:eventbus, an AAR not served here; the
// served eventbus-java looks this class up when it runs on Android): logs to Logcat and delivers
// MAIN-thread subscriptions on the main looper.
package org.greenrobot.eventbus.android;

import android.os.Looper;
import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainLooperPoster;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

public class AndroidComponentsImpl extends AndroidComponents {

    public AndroidComponentsImpl() {
        super(new LogcatLogger(), new MainThreadSupport() {
            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper() == Looper.myLooper();
            }

            @Override
            public Poster createPoster(EventBus eventBus) {
                return new MainLooperPoster(eventBus);
            }
        });
    }

    static final class LogcatLogger implements Logger {
        @Override
        public void log(Level level, String msg) {
            Log.println(level.intValue() >= Level.WARNING.intValue() ? Log.WARN : Log.DEBUG, "EventBus", msg);
        }

        @Override
        public void log(Level level, String msg, Throwable th) {
            log(level, msg + "\n" + Log.getStackTraceString(th));
        }
    }
}
