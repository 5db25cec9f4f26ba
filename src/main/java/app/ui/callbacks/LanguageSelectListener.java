/*
 * Dialog listener that captures the language chooser activity, the list position and the chosen
 * language; the class declares nothing beyond storing them.
 */
package app.ui.callbacks;

import com.bralerix.ui.LanguageChooserActivity;

import app.obvobex.LocaleLayout;
import app.ui.dialog.NeonDialog;

public final class LanguageSelectListener implements NeonDialog.Listener {
    public final LanguageChooserActivity activity;
    public final int position;
    public final LocaleLayout language;

    public LanguageSelectListener(LanguageChooserActivity activity, int position, LocaleLayout language) {
        this.activity = activity;
        this.position = position;
        this.language = language;
    }
}
