package androidx.core.widget;

import android.content.Context;
import android.content.Intent;

import app.dispatch.AiPicToPicHost;
import com.bralerix.ui.main.MainActivity;

/** Actions of the app's panels, chosen by {@code kind}. */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 26: {
                // theme menu store entry: the theme store
                Context context = ((AiPicToPicHost) target).context;
                Intent intent = MainActivity.Companion.createIntent(context, 0, 0);
                context.startActivity(intent.addFlags(335544320));
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
