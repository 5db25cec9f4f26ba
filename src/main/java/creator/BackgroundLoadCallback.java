package creator;

import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.TortaRenActivity;

/** Run once the edited theme's original picture is loaded: blurs and darkens it as the theme says. */
public final class BackgroundLoadCallback implements Runnable {
    public final TortaRenActivity activity;
    public final CustomTheme2 theme;

    public BackgroundLoadCallback(TortaRenActivity activity, CustomTheme2 theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public final void run() {
        activity.applyBlurAndBrightness(theme.blur, theme.brightness);
    }
}
