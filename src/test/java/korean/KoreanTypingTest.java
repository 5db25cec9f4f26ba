package korean;

import static org.junit.Assert.assertEquals;

import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;
import com.android.inputmethod.latin.ImeHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C3: in the Korean subtype the jamo keys compose Hangul syllables. */
@RunWith(RobolectricTestRunner.class)
public class KoreanTypingTest {

    @Test
    public void jamoKeysComposeSyllables() {
        SubtypeContainer subtypes = SubtypeContainer.getInstance();
        LocaleLayout korean = subtypes.findByLocaleAndLayout("ko", "korean");
        subtypes.addActiveSubtype(korean, true);
        LocaleLayout before = subtypes.getCurrentSubtype();
        subtypes.setCurrentSubtype(korean);
        try {
            ImeHost host = new ImeHost();
            host.tap('ㅎ', 'ㅏ', 'ㄴ', 'ㄱ', 'ㅡ', 'ㄹ');
            assertEquals("한글", host.text.toString());
            // delete drops the syllable still being composed
            host.tap(-5);
            assertEquals("한", host.text.toString());
        } finally {
            subtypes.setCurrentSubtype(before);
        }
    }
}
