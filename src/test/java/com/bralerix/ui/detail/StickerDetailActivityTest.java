package com.bralerix.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageButton;
import androidx.viewpager.widget.ViewPager;
import app.board.BoardType;
import app.misc.Sticker2Manager;
import com.android.inputmethod.latin.RunningKeyboard;
import com.bralerix.data.model.ResStickerContent;
import com.bralerix.data.model.ResStickerItem;
import com.bralerix.model.Sticker2;
import com.ikeyboard.theme.zombie.skull.R;
import com.kk.subscribe.ui.SubscribeActivity;
import com.zalrara.kikaguide.moduleBussiness.Lock;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;
import sticker.StickerGridView;
import store.Ui;

/** Sticker detail (D12), as the keyboard's locked-sticker card opens it: a free pack added to the keyboard, a locked one offers VIP. */
@RunWith(RobolectricTestRunner.class)
public class StickerDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    private StickerDetailActivity open(String key, int lock) {
        String files = System.getProperty("api.base.url") + "/files/";
        ResStickerItem pack = new ResStickerItem(key, files + "green.png", key,
                new ResStickerContent(null, List.of(files + "green.png", files + "red.png")), new Lock(lock));
        return Robolectric.buildActivity(StickerDetailActivity.class, StickerDetailActivity.createIntent(app, pack, "keyboard_lock_recommend_sticker")).setup().get();
    }

    private Sticker2.StickerGroup added(String key) {
        for (Sticker2.StickerGroup group : Sticker2Manager.getInstance().loadAllGroups(app)) if (key.equals(group.key)) return group;
        return null;
    }

    @Test
    public void aFreePackIsAddedToTheKeyboardsStickerPanel() throws Exception {
        StickerDetailActivity detail = open("zombie", 0);
        Ui.shown(detail, "zombie");
        assertEquals(2, detail.getBinding().recyclerView.getAdapter().getItemCount());
        Ui.shown(detail, "Add").performClick();
        Ui.await(() -> added("zombie") != null);
        assertEquals("the stickers keep their image's size", 8, added("zombie").stickers.get(0).image.width);
        Ui.shown(detail, app.getString(R.string.action_added_title));
        RunningKeyboard kb = new RunningKeyboard();
        RunningKeyboard.all(kb.open(BoardType.BOARD_EMOJI), ImageButton.class).stream()
                .filter(b -> b.getId() == R.id.fun_bottom_image).skip(2).findFirst().get().performClick();
        kb.await(ViewPager.class).setCurrentItem(1);
        assertEquals(2, kb.await(StickerGridView.class).getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void aLockedPackOffersTheSubscriptionInstead() throws Exception {
        StickerDetailActivity detail = open("bones", 1);
        Ui.shown(detail, "Unlock").performClick();
        assertEquals(SubscribeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(added("bones"));
    }
}
