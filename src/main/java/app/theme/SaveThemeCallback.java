/*
 * When the submitted work finishes, serializes the custom theme to JSON and writes it to the
 * selected-custom-theme file, ignoring the work's result and only logging failures.
 */
package app.theme;

import android.content.Context;

import com.zalrara.modulesystem.workman.WorkMan;
import com.bralerix.model.CustomTheme2;

import util.FileUtils;
import util.Logger;

public final class SaveThemeCallback implements WorkMan.WorkSubmitCallback {
    public final CustomTheme2 theme;
    public final Context context;

    public SaveThemeCallback(CustomTheme2 theme, Context context) {
        this.theme = theme;
        this.context = context;
    }

    @Override
    public final void done(Object data) {
        try {
            String jsonTheme = theme.toJson().toString();
            FileUtils.write(context, "sSelectedCustomThemeNewFile",
                    jsonTheme, false);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
