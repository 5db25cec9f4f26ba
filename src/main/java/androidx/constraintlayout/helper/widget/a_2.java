package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.content.Intent;

import app.dispatch.AiPicToPicHost;
import com.quaberia.diy.theme.create.CreateThemeActivity;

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
            case 27: {
                // theme menu "customize": the theme creator
                Context context = ((AiPicToPicHost) target).context;
                Intent intent = CreateThemeActivity.newIntent(context, null);
                context.startActivity(intent.addFlags(335544320));
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
