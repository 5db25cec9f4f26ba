package app.dispatch;

import adapter.ItemAdapter;
import com.android.inputmethod.latin.LatinIME;

import java.util.List;

/** Row of the keyboard's theme menu with the user's own (DIY) themes. */
public final class CustomThemeAdapter extends ItemAdapter {
    public CustomThemeAdapter(AiPicToPicHost host, List items, LatinIME ime) {
        super(host, items, ime);
    }
}
