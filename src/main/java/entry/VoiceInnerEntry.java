package entry;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import app.ui.bind.ModelBinder;
import lanrenia.VoiceButtonClickListener;

/** The tool bar's voice button: starts voice input. */
public final class VoiceInnerEntry extends ModelBinder {

    public VoiceInnerEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel model) {
        viewTarget.setClickListener(new VoiceButtonClickListener());
    }
}
