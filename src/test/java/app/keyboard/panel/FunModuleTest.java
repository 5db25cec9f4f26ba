package app.keyboard.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.bralerix.model.Sticker2;
import org.robolectric.RuntimeEnvironment;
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
import org.robolectric.shadows.ShadowToast;

/** The emoji board (C6), its sticker (C8), text art (C9) and kaomoji (C7) tabs in the running keyboard. */
@RunWith(RobolectricTestRunner.class)
public class FunModuleTest {
    @org.junit.Before
    public void startServer() {
        server.LocalServer.start();
    }

    @org.junit.After
    public void stopServer() {
        server.LocalServer.stop();
    }

    // taps the board's bottom bar item: 1 emoji, 2 stickers, 3 text art, 4 kaomoji
    static void tab(View board, int index) {
        RunningKeyboard.all(board, android.widget.ImageButton.class).stream()
                .filter(b -> b.getId() == com.ikeyboard.theme.zombie.skull.R.id.fun_bottom_image).skip(index).findFirst().get().performClick();
    }

    @Test
    public void pickedEmojiIsTypedAndKeptInRecents() throws Exception {
        RunningKeyboard kb = new RunningKeyboard();
        tab(kb.open(BoardType.BOARD_EMOJI), 1);
        kb.await(KikaRecyclerView.class);
        kb.tap("😂");
        assertEquals("😂", kb.text.toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("😂", EmojiLoader.getDisplayText(EmojiModel.getLoader().recentKeys.peekFirst()));
    }

    @Test
    public void emojiCategoriesShowApartWithTheOpenOneMarked() throws Exception {
        RunningKeyboard kb = new RunningKeyboard();
        View board = kb.open(BoardType.BOARD_EMOJI);
        tab(board, 1);
        kb.await(KikaRecyclerView.class);
        // the category bar's pictures: the open category's (pressed) one and each other category's in a colour of its own
        java.util.List<Integer> colours = new java.util.ArrayList<>();
        for (android.widget.ImageView icon : RunningKeyboard.all(board, android.widget.ImageView.class)) {
            if (icon.getParent() instanceof android.widget.FrameLayout && icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
                android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap();
                colours.add(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
            }
        }
        assertTrue(colours.size() > 2);
        assertEquals(colours.size(), new java.util.HashSet<>(colours).size());
    }

    @Test
    public void longPressedEmojiTypesThePickedSkinToneAndKeepsIt() throws Exception {
        RunningKeyboard kb = new RunningKeyboard();
        tab(kb.open(BoardType.BOARD_EMOJI), 1);
        kb.await(KikaRecyclerView.class);
        android.widget.TextView thumbsUp = RunningKeyboard.text(kb.settle(), "\uD83D\uDC4D");
        thumbsUp.performLongClick();
        app.emoji.EmojiPopup.popupWindow.getContentView().findViewById(com.ikeyboard.theme.zombie.skull.R.id.emoji_6_4).performClick();
        assertEquals("\uD83D\uDC4D\uD83C\uDFFD", kb.text.toString());
        for (int i = 0; i < 30 && !kb.text.toString().contentEquals(thumbsUp.getText()); i++) {
            Thread.sleep(100);
            kb.settle();
        }
        assertEquals("\uD83D\uDC4D\uD83C\uDFFD", thumbsUp.getText().toString());
        thumbsUp.performClick();
        assertEquals("\uD83D\uDC4D\uD83C\uDFFD\uD83D\uDC4D\uD83C\uDFFD", kb.text.toString());
    }

    @Test
    public void heldEmojiFloatsAndIsTypedAgainUntilLifted() throws Exception {
        RunningKeyboard kb = new RunningKeyboard();
        tab(kb.open(BoardType.BOARD_EMOJI), 1);
        kb.await(KikaRecyclerView.class);
        View joy = RunningKeyboard.text(kb.settle(), "\uD83D\uDE02");
        joy.performLongClick();
        kb.settle();
        org.junit.Assert.assertTrue(kb.text.toString().startsWith("\uD83D\uDE02\uD83D\uDE02"));
        org.junit.Assert.assertTrue(RunningKeyboard.all(kb.settle(), com.bralerix.inputmethod.keyboard.emoji.floatingemoji.FloatingEmojiLayout.class).get(0).countView.getText().toString().startsWith("x "));
        joy.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        String typed = kb.text.toString();
        kb.settle();
        assertEquals(typed, kb.text.toString());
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
        util.FileUtils.putString(RuntimeEnvironment.getApplication(), "HAPPY", "{\"key\":\"happy\",\"title\":\"Happy\",\"emoticons\":[\"(^_^)\",\"(^o^)/\"]}");
        app.emoticon.EmoticonCache.addKey("happy", false);
        RunningKeyboard kb = new RunningKeyboard();
        tab(kb.open(BoardType.BOARD_EMOJI), 4);
        kb.await(KikaRecyclerView.class).getChildAt(1).performClick();
        assertEquals("(^o^)/", kb.typed());
    }

    // taps the sticker of a pack the user added from the store, its image the server's file
    private static RunningKeyboard tapAddedSticker(String file, String... contentMimeTypes) throws Exception {
        Sticker2.StickerGroup pack = new Sticker2.StickerGroup();
        pack.key = "zombie";
        Sticker2 image = new Sticker2();
        image.image = new Sticker2.Image();
        image.image.url = System.getProperty("api.base.url") + "/files/" + file;
        pack.stickers = java.util.Collections.singletonList(image);
        app.misc.Sticker2Manager.getInstance().saveGroup(RuntimeEnvironment.getApplication(), pack);
        RunningKeyboard kb = new RunningKeyboard(contentMimeTypes);
        tab(kb.open(BoardType.BOARD_EMOJI), 2);
        kb.await(androidx.viewpager.widget.ViewPager.class).setCurrentItem(1);
        kb.await(sticker.StickerGridView.class).getRecyclerView().getChildAt(0).performClick();
        return kb;
    }

    @Test
    public void addedStickerIsSharedToTheChat() throws Exception {
        RunningKeyboard kb = tapAddedSticker("green.png");
        Intent sent = null;
        for (int i = 0; i < 50 && (sent == null || !Intent.ACTION_SEND.equals(sent.getAction())); i++) {
            Thread.sleep(100);
            kb.settle();
            sent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("com.example.chat", sent.getPackage());
        assertEquals("com.ikeyboard.theme.zombie.skull.provider.files", ((android.net.Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void stickerGoesAsRichContentToAnEditorThatTakesImages() throws Exception {
        RunningKeyboard kb = tapAddedSticker("green.png", "image/*");
        for (int i = 0; i < 50 && kb.content == null; i++) {
            Thread.sleep(100);
            kb.settle();
        }
        assertEquals("com.ikeyboard.theme.zombie.skull.provider.files", kb.content.getContentUri().getAuthority());
        assertEquals(null, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void stickerGoneFromServerIsNotSent() throws Exception {
        RunningKeyboard kb = tapAddedSticker("gone.png");
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            kb.settle();
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(com.ikeyboard.theme.zombie.skull.R.string.load_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(null, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emojiKeyOnTheLettersOpensTheBoard() {
        com.android.inputmethod.latin.ImeHost host = new com.android.inputmethod.latin.ImeHost();
        org.robolectric.Robolectric.setupActivity(android.app.Activity.class).setContentView(host.ime.rootController.rootView);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        host.tap(-11);
        org.junit.Assert.assertTrue(app.keyboard.draw.InputViewUtils.isPanelShowing(BoardType.BOARD_EMOJI));
    }
}
