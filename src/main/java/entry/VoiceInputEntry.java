package entry;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import app.ui.bind.ModelBinder;
import lanrenia.VoiceButtonClickListener;

/** The suggestion strip's voice button: starts voice input. */
public final class VoiceInputEntry extends ModelBinder {

    public VoiceInputEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel model) {
        viewTarget.setClickListener(new VoiceButtonClickListener());
    }
}
