package androidx.fragment.app;

import event.EmojiEvent;
import org.greenrobot.eventbus.EventBus;

/** App event helper (R8-merged into this package): posts a coded message on the event bus. */
public final class r_2 {

    public static void c(int type, Object data, EventBus bus) {
        bus.post(new EmojiEvent(type, data));
    }

    /** Appends a, b, c and d to builder. */
    public static void e(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
