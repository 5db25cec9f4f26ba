package app.keyboard.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.inputmethod.latin.ImeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C1: the keyboard LatinIME shows types what the fingers tap into the editor. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTypingTest {

    @Test
    public void tappedLettersAreCommitted() {
        ImeHost host = new ImeHost();
        host.tap('h', 'i', ' ');
        assertEquals("hi ", host.text.toString());
    }

    @Test
    public void shiftGivesOneCapitalAndHeldDeleteRepeats() {
        ImeHost host = new ImeHost();
        host.tap(-1, 'H', 'i', ' ', 'o', 'k');
        assertEquals("Hi ok", host.text.toString());
        host.press(-5, 1500);
        assertTrue(host.text.toString(), host.text.length() < 4);
    }
}
