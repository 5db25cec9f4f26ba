package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import app.dictionary.DictionaryFileHelper;
import app.input.InputMethodState;
import app.input2.InputManager;
import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.android.inputmethod.latin.ImeHost;
import com.bralerix.model.app.ObvoBexInfo;
import com.bralerix.request.RequestManager;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import server.LocalServer;

/** B3: a language chosen is added to the keyboard and its dictionary comes from the server. */
@RunWith(RobolectricTestRunner.class)
public class LanguageChooserActivityTest {

    @Before
    public void up() {
        LocalServer.start();
        // the app made its server client before the test's server was up
        RequestManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void down() {
        LocalServer.stop();
    }

    @Test
    public void chosenLanguageGetsItsDictionary() throws Exception {
        new ImeHost();
        LanguageChooserActivity page = Robolectric.setupActivity(LanguageChooserActivity.class);
        LocaleLayout english = SubtypeContainer.getInstance().findByLanguage("en");
        int row = page.defaultAdapter.shown.indexOf(english);
        page.languageListView.performItemClick(null, row, row);
        assertTrue(SubtypeContainer.getInstance().activeSubtypes.contains(english));
        // the dictionary is downloaded from the server and the "dictionary ready" notice shown
        ShadowNotificationManager notices = shadowOf((NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE));
        for (int i = 0; i < 100 && notices.size() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, notices.size());
        // the server's zip unzipped into the dictionary folder under the dictionary's name
        ObvoBexInfo info = new ObvoBexInfo();
        info.locale = "en";
        info.version = 3;
        File dict = new File(DictionaryFileHelper.getServerDictDir(page), DictionaryFileHelper.getDownloadFileName(info));
        for (int i = 0; i < 100 && !dict.exists(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(new String(Files.readAllBytes(dict.toPath())).startsWith("hello 100"));
        // the running keyboard's main dictionary is the downloaded one
        for (int i = 0; i < 100 && !InputManager.instance.themeEntry.isValidWord("zombie", false); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(InputManager.instance.themeEntry.isValidWord("zombie", false));
        SubtypeContainer.getInstance().removeSubtype(english);
    }

    @Test
    public void chosenFrenchIsTypedOnItsAzertyLetters() {
        ImeHost host = new ImeHost();
        LanguageChooserActivity page = Robolectric.setupActivity(LanguageChooserActivity.class);
        LocaleLayout french = SubtypeContainer.getInstance().findByLanguage("fr");
        int row = page.defaultAdapter.shown.indexOf(french);
        page.languageListView.performItemClick(null, row, row);
        // back in the editor the keyboard shows again, now with the language key that switches to French
        host.ime.onStartInputView(host.ime.getCurrentInputEditorInfo(), true);
        settledTap(host, -10);
        assertEquals(french, SubtypeContainer.getInstance().getCurrentSubtype());
        assertEquals('a', host.view.getKeyboard().keys.get(0).code);
        settledTap(host, 'a');
        host.tap('z', 'e', 'r');
        assertEquals("azer", host.text.toString());
        SubtypeContainer.getInstance().removeSubtype(french);
    }

    @Test
    public void languageKeyShowsWithTwoLanguagesAndSwitchesBetweenThem() {
        SubtypeContainer languages = SubtypeContainer.getInstance();
        assertNull(new ImeHost().key(-10));
        LocaleLayout first = languages.getCurrentSubtype();
        LocaleLayout german = languages.findByLanguage("de");
        languages.addActiveSubtype(german, true);
        ImeHost host = new ImeHost();
        settledTap(host, -10);
        assertEquals(german, languages.getCurrentSubtype());
        assertEquals('z', host.view.getKeyboard().keys.get(5).code);
        settledTap(host, -10);
        assertEquals(first, languages.getCurrentSubtype());
        assertEquals('y', host.view.getKeyboard().keys.get(5).code);
        languages.removeSubtype(german);
    }

    @Test
    public void twoLayoutsOfOneLanguageAreKeptWhenTheLanguagesAreReadAgain() {
        new ImeHost();
        SubtypeContainer languages = SubtypeContainer.getInstance();
        LocaleLayout bulgarian = languages.findByLocaleAndLayout("bg", "bulgarian");
        LocaleLayout bds = languages.findByLocaleAndLayout("bg", "bulgarian_bds");
        languages.addSubtype(bulgarian, true);
        languages.addSubtype(bds, true);
        // a new process reads the declared subtypes again
        InputMethodState.predefinedSubtypes = new ArrayList<>();
        List<String> layouts = new ArrayList<>();
        for (LocaleLayout subtype : new SubtypeContainer().activeSubtypes) {
            layouts.add(subtype.getKeyboardLayoutName());
        }
        languages.removeSubtype(bds);
        languages.removeSubtype(bulgarian);
        assertTrue(layouts.contains("bulgarian"));
        assertTrue(layouts.contains("bulgarian_bds"));
    }

    // a keyboard just shown plays its language logo first; a tap during it would be held past the long press
    private static void settledTap(ImeHost host, int code) {
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        host.tap(code);
    }
}
