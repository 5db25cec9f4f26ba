package app.dispatch;

import adapter.ItemAdapter;
import com.android.inputmethod.latin.LatinIME;

import java.util.List;

/** Row of the keyboard's theme menu with the installed themes (packs, APKs, built-in). */
public final class MyThemeAdapter extends ItemAdapter {
    public MyThemeAdapter(AiPicToPicHost host, List items, LatinIME ime) {
        super(host, items, ime);
    }
}
