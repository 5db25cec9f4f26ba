/*
 * On click, starts voice input through AppLocale for the running LatinIME instance.
 */
package lanrenia;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

import app.input.AppLocale;

public final class VoiceButtonClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppLocale.instance.startVoiceInput(LatinIME.instance);
    }
}
