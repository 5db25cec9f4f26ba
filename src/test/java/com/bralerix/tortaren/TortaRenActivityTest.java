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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.theme.ThemeManager;
import app.theme2.CustomThemeSource;

/** The classic editor: a shared picture cropped into the background, saved, unlocked and applied. */
@RunWith(RobolectricTestRunner.class)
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
}
