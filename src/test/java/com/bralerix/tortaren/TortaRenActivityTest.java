package com.bralerix.tortaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import app.text.InputMethodUtils;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import java.util.Collections;
import org.robolectric.shadows.ShadowInputMethodManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.net.Uri;
import android.os.Looper;
import com.bralerix.model.CustomTheme2;
import com.quaberia.diy.theme.crop.ImageCropActivity;
import com.ikeyboard.theme.zombie.skull.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import server.LocalServer;
import store.Ui;
import tortaren.ui.ButtonEffectFragment;
import tortaren.ui.ButtonStyleFragment;
import tortaren.ui.SoundSelectFragment;
import ui.theme.holder.ThemeButtonViewHolder;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import app.theme.ThemeManager;
import app.theme2.CustomThemeSource;

/** The classic editor: a shared picture cropped into the background, saved, unlocked and applied. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the server runs before the app starts and fetches its Remote Config
public class TortaRenActivityTest {

    static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void sharedPictureBecomesTheSavedAppliedTheme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "shared.png");
        Bitmap red = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent("com.bralerix.customtheme.newtheme").setClass(app, TortaRenActivity.class)
                .putExtra("wallpaper_path", picture.getAbsolutePath());
        TortaRenActivity editor = Robolectric.buildActivity(TortaRenActivity.class, open).setup().get();

        // the picture goes to the crop page first
        Intent crop = awaitStarted(editor);
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        // the crop page's answer (the page itself reads through ParcelFileDescriptor, which this JVM
        // closes only with --add-opens java.base/java.io)
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        awaitStarted(editor);

        // save: the preview shows, then the theme is written and the save page opens
        editor.findViewById(R.id.custom_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.custom_save).performClick();
        Intent save = awaitStarted(editor);
        assertEquals(DiyThemeSaveActivity.class.getName(), save.getComponent().getClassName());
        CustomTheme2 theme = save.getParcelableExtra("key_theme");
        assertTrue(new File(theme.backgroundImagePath).isFile());

        DiyThemeSaveActivity savePage = Robolectric.buildActivity(DiyThemeSaveActivity.class, save).setup().get();
        // unlock by the rewarded ad: the first click loads it, the second shows it
        for (int i = 0; i < 2; i++) {
            savePage.findViewById(R.id.theme_preview_layout).performClick();
            awaitStarted(savePage);
        }
        // applying before the keyboard is set up opens the setup wizard first
        savePage.findViewById(R.id.tv_diy_theme_save_apply).performClick();
        assertEquals(SetupKeyboardActivity.class.getName(), shadowOf(savePage).getNextStartedActivity().getComponent().getClassName());
        ServiceInfo service = new ServiceInfo();
        service.packageName = app.getPackageName();
        service.name = LatinIME.class.getName();
        service.applicationInfo = app.getApplicationInfo();
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = service;
        InputMethodInfo ime = new InputMethodInfo(resolve, false, null, null, 0, false);
        ShadowInputMethodManager imm = shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.setInputMethodInfoList(Collections.singletonList(ime));
        imm.setEnabledInputMethodInfoList(Collections.singletonList(ime));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
        InputMethodUtils.lastCheckMillis = 0L;
        savePage.findViewById(R.id.tv_diy_theme_save_apply).performClick();
        CustomThemeSource applied = (CustomThemeSource) ThemeManager.getInstance().currentTheme;
        assertEquals(theme.backgroundImagePath, applied.theme.backgroundImagePath);

        // the keyboard draws the saved picture as its background
        LatinIME keyboard = Robolectric.buildService(LatinIME.class).create().get();
        keyboard.onInitializeInterface();
        ImageView background = keyboard.rootController.rootView.findViewById(R.id.keyboard_bg_imageview);
        int pixel = ((BitmapDrawable) background.getBackground()).getBitmap().getPixel(2, 2);
        assertTrue(Color.red(pixel) > Color.blue(pixel) + 100);
    }

    /** The tabs as the user goes through them: a listed background, blur, key opacity, text colour, key style, a
     *  key-press effect from a downloaded pack (tried on the preview keys) and a sound all end up in the saved theme. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the blur draws the picture on a Canvas
    public void editorTabsGoIntoTheSavedTheme() throws Exception {
        LocalServer.start();
        Ui.newRemoteConfigProcess();
        Ui.started();
        TortaRenActivity editor = Robolectric.buildActivity(TortaRenActivity.class).setup().get();

        // background tab: the group's title, camera and gallery, the bundled picture, then the group's background
        // (the backgrounds and effects as the server's Remote Config lists them)
        RecyclerView backgrounds = editor.findViewById(R.id.rv_custom_background);
        Ui.await(() -> backgrounds.getChildCount() == 5);
        assertNotNull(Ui.text(backgrounds, "Skies"));
        // the editor opens on the bundled picture
        Ui.await(() -> editor.originalBitmap != null);
        Bitmap preset = editor.originalBitmap;
        assertEquals(Color.parseColor("#B0BEC5"), preset.getPixel(0, 0));
        backgrounds.getChildAt(4).performClick();
        Ui.await(() -> editor.originalBitmap != null && editor.originalBitmap != preset);
        int picked = editor.originalBitmap.getPixel(0, 0);
        assertTrue(Color.blue(picked) > Color.red(picked) + 100);

        // blur slider
        editor.previewHolder.blurPanel.seekBar.setProgress(40);
        Ui.await(() -> editor.backgroundBitmap != null);
        assertTrue(editor.backgroundBitmap != editor.originalBitmap);
        // key style: the second built-in (keys with borders), then their opacity
        ButtonStyleFragment styles = (ButtonStyleFragment) editor.themePagerAdapter.getItem(1);
        ((ThemeButtonViewHolder) styles.recyclerView.findViewHolderForAdapterPosition(1)).actionButton.performClick();
        editor.previewHolder.opacityPanel.seekBar.setProgress(200);
        editor.previewHolder.textColorPanel.colorBar.setProgress(3000);
        // effect: downloaded from the pack on the first tap, then played over a pressed preview key
        ButtonEffectFragment effects = (ButtonEffectFragment) editor.themePagerAdapter.getItem(2);
        effects.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Ui.await(() -> editor.customTheme.getButtonEffect() != null && editor.customTheme.getButtonEffect().id == 7);
        int shown = editor.previewHolder.buttonAnimatorLayout.getChildCount();
        editor.previewHolder.textViews[0].performClick();
        assertEquals(shown + 1, editor.previewHolder.buttonAnimatorLayout.getChildCount());
        // sound: the first one listed
        SoundSelectFragment sounds = (SoundSelectFragment) editor.themePagerAdapter.getItem(3);
        Ui.await(() -> sounds.recyclerView.getChildCount() > 0);
        sounds.recyclerView.getChildAt(0).performClick();

        editor.findViewById(R.id.custom_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.custom_save).performClick();
        CustomTheme2 theme = awaitStarted(editor).getParcelableExtra("key_theme");
        assertEquals(11f, theme.blur, 0.01f);
        assertEquals(200, theme.keyBorderOpacity);
        assertEquals(editor.previewHolder.textColorPanel.currentColor(), theme.textColor);
        assertTrue(theme.textColor != Color.WHITE);
        assertEquals(1, theme.getKeyBorderStyle());
        assertEquals(7, theme.getButtonEffect().id);
        assertEquals(sounds.soundItems.get(0).name, theme.getSound().name);
        int saved = android.graphics.BitmapFactory.decodeFile(theme.backgroundImagePath).getPixel(0, 0);
        assertTrue(Color.blue(saved) > Color.red(saved) + 100);
    }
}
