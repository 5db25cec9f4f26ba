package app.crashguard;

import android.os.Handler;
import android.os.Message;

/** Callback put on the main-thread handler of ActivityThread; leaves every message to the handler. */
public final class ActivityThreadCallback implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
