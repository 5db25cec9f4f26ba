package display;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Keeps whether HDMI audio is plugged in (android.media.action.HDMI_AUDIO_PLUG). */
public final class HdmiReceiver extends BroadcastReceiver {

    public static boolean plugged;

    @Override
    public void onReceive(Context context, Intent intent) {
        plugged = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1;
    }
}
