package com.bralerix.ui.puzzle.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.sticker.BitmapSticker;
import app.wallpaper2.WallpaperFeedAdapter;
import com.bralerix.ui.maker.PhotoMakerView;
import com.bralerix.ui.puzzle.result.PuzzleWallpaperResultActivity;
import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.crop.ImageCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import server.LocalServer;
import store.Ui;

/**
 * Puzzle wallpaper maker: a story template from the wallpaper tab's Puzzle page, a picked and
 * cropped photo in its slot, saved after the rewarded unlock, set as the wallpaper from the result page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the server runs before the app starts and fetches its Remote Config
public class PuzzleWallpaperActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
        Ui.newRemoteConfigProcess();
    }

    @After
    public void tearDown() { LocalServer.stop(); }

    @Test
    public void aTemplateFilledWithAPickedCroppedPhotoIsSavedAndSetAsTheWallpaper() throws Exception {
        // the templates as the server's Remote Config serves them, fetched at the app's start
        Ui.started();
        Activity main = Ui.main(1);
        Ui.shown(main, "Puzzle").performClick();
        View[] template = {null};
        Ui.await(() -> (template[0] = puzzleItem(main.getWindow().getDecorView())) != null);
        template[0].performClick();
        PuzzleWallpaperActivity maker = Ui.next(PuzzleWallpaperActivity.class);
        PhotoMakerView canvas = maker.findViewById(R.id.photoMaker);
        Ui.await(() -> Boolean.FALSE.equals(maker.getViewModel().getLoadingData().getValue()));
        assertEquals("the background and the template's slot", 2, canvas.getRecord().getRecords().size());

        // tap the slot: pick a photo, then crop it
        BitmapSticker slot = (BitmapSticker) canvas.getRecord().getRecords().get(1);
        float[] p = slot.getMappedPoints();
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (p[0] + p[4]) / 2, (p[1] + p[5]) / 2, 0));
        Intent pick = shadowOf(maker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.fromFile(picture());
        shadowOf(maker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(maker).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo, crop.getData());
        shadowOf(maker).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(photo));
        Ui.await(() -> slot.getBitmap().getWidth() == 30);
        assertEquals("the cropped photo fills the slot", 30, slot.getBitmap().getWidth());
        assertFalse("a filled slot asks for no other photo", slot.isEditable());

        // save: the rewarded ad unlocks it, the picture is written, apply goes to the result page
        maker.findViewById(R.id.tvSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = maker.getSupportFragmentManager().findFragmentByTag("UnlockSheetFragment").requireView();
        sheet.findViewById(R.id.btnUnlockAd).performClick();
        Ui.await(() -> sheet.findViewById(R.id.btnApply).isShown());
        sheet.findViewById(R.id.btnApply).performClick();
        PuzzleWallpaperResultActivity result = Ui.next(PuzzleWallpaperResultActivity.class);
        File saved = new File(result.getIntent().<Uri>getParcelableExtra("key_make_result_uri").getPath());
        Bitmap made = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        assertEquals("the made picture is screen-wide at 0.56", made.getWidth() / 0.56, made.getHeight(), 2);

        result.findViewById(R.id.tvSet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment set = result.getSupportFragmentManager().findFragmentByTag("SetWallpaper");
        set.requireView().findViewById(R.id.setAsWallpaperTV).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        Ui.await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static View puzzleItem(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof WallpaperFeedAdapter) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (list.getAdapter().getItemViewType(i) == R.layout.puzzle_item && list.findViewHolderForAdapterPosition(i) != null) {
                    return list.findViewHolderForAdapterPosition(i).itemView;
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = puzzleItem(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
