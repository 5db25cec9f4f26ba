package app.ui.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.State;
import com.bralerix.data.model.wallpaper.WallpaperResContent;
import com.zalrara.kikaguide.moduleBussiness.Lock;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.main.MainActivityTest;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.LocalServer;

/** After a wallpaper (the built-in one too) is set the rate dialog asks once; five stars lead to the store, fewer to feedback by mail. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private Application app;

    @Before
    public void setUp() {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    private Dialog setWallpaper() {
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class).setup().get();
        MainActivityTest.settle();
        Bundle result = new Bundle();
        result.putInt("key_set_which", 1);
        detail.getSupportFragmentManager().setFragmentResult("wallpaper_set", result);
        MainActivityTest.settle();
        shadowOf(app).clearNextStartedActivities();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.rating_star5) != null ? dialog : null;
    }

    @Test
    public void fiveStarsOpenTheStoreAndAskOnlyOnce() {
        Dialog dialog = setWallpaper();
        assertFalse(dialog.findViewById(R.id.btn_ok).isEnabled());
        dialog.findViewById(R.id.rating_star5).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));

        assertNull("asked only once", setWallpaper());
    }

    @Test
    public void builtInWallpaperSetsAndAsksForRating() {
        Intent open = new Intent(app, WallpaperDetailActivity.class).putExtra("key_source", "wallpaper")
                .putExtra("wallpaper", Wallpaper.Companion.internalWallpaper());
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, open).setup().get();
        MainActivityTest.settle();
        detail.showSetAsDialog("page");
        MainActivityTest.settle();
        DialogFragment setAs = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("set_as");
        setAs.requireView().findViewById(R.id.setAsWallpaperTV).performClick();
        MainActivityTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rating_star5) != null, 30);
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(BitmapFactory.decodeResource(app.getResources(), R.drawable.internal_wallpaper).getWidth(), set.getWidth());
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(rate.findViewById(R.id.btn_ok).isEnabled());
    }

    @Test
    public void closingTheLiveWallpaperPickerGivesTheButtonsBack() throws Exception {
        Wallpaper live = new Wallpaper("live", "Live", 1, new WallpaperResContent(null, null,
                System.getProperty("api.base.url") + "/files/green.png", null, null), "", new Author(), new Lock(0), new State(1), null);
        Intent open = new Intent(app, WallpaperDetailActivity.class).putExtra("key_source", "wallpaper").putExtra("wallpaper", live);
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, open).setup().get();
        MainActivityTest.settle();
        detail.showSetAsDialog("page");
        MainActivityTest.settle();
        View setAs = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("set_as")).requireView();
        setAs.findViewById(R.id.setAsWallpaperTV).performClick();
        MainActivityTest.waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null, 30);
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        shadowOf(detail).receiveResult(picker, Activity.RESULT_CANCELED, null);
        MainActivityTest.settle();
        assertEquals(View.GONE, setAs.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, setAs.findViewById(R.id.setAsWallpaperTV).getVisibility());
    }

    @Test
    public void fewerStarsLeadToFeedback() {
        Dialog dialog = setWallpaper();
        dialog.findViewById(R.id.rating_star3).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        MainActivityTest.settle();
        assertEquals(app.getString(R.string.rate_feedback_title), ((TextView) dialog.findViewById(R.id.rate_title)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals("then the result page", "com.bralerix.ui.result.WallpaperResultActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.email), mail.getDataString());
    }
}
