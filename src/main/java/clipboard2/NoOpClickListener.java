package clipboard2;

import android.view.View;

/**
 * Swallows clicks so that taps on an overlay do nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(final View v) {
    }
}
