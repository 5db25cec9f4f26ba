package s3;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

/** Activity results of the app's screens, chosen by {@code kind}. */
public final class ActivityCallbacks implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public ActivityCallbacks(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 13:
                // try-out page: back from a page it opened, the theme may be applied now
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ((TryoutKeyboardActivity) target).refreshThemeState();
                }
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
