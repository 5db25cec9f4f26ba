package module;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

/** A task board (quick theme switch) written with the prepare/create/visible names; back closes it. */
public abstract class ActiveSection extends app.panel.ActiveSection {

    public void onPrepare(Intent intent) {
    }

    public abstract View createView(ViewGroup parent);

    public boolean isVisible() {
        return super.isShowing();
    }

    @Override
    public void onCreate(Intent intent) {
        onPrepare(intent);
    }

    @Override
    public final View onCreateView(ViewGroup container) {
        return createView(container);
    }

    @Override
    public boolean isShowing() {
        return isVisible();
    }
}
