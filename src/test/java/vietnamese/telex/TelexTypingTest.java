package vietnamese.telex;

import static org.junit.Assert.assertEquals;

import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;
import com.android.inputmethod.latin.ImeHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C4: in the Vietnamese Telex subtype the letter keys put the tone and vowel marks on the word. */
@RunWith(RobolectricTestRunner.class)
public class TelexTypingTest {

    @Test
    public void telexKeysMarkTheWord() {
        assertEquals("việt đầu", typeInTelex('v', 'i', 'e', 'e', 't', 'j', ' ', 'd', 'd', 'a', 'a', 'u', 'f'));
    }

    @Test
    public void toneKeyMarksGiWithACoda() {
        assertEquals("gìn", typeInTelex('g', 'i', 'n', 'f'));
    }

    /** Types keys with the Vietnamese Telex subtype current, then puts the earlier subtype back; returns the text. */
    private static String typeInTelex(int... keys) {
        SubtypeContainer subtypes = SubtypeContainer.getInstance();
        LocaleLayout telex = subtypes.findByLocaleAndLayout("vi", "telex");
        subtypes.addActiveSubtype(telex, true);
        LocaleLayout before = subtypes.getCurrentSubtype();
        subtypes.setCurrentSubtype(telex);
        try {
            ImeHost host = new ImeHost();
            host.tap(keys);
            return host.text.toString();
        } finally {
            subtypes.setCurrentSubtype(before);
        }
    }
}
