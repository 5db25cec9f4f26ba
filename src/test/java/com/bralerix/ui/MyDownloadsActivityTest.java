package com.bralerix.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import app.misc.Sticker2Manager;
import com.bralerix.model.Sticker2;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sticker.store.StickerManagementFragment;
import store.Ui;

/** My downloads (D18), sticker tab: an added pack is listed and, in edit mode, deleted from the keyboard's packs. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private boolean kept(String key) {
        for (Sticker2.StickerGroup group : Sticker2Manager.getInstance().loadAllGroups(app)) if (key.equals(group.key)) return true;
        return false;
    }

    @Test
    public void anAddedPackIsListedAndDeleted() throws Exception {
        Sticker2.StickerGroup pack = new Sticker2.StickerGroup();
        pack.key = "zombie";
        pack.name = "Zombies";
        Sticker2Manager.getInstance().saveGroup(app, pack);
        MyDownloadsActivity downloads = Robolectric.buildActivity(MyDownloadsActivity.class, MyDownloadsActivity.newIntent(app, "sticker")).setup().get();
        View row = (View) Ui.shown(downloads, "Zombies").getParent();
        ((StickerManagementFragment) downloads.fragments.get(2)).setEditable(true);
        Ui.await(() -> row.findViewById(R.id.icon2).isShown());
        row.findViewById(R.id.icon2).performClick();
        Ui.await(() -> !kept("zombie"));
        assertFalse(kept("zombie"));
        assertTrue(Ui.text(downloads.getWindow().getDecorView(), "Zombies") == null);
    }
}
