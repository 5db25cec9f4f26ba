package com.quaberia.diy.theme.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.complete.DiyThemeCompleteActivity;
import com.quaberia.diy.theme.res.bg.model.DiyBgSelectItem;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.LocalServer;

import app.theme.ThemeManager;
import app.theme2.CustomThemeSource;

/** The new DIY creator: a photo background, save on the complete page, and the keyboard draws it. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the app builds its catalogue client once, for the server of the first test that asked
@Config(instrumentedPackages = "server")
public class CreateThemeActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    @Test
    public void photoBackgroundIsSavedAppliedAndDrawn() throws Exception {
        DiyThemeCompleteActivity page = completePage(com.zalrara.kikaguide.moduleBussiness.Lock.Companion.getDEFAULT());
        page.findViewById(R.id.btnAction).performClick();
        settle();
        assertEquals(Color.BLUE, appliedBackground());
    }

    @Test
    public void aBackgroundLockedByAVideoIsSavedOnlyOnceUnlocked() throws Exception {
        DiyThemeCompleteActivity page = completePage(com.zalrara.kikaguide.moduleBussiness.Lock.Companion.getVIDEO());
        RecyclerView locked = page.findViewById(R.id.rvUnlock);
        assertEquals("the background waits for its video", 1, locked.getChildCount());
        locked.getChildAt(0).findViewById(R.id.btnUnlockAd).performClick();
        settle();
        assertEquals(page.getString(R.string.action_apply_title), ((TextView) page.findViewById(R.id.btnAction)).getText().toString());
        page.findViewById(R.id.btnAction).performClick();
        settle();
        assertEquals(Color.BLUE, appliedBackground());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the preset decoded as it is
    public void aLockedBackgroundNotUnlockedGivesWayToThePreset() throws Exception {
        DiyThemeCompleteActivity page = completePage(com.zalrara.kikaguide.moduleBussiness.Lock.Companion.getVIDEO());
        page.findViewById(R.id.btnAction).performClick();
        settle();
        CustomThemeSource applied = (CustomThemeSource) ThemeManager.getInstance().currentTheme;
        // the preset (the app's 360x240 asset) is the saved background
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(applied.theme.backgroundImagePath);
        assertEquals(360, saved.getWidth());
        int pixel = saved.getPixel(0, 0); // #B0BEC5, give or take the saved file's compression
        assertTrue(Math.abs(Color.red(pixel) - 0xB0) + Math.abs(Color.green(pixel) - 0xBE) + Math.abs(Color.blue(pixel) - 0xC5) <= 6);
    }

    @Test
    public void closingTheGalleryWithoutAPhotoKeepsTheCreatorOpen() throws Exception {
        CreateThemeActivity creator = Robolectric.buildActivity(CreateThemeActivity.class,
                CreateThemeActivity.newIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        settle();
        for (androidx.fragment.app.Fragment f : creator.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.diy.background.DiyBackgroundFragment) ((app.diy.background.DiyBackgroundFragment) f).openGallery();
        }
        Intent gallery = shadowOf(creator).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(creator).receiveResult(gallery, android.app.Activity.RESULT_CANCELED, null);
        assertFalse(creator.isFinishing());
    }

    /** The centre colour of the keyboard background the applied theme draws. */
    private static int appliedBackground() {
        CustomThemeSource applied = (CustomThemeSource) ThemeManager.getInstance().currentTheme;
        assertTrue(new File(applied.theme.backgroundImagePath).isFile());
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        ime.onInitializeInterface();
        ImageView background = ime.rootController.rootView.findViewById(R.id.keyboard_bg_imageview);
        int pixel = ((android.graphics.drawable.BitmapDrawable) background.getBackground()).getBitmap().getPixel(2, 2);
        return Color.blue(pixel) > 240 && Color.red(pixel) < 16 ? Color.BLUE : pixel;
    }

    /** A blue photo as the background (under the lock the background page hands over), the other tabs picked, saved: the complete page. */
    private static DiyThemeCompleteActivity completePage(com.zalrara.kikaguide.moduleBussiness.Lock lock) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap blue = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CreateThemeActivity creator = Robolectric.buildActivity(CreateThemeActivity.class,
                CreateThemeActivity.newIntent(app, null)).setup().get();
        settle();
        // the photo as the background page hands it over once picked
        creator.onBgSelected(new DiyBgSelectItem(Uri.fromFile(photo), "", lock, true));
        settle();
        Intent complete = null;
        for (int i = 0; i < 6 && complete == null; i++) {
            creator.findViewById(R.id.tvSave).performClick();
            settle();
            complete = shadowOf(creator).getNextStartedActivity();
            if (complete == null) {
                // save moves on to the next unfinished tab: pick one of its items
                int page = creator.getBinding().viewPager.getCurrentItem();
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
                        ((android.view.ViewGroup) creator.getBinding().viewPager.getChildAt(0)).getChildAt(page).findViewById(R.id.recyclerList);
                int pick = new int[]{0, 2, 1, 1, 0}[page];
                for (int w = 0; w < 10 && list.getChildCount() <= pick; w++) {
                    settle();
                }
                list.getChildAt(pick).performClick();
                settle();
            }
        }
        assertNotNull(complete);
        assertEquals(DiyThemeCompleteActivity.class.getName(), complete.getComponent().getClassName());

        DiyThemeCompleteActivity page = Robolectric.buildActivity(DiyThemeCompleteActivity.class, complete).setup().get();
        settle();
        return page;
    }
}
