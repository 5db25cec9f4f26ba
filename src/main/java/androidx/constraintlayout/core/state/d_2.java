package androidx.constraintlayout.core.state;

import com.bralerix.modularization.Font;
import com.zalrara.modulesystem.workman.WorkMan;

/**
 * Shared callbacks; {@link #s} hands the fonts folder (found on a worker) to the Font module.
 */
public final class d_2 implements WorkMan.WorkSubmitCallback<Object> {

    public static final d_2 s = new d_2();

    @Override
    public void done(Object fontsDir) {
        Font font = Font.getInstance();
        if (font != null && fontsDir != null) {
            font.setFontFolder(fontsDir.toString());
        }
    }
}
