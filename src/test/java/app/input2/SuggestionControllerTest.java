package app.input2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.UserDictionary;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.dictionary.DictionaryDownloadedTask;
import app.dictionary.DictionaryFileHelper;
import app.dictionary.DictionaryManager;
import com.android.inputmethod.latin.ImeHost;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.inputmethod.keyboard.ui.view.function.FunctionStripView;
import com.bralerix.model.app.ObvoBexData;
import com.bralerix.model.app.ObvoBexInfo;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sticker.store.SettingsFragment2;

/** C2: typing shows words of the downloaded English dictionary in the strip; a tapped one replaces the typed word. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionControllerTest {

    static FunctionStripView strip(View view) {
        if (view instanceof FunctionStripView) {
            return (FunctionStripView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FunctionStripView found = strip(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The keyboard running with the downloaded English dictionary; its strip. */
    static FunctionStripView withEnglish(ImeHost host) throws Exception {
        // while the keyboard runs, an English dictionary unzipped into the server folder, handed to the app as a finished download
        Context app = RuntimeEnvironment.getApplication();
        ObvoBexData data = new ObvoBexData();
        data.toDownLocale = "en";
        data.dictInfo = new ObvoBexInfo();
        data.dictInfo.locale = data.dictInfo.usingLocale = "en";
        data.dictInfo.version = 3;
        File dict = new File(DictionaryFileHelper.getServerDictDir(app), DictionaryFileHelper.getDownloadFileName(data.dictInfo));
        Files.write(dict.toPath(), "the 200\nhello 100\nhelp 80\nskull 60\nzombie 50\n".getBytes());
        data.dictInfo.size = dict.length();
        new DictionaryDownloadedTask(DictionaryManager.getInstance(app), data).run();

        // the system shows the input view in the keyboard's window
        View root = host.view.getRootView();
        ((WindowManager) host.ime.getSystemService(Context.WINDOW_SERVICE)).addView(root, new WindowManager.LayoutParams());
        for (int i = 0; i < 100 && !InputManager.instance.themeEntry.isValidWord("hello", false); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return strip(root);
    }

    /** Until the strip shows the candidates for the whole typed word (it comes first). */
    static void waitFor(FunctionStripView strip, String typed) throws Exception {
        for (int i = 0; i < 100 && (strip.result.size() < 2 || !typed.equals(strip.result.getWord(0))); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void typedPrefixShowsDictionaryWordAndTapCommitsIt() throws Exception {
        ImeHost host = new ImeHost();
        FunctionStripView strip = withEnglish(host);
        host.tap('h', 'e', 'l');
        waitFor(strip, "hel");
        View hello = strip.wordViews.stream().filter(v -> "hello".contentEquals(v.getText())).findFirst().orElse(null);
        assertTrue("strip shows hello", hello != null);
        hello.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("hello", host.text.toString().trim());
    }

    @Test
    public void spaceAfterAnUnknownWordPutsTheDictionaryWord() throws Exception {
        ImeHost host = new ImeHost();
        FunctionStripView strip = withEnglish(host);
        host.tap('z', 'o', 'm', 'b', 'i');
        waitFor(strip, "zombi");
        host.tap(' ');
        assertEquals("zombie ", host.text.toString());
    }

    @Test
    public void spaceCorrectsATypingSlipWhileAutoCorrectionIsOn() throws Exception {
        ImeHost host = new ImeHost();
        FunctionStripView strip = withEnglish(host);
        host.tap('t', 'e', 'h');
        waitFor(strip, "teh");
        host.tap(' ');
        assertEquals("the ", host.text.toString());

        // auto-correction unticked on the keyboard settings' general page, then the keyboard shows again
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        ((SettingsFragment2) settings.getSupportFragmentManager().getFragments().get(0)).findPreference("auto_correction").performClick();
        host.ime.onStartInputView(host.ime.getCurrentInputEditorInfo(), false);
        host.tap('t', 'e', 'h');
        waitFor(strip, "teh");
        host.tap(' ');
        assertEquals("the teh ", host.text.toString());
    }

    /** The system's user dictionary (no provider under Robolectric): the words added, read back. */
    public static class UserWords extends ContentProvider {
        static final java.util.List<Object[]> words = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{UserDictionary.Words.WORD, UserDictionary.Words.FREQUENCY});
            words.forEach(rows::addRow);
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            words.add(new Object[]{values.getAsString(UserDictionary.Words.WORD), values.getAsInteger(UserDictionary.Words.FREQUENCY)});
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static View shown(FunctionStripView strip, String word) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (View view : strip.wordViews) {
                if (word.contentEquals(((android.widget.TextView) view).getText())) {
                    return view;
                }
            }
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return null;
    }

    @Test
    public void aPickedUnknownWordIsLearnedAndSuggestedLater() throws Exception {
        Robolectric.setupContentProvider(UserWords.class, UserDictionary.AUTHORITY);
        ImeHost host = new ImeHost();
        FunctionStripView strip = withEnglish(host);
        host.tap('z', 'o', 'r', 'b');
        shown(strip, "zorb").performClick();
        ShadowLooper.idleMainLooper();
        host.tap(' ', 'z', 'o', 'r');
        shown(strip, "zor");
        assertTrue("strip shows zorb", shown(strip, "zorb") != null);
        assertEquals("zorb", UserWords.words.get(0)[0]);
    }
}
