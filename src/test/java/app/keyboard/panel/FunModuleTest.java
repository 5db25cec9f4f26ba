package app.keyboard.panel;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.board.BoardType;
import com.android.inputmethod.latin.RunningKeyboard;
import com.bralerix.inputmethod.keyboard.ui.view.fun.content.KikaRecyclerView;
import com.bralerix.ui.britenix.data.BritenixKbGroup;
import com.bralerix.ui.britenix.data.BritenixProfile;
import data.remote.BritenixRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.startup.EmojiLoader;
import com.bralerix.inputmethod.keyboard.ui.model.fun.EmojiModel;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;

/** The emoji board (C6), its text art (C9) and kaomoji (C7) tabs in the running keyboard. */
@RunWith(RobolectricTestRunner.class)
public class FunModuleTest {
    // taps the board's bottom bar item: 1 emoji, 3 text art
    static void tab(View board, int index) {
        RunningKeyboard.all(board, android.widget.ImageButton.class).stream()
                .filter(b -> b.getId() == com.ikeyboard.theme.zombie.skull.R.id.fun_bottom_image).skip(index).findFirst().get().performClick();
    }

    @Test
    public void pickedEmojiIsTypedAndKeptInRecents() throws Exception {
        RunningKeyboard kb = new RunningKeyboard();
        tab(kb.open(BoardType.BOARD_EMOJI), 1);
        kb.await(KikaRecyclerView.class).getChildAt(1).performClick();
        assertEquals("😂", kb.text.toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("😂", EmojiLoader.getDisplayText(EmojiModel.getLoader().recentKeys.peekFirst()));
    }

    // a text art the user added in the app (its keyboard group and profile), typed from its tab
    private static String pickAdded(int type, int tab, String content) throws Exception {
        Thread add = new Thread(() -> {
            BritenixRepository.INSTANCE.getDao().insertKbGroup(new BritenixKbGroup("g" + type, type, "Mine", "Mine"));
            BritenixRepository.INSTANCE.getDao().insertProfile(new BritenixProfile("p" + type, type, "g" + type, true,
                    "[{\"content\":\"" + content + "\",\"key\":\"c" + type + "\"}]"));
        });
        add.start();
        add.join();
        RunningKeyboard kb = new RunningKeyboard();
        tab(kb.open(BoardType.BOARD_EMOJI), tab);
        kb.await(KikaRecyclerView.class).getChildAt(0).performClick();
        return kb.typed();
    }

    @Test
    public void addedTextArtIsTyped() throws Exception {
        assertEquals("<3 love <3", pickAdded(2, 3, "<3 love <3"));
    }

    @Test
    public void addedKaomojiIsTyped() throws Exception {
        // a text-face pack as its store page adds it
        util.FileUtils.putString(org.robolectric.RuntimeEnvironment.getApplication(), "HAPPY", "{\"key\":\"happy\",\"title\":\"Happy\",\"emoticons\":[\"(^_^)\",\"(^o^)/\"]}");
        app.emoticon.EmoticonCache.addKey("happy", false);
        RunningKeyboard kb = new RunningKeyboard();
        tab(kb.open(BoardType.BOARD_EMOJI), 4);
        kb.await(KikaRecyclerView.class).getChildAt(1).performClick();
        assertEquals("(^o^)/", kb.typed());
    }
}
