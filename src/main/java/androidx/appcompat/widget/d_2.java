package androidx.appcompat.widget;

import app.setup.ActivateBundles;
import app.setup.SetupDialogManager;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

/** Posted work of the app's screens, chosen by {@code kind}. */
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
            case 25: {
                // try-out page: the keyboard is not selected yet, show the activation guide
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
                if (!activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()) {
                    new SetupDialogManager().showDialog(ActivateBundles.getSetupStep(activity),
                            activity.getSupportFragmentManager(), activity.getBinding().toolBar.getThemeName());
                }
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
