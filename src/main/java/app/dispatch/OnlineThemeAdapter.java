package app.dispatch;

import adapter.ItemAdapter;
import com.android.inputmethod.latin.LatinIME;

import java.util.List;

/** Row of the keyboard's theme menu with the store entry and the online themes. */
public final class OnlineThemeAdapter extends ItemAdapter {
    public OnlineThemeAdapter(AiPicToPicHost host, List items, LatinIME ime) {
        super(host, items, ime);
    }
}
