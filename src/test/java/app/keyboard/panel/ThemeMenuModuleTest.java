package app.keyboard.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.recyclerview.widget.RecyclerView;
import app.board.BoardType;
import com.bralerix.menu.model.KeyboardThemeItem;
import app.theme.Theme2;
import app.theme.ThemeManager;
import com.android.inputmethod.latin.RunningKeyboard;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import util.PrefUtils;

/** Quick theme switch (C13): the theme board lists the installed themes; a tap applies one. */
@RunWith(RobolectricTestRunner.class)
public class ThemeMenuModuleTest {

    @Test
    public void tappedThemeIsApplied() {
        RunningKeyboard kb = new RunningKeyboard();
        RecyclerView mine = kb.open(BoardType.BOARD_THEME).findViewById(R.id.myThemesRV);
        int last = mine.getAdapter().getItemCount() - 1;
        Theme2 picked = ((KeyboardThemeItem) ((adapter.ItemAdapter) mine.getAdapter()).items.get(last)).theme;
        assertNotEquals(picked.key, ThemeManager.Holder.INSTANCE.getCurrentTheme(kb.ime).key);
        mine.getChildAt(last).performClick();
        assertEquals(picked.key, ThemeManager.Holder.INSTANCE.getCurrentTheme(kb.ime).key);
        assertEquals(picked.key, PrefUtils.getString("pref_keyboard_layout_name"));
    }
}
