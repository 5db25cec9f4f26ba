package androidx.activity;

import android.content.Context;
import android.content.Intent;

import app.dispatch.AiPicToPicHost;
import com.bralerix.ui.MyDownloadsActivity;

/** Actions of the app's panels, chosen by {@code kind}. */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27: {
                // theme menu "more" of the installed themes: my downloaded themes
                Context context = ((AiPicToPicHost) target).context;
                Intent intent = MyDownloadsActivity.newIntent(context, "theme");
                context.startActivity(intent.addFlags(335544320));
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
