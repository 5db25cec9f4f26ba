package com.bralerix.ui.wallpaper.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.wallpaper2.WallpaperFeedAdapter;
import app.wallpaper2.WallpaperHomeFragmentTest;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.ui.result.WallpaperResultActivity;
import com.ikeyboard.theme.zombie.skull.R;
import com.tallatro.videowallpaper.VideoWallpaperService;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.LocalServer;
import store.Ui;

/**
 * Wallpaper detail: "set as" home, lock screen or both downloads the image from the server into
 * WallpaperManager, then the result page; a locked wallpaper is unlocked by a rewarded ad and stays
 * unlocked; a live wallpaper goes to the system's live wallpaper picker.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailNewActivityTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    private static WallpaperManager manager() {
        return WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void setAsHomeScreenPutsTheImageInWallpaperManagerAndShowsTheResult() throws Exception {
        WallpaperHomeFragmentTest.tapWallpaper(R.layout.more_wallpaper_item, 0);
        ActivityController<WallpaperDetailNewActivity> controller = Ui.nextController(WallpaperDetailNewActivity.class);
        setAs(controller.get(), R.id.setAsWallpaperTV);
        Ui.await(() -> shadowOf(manager()).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);

        assertNotNull(shadowOf(manager()).getBitmap(WallpaperManager.FLAG_SYSTEM));
        controller.pause().resume(); // back from the wallpaper's system notice
        WallpaperResultActivity result = Ui.next(WallpaperResultActivity.class);
        Ui.await(() -> !result.getItems().isEmpty());
        assertFalse("the result page offers more wallpapers from the server", result.getItems().isEmpty());
    }

    @Test
    public void lockScreenSetsOnlyTheLockScreenAndBothSetsBoth() throws Exception {
        setAs(open("Static", "wp_red"), R.id.setAsLockscreenTV);
        Ui.await(() -> shadowOf(manager()).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertNotNull(shadowOf(manager()).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(manager()).getBitmap(WallpaperManager.FLAG_SYSTEM));

        setAs(open("Static", "wp_red"), R.id.setAsBothTV);
        Ui.await(() -> shadowOf(manager()).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNotNull(shadowOf(manager()).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void aLockedWallpaperIsUnlockedByARewardedAdAndStaysUnlocked() throws Exception {
        View page = page(open("Static", "wp_green"));
        Ui.await(() -> page.findViewById(R.id.ivUnlock).isShown());
        assertFalse("locked: no set button", page.findViewById(R.id.ivSetup).isShown());

        page.findViewById(R.id.ivUnlock).performClick(); // the rewarded ad stand-in rewards on close
        Ui.await(() -> page.findViewById(R.id.ivSetup).isShown());
        assertTrue(page.findViewById(R.id.ivSetup).isShown());
        assertFalse(page.findViewById(R.id.ivUnlock).isShown());

        View again = page(open("Static", "wp_green"));
        Ui.await(() -> again.findViewById(R.id.ivSetup).isShown());
        assertTrue("still unlocked when opened again", again.findViewById(R.id.ivSetup).isShown());
        assertFalse(again.findViewById(R.id.ivUnlock).isShown());
    }

    @Test
    public void aLiveWallpaperOffersOneTargetAndStartsTheLiveWallpaperPicker() throws Exception {
        WallpaperDetailNewActivity detail = open("Live", "wp_video");
        View dialog = showSetAs(detail);
        assertFalse("a live wallpaper has no lock screen target", dialog.findViewById(R.id.setAsLockscreenTV).isShown());
        dialog.findViewById(R.id.setAsWallpaperTV).performClick();
        Intent[] started = {null};
        Ui.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started[0].getAction());
        assertEquals(new ComponentName(detail, VideoWallpaperService.class),
                started[0].getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        String video = detail.getSharedPreferences("video_wallpaper_setting", 0).getString("video_path", null);
        assertTrue("the service's video is the one downloaded from the server", new File(Uri.parse(video).getPath()).isFile());
    }

    /** Opens the wallpaper tab on the category and taps the wallpaper with the key: its detail. */
    private static WallpaperDetailNewActivity open(String category, String key) throws Exception {
        Activity main = Ui.main(1);
        Ui.shown(main, category).performClick();
        View[] item = {null};
        Ui.await(() -> (item[0] = item(main.getWindow().getDecorView(), key)) != null);
        item[0].performClick();
        return Ui.next(WallpaperDetailNewActivity.class);
    }

    private static View item(View root, String key) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof WallpaperFeedAdapter) {
            List<Item> items = ((WallpaperFeedAdapter) ((RecyclerView) root).getAdapter()).getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof WallpaperItem && key.equals(((WallpaperItem) items.get(i)).getWallpaper().getKey())) {
                    RecyclerView.ViewHolder holder = ((RecyclerView) root).findViewHolderForAdapterPosition(i);
                    return holder == null ? null : holder.itemView;
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = item(((ViewGroup) root).getChildAt(i), key);
            if (found != null) return found;
        }
        return null;
    }

    /** The detail's page of the wallpaper it was opened at. */
    private static View page(WallpaperDetailNewActivity detail) {
        int position = detail.getWallpaperViewModel().getPosition();
        return detail.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    /** Taps the page's set button once loaded: the set-as sheet's view. */
    private static View showSetAs(WallpaperDetailNewActivity detail) throws Exception {
        View page = page(detail);
        for (int i = 0; i < 3 && !page.findViewById(R.id.ivSetup).isShown(); i++) {
            Ui.await(() -> page.findViewById(R.id.ivSetup).isShown()); // the download is slow on a busy machine
        }
        page.findViewById(R.id.ivSetup).performClick();
        Fragment[] sheet = {null};
        Ui.await(() -> (sheet[0] = detail.getSupportFragmentManager().findFragmentByTag("set_as")) != null && sheet[0].getView() != null);
        return sheet[0].requireView();
    }

    private static void setAs(WallpaperDetailNewActivity detail, int target) throws Exception {
        showSetAs(detail).findViewById(target).performClick();
    }
}
