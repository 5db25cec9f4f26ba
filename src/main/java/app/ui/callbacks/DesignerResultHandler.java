/*
 * Receives the results of a designer task for DesignerActivity. Disposables reported through
 * onEvent are stored on the activity so they can be released along with it, status updates are
 * ignored, and a non-null Designer result is shown on the activity.
 */
package app.ui.callbacks;

import com.zalrara.kikaguide.moduleBussiness.theme.model.Designer;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.DesignerActivity;

import app.designer.DesignerTaskHost;
import app.sound.SoundEvent;
import app.status.SoundStatus;

import java.util.ArrayList;
import java.util.Objects;

public final class DesignerResultHandler extends DesignerTaskHost {
    public final DesignerActivity activity;

    public DesignerResultHandler(DesignerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(SoundEvent disposable) {
        BaseActivity baseActivity = activity;
        Objects.requireNonNull(baseActivity);
        // Null disposables are skipped, and the activity's list is created on first use.
        if (disposable != null) {
            if (baseActivity.disposables == null) {
                baseActivity.disposables = new ArrayList<>();
            }
            baseActivity.disposables.add(disposable);
        }
    }

    @Override
    public final void onStatus(SoundStatus status) {
    }

    @Override
    public final void onResult(Object designer) {
        // The result arrives as Object and is cast, so a value that is not a Designer throws
        // ClassCastException.
        Designer d = (Designer) designer;
        if (d != null) {
            int classInit = DesignerActivity.classInit;
            activity.showDesigner(d);
        }
    }
}
