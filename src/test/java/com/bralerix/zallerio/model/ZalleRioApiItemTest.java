package com.bralerix.zallerio.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalrara.kikaguide.moduleBussiness.Lock;
import org.junit.Test;

/** A catalogue cool font becomes a keyboard resource: letters in keyboard order, missing cases filled, vip from the lock. */
public class ZalleRioApiItemTest {

    private static String[] alphabet(char first) {
        String[] letters = new String[26];
        for (int i = 0; i < 26; i++) {
            letters[i] = String.valueOf((char) (first + i));
        }
        return letters;
    }

    @Test
    public void lowerCaseOnlyFontIsInKeyboardOrderAndServesBothCases() {
        ZalleRioApiItem item = new ZalleRioApiItem("Small", "small",
                new ZalleRioContent(null, alphabet('a')), new Lock(1), null);

        ZalleRioResouce resource = ZalleRioApiItemKt.toZalleRioResource(item);

        assertEquals("small", resource.getID());
        assertEquals("Small", resource.getPreview());
        assertTrue(resource.isSupportLowCase());
        assertFalse(resource.isSupportUpperCase());
        assertEquals("qwertyuiopasdfghjklzxcvbnm", String.join("", resource.getLowCaseArray()));
        assertArrayEquals(resource.getLowCaseArray(), resource.getUpperCaseArray());
        assertTrue(resource.isVip());
    }

    @Test
    public void itemWithoutTitleOrWithWrongLetterCountIsDropped() {
        assertNull(ZalleRioApiItemKt.toZalleRioResource(new ZalleRioApiItem(" ", "k",
                new ZalleRioContent(alphabet('A'), alphabet('a')), new Lock(0), null)));
        assertNull(ZalleRioApiItemKt.toZalleRioResource(new ZalleRioApiItem("T", "k",
                new ZalleRioContent(new String[]{"A"}, null), new Lock(0), null)));
    }
}
