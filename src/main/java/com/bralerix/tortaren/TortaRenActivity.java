/*
 * Runs a keyboard theme editor. It takes a CustomTheme2 from the launching intent, or a default
 * one, and applies its text color, popup color, gesture line, font size, key border style, blur
 * and sound to a ThemeKeyboardPanel preview, with tabs in a ViewPager to edit them. Panel
 * callbacks write each change back into customTheme, clear isSaved and redraw the preview.
 * Background images come from the camera, the gallery or a wallpaper intent and go through the
 * crop activity (request code 16) into loadOriginalImage, whose async result fills originalBitmap;
 * a blur task then derives backgroundBitmap from it. Saving renders the preview to a JPEG, writes
 * both bitmaps to files and hands the theme to DiyThemeSaveActivity. The theme, both bitmaps and
 * both background tasks are shared state, and the tasks are cancelled in onDestroy.
 */
package com.bralerix.tortaren;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;
import com.quaberia.diy.theme.res.button.model.ButtonInfo;
import com.quaberia.diy.theme.res.effect.ButtonEffectItem;
import com.bralerix.model.CustomTheme2;
import com.quaberia.diy.theme.crop.ImageCropActivity;
import com.bralerix.tortaren.tab_layout.TortaRenTabLayout;
import com.bralerix.ui.BaseActivity;
import com.bralerix.widget.CircleImageButton;

import diy.event.DiyDetailEnterI;
import diy.event.DiySetEnterI;
import diy.event.DiySetExitI;
import diy.event.DiySetNab;
import app.input.AudioHapticManager;
import theme.creator.background.BackgroundFragment;
import theme.creator.background.BackgroundListAdapter;
import creator.BackgroundLoadCallback;
import creator.OnboardingFlags;
import creator.ThemeSettingsListener;
import dialog.NeonDialog;
import app.dispatch2.CallbackAdapter;
import app.diy.ThemePagerAdapter;
import app.keyboard.draw.EffectDispatcher;
import helper.ActivityHelper;
import memory.OomHandler;
import helper.TabColorHelper;
import ui.theme.holder.BlurSeekBarController;
import ui.theme.holder.OpacitySeekBarController;
import ui.theme.holder.SoundPanel;
import ui.theme.holder.SoundSeekListener;
import ui.theme.holder.ThemeKeyboardPanel;
import app.sound.SoundPlayerManager;
import service.ServiceManager;
import service.ServiceType;
import app.startup.AppSettings;
import app.sound4.SoundManager;
import app.sound4.SoundPlayer;
import task.ImageLoadTask;
import task.ThemeBlurTask;
import task.WallpaperCopyTask;
import app.ui.ThemeUtils;
import util.AppConstants;
import util.FileUtils;

import java.io.File;

/**
 * Acts as the preview panel's listener and as the theme settings listener, so every edit from the
 * panel or the pages ends in one of the callbacks below.
 */
public class TortaRenActivity extends BaseActivity implements ThemeKeyboardPanel.PanelListener, ThemeSettingsListener {
    /**
     * Tab icons by tab position when button effects are not supported. The tab setup loop in
     * onCreate indexes this array by tab index, so its length must cover the tab count.
     */
    public static final int[] tabIconsDefault = {
            R.drawable.selector_custom_theme_tab_bg,
            R.drawable.selector_custom_theme_tab_button,
            R.drawable.selector_custom_theme_tab_sound
    };
    /**
     * Tab icons by tab position when EffectDispatcher reports support, with the button effect tab
     * in slot 2, the same position onPageSelected uses to show the button effect panel.
     */
    public static final int[] tabIconsWithEffect = {
            R.drawable.selector_custom_theme_tab_bg,
            R.drawable.selector_custom_theme_tab_button,
            R.drawable.selector_custom_theme_tab_button_effect,
            R.drawable.selector_custom_theme_tab_sound
    };

    /**
     * Makes the first global layout auto-toggle the preview once; the layout listener sets it to
     * false before posting the toggle.
     */
    public boolean firstLayout = true;
    /**
     * Maps preview view ids to the drawable each one shows. applyTextColor looks icons up by
     * ImageView id and applyGestureLineColor by R.id.gesture_line; an unmapped id returns 0 from
     * SparseIntArray.get.
     */
    public static final SparseIntArray keyIconMap = new SparseIntArray();

    /**
     * Decoded background image before any blur. It stays null until the load task delivers, so
     * applyBlurAndBrightness does nothing before then, and saveRunnable takes null to mean the
     * theme has no image background.
     */
    public Bitmap originalBitmap;
    /**
     * Blurred or brightened version of originalBitmap, set by the blur callback. A new image load
     * resets it to null, and saveRunnable then falls back to originalBitmap.
     */
    public Bitmap backgroundBitmap;
    public CustomTheme2 customTheme;
    /**
     * At most one load runs at a time: loadOriginalImage cancels the previous task before starting
     * a new one, and onDestroy cancels whatever is left.
     */
    public ImageLoadTask imageLoadTask;
    /**
     * Replaced the same way as imageLoadTask, so only the most recent blur request can reach the
     * preview.
     */
    public ThemeBlurTask blurTask;
    public ThemePagerAdapter themePagerAdapter;

    public TortaRenTabLayout tabLayout;
    public ViewPager viewPager;
    public ViewGroup previewContainer;
    public FloatingActionButton previewSwitchButton;
    public ThemeKeyboardPanel previewHolder;

    /**
     * Makes the text color and opacity analytics events log at most once per page visit;
     * onPageSelected resets it.
     */
    public boolean textColorLogged;

    /**
     * Makes the blur analytics event log only once per page visit, and only for user changes;
     * reset on every page change.
     */
    public boolean blurLogged;

    static {
        // Filled once when the class loads, so every activity instance shares the same
        // id-to-drawable table.
        keyIconMap.put(R.id.icon1, R.drawable.more_option_button_inner);
        keyIconMap.put(R.id.icon6, R.drawable.sym_keyboard_smiley_purple);
        keyIconMap.put(R.id.icon8, R.drawable.sym_keyboard_return_purple);
        keyIconMap.put(R.id.icon4, R.drawable.sym_keyboard_shift_locked_purple);
        keyIconMap.put(R.id.icon5, R.drawable.sym_keyboard_delete_purple);
        keyIconMap.put(R.id.icon9, R.drawable.btn_gif_emoji_inner);
        keyIconMap.put(R.id.gesture_line, R.drawable.ic_generic_custom_theme_gesture_line);
    }

    /**
     * Setup order matters: the preview panel must exist before the theme is applied, because each
     * apply method writes into previewHolder's views, and the adapter and tabs are built before
     * the tab styling loops read the tabs they create.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup adContainer;
        setContentView(R.layout.activity_theme_creator);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Auto-mirroring flips the back arrow in right-to-left layouts.
            toolbar.getNavigationIcon().setAutoMirrored(true);
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        TextView saveButton = findViewById(R.id.custom_save);
        // An unsaved theme goes through the render-and-save path; a theme already marked saved
        // goes straight to the save screen.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!customTheme.isSaved) {
                    if (previewHolder != null) {
                        previewHolder.additionView.setVisibility(View.GONE);
                    }
                    // A height of 0 means the preview is collapsed. The click then only expands
                    // it, and the user must tap again, because saveRunnable creates a bitmap from
                    // the preview's width and height and Bitmap.createBitmap rejects zero sizes.
                    if (previewHolder.container.getHeight() == 0) {
                        previewHolder.show();
                    } else {
                        // The dialog is built once and reused on later taps; it cannot be
                        // cancelled by back or outside touch while the save runs.
                        if (adDialog == null) {
                            NeonDialog.NeonDialogBuilder builder = new NeonDialog.NeonDialogBuilder(TortaRenActivity.this);
                            builder.setCustomView(R.layout.view_custom_theme_ad_content);
                            builder.cancelable = false;
                            builder.canceledOnTouchOutside = false;
                            adDialog = new NeonDialog(builder);
                            adDialog.dialogView.setEnabled(false);
                        }
                        displayDialog(adDialog);
                        View customView = adDialog.builder.customView;
                        if (customView != null) {
                            loadingView = customView.findViewById(R.id.loading_view);
                            // The render is delayed by one second so the dialog and its loading
                            // view can show first; it is only scheduled when the dialog has its
                            // custom view.
                            postDelayed(saveRunnable, 1000L);
                        }
                    }
                    getApplication();
                } else {
                    openSaveScreen(TortaRenActivity.this);
                }
            }
        });

        previewSwitchButton = findViewById(R.id.fab_keyboard_preview_switch);
        previewSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewHolder.toggle();
            }
        });

        previewContainer = findViewById(R.id.theme_preview);
        previewHolder = new ThemeKeyboardPanel(previewContainer, previewSwitchButton, this, null);

        Intent intent = getIntent();
        if (intent != null) {
            // A new-theme action carries a wallpaper path that starts the copy and crop flow. Its
            // result arrives later through onActivityResult, after customTheme has been set below.
            if (TextUtils.equals(intent.getAction(), "com.bralerix.customtheme.newtheme")) {
                handleWallpaperIntent(intent);
            }
            customTheme = intent.getParcelableExtra("custom_theme");
            intent.getStringExtra("come_source");
        }
        // With no theme extra, editing starts from CustomTheme2's default theme.
        if (customTheme == null) {
            customTheme = CustomTheme2.createDefaultTheme();
        }

        themePagerAdapter = new ThemePagerAdapter(this, getSupportFragmentManager(), viewPager.getId(), customTheme);
        // A stored original image is loaded asynchronously. forceDownload is true only for unsaved
        // themes, and the callback runs after the bitmap is in place.
        if (!TextUtils.isEmpty(customTheme.originalImagePath)) {
            Uri originalImageUri = customTheme.getOriginalBackgroundUri();
            loadOriginalImage(originalImageUri, new BackgroundLoadCallback(this, customTheme), !customTheme.isSaved, customTheme.downloadUrl);
        } else if (customTheme.backgroundColor != -1 && customTheme.version == 2) {
            // 对于早期版本的相册背景的纯色底，需要从它的色值推算它的不透明度
            customTheme.backgroundColorBrightness = ThemePagerAdapter.colorOpacities.get(customTheme.backgroundColor);
        }
        // Each apply method also writes its value back into customTheme, so these calls both draw
        // the preview and normalize the stored values.
        applyTextColor(customTheme.textColor);
        applyPopupBackgroundColor(customTheme.popupBackgroundColor);

        applyGestureLineColor(customTheme.gestureLineColor);

        applyFontSize(customTheme.fontSize);
        // Applies the stored border style, button info, opacity and divider color in one call;
        // applyKeyBorderStyle also resets key margins and the popup background.
        applyKeyBorderStyle(customTheme.getKeyBorderStyle(), customTheme.getButtonInfo(), customTheme.keyBorderOpacity, customTheme.dividerColor);

        // Blur is shown on a 0 to 100 bar where progress = (blur - 1) * 4, so blur 6 maps to 20
        // and the full bar corresponds to blur 26.
        BlurSeekBarController blurPanel = previewHolder.blurPanel;
        float blur = customTheme.blur;
        blurPanel.seekBar.setOnSeekBarChangeListener(blurPanel);
        blurPanel.seekBar.setMax(100);
        // The progress is only moved when the panel's current blur differs, and the cast
        // truncates, e.g. blur 6.3 gives 21.2 and then 21.
        if (blurPanel.getBlur() != blur) {
            blurPanel.seekBar.setProgress((int) ((blur - 1.0F) * 4.0F));
        }
        // The listener is told the current blur with fromUser false. In this activity's
        // onOpacityChanged that skips the analytics event, and applyBlurAndBrightness does nothing
        // until originalBitmap has loaded.
        if (blurPanel.panelListener != null) {
            float currentBlur = blurPanel.startProgress = blurPanel.getBlur();
            blurPanel.panelListener.onOpacityChanged(currentBlur, false);
        }
        previewHolder.textColorPanel.setColor(customTheme.textColor);

        // The opacity bar is first set to 48 and hidden, then moved to the stored keyBorderOpacity
        // only if that differs, e.g. a stored 120 sets progress 120 while a stored 48 leaves it
        // alone.
        OpacitySeekBarController opacityPanel = previewHolder.opacityPanel;
        int keyBorderOpacity = customTheme.keyBorderOpacity;
        opacityPanel.seekBar.setOnSeekBarChangeListener(opacityPanel);
        opacityPanel.seekBar.setProgress(48);
        opacityPanel.hide();
        if (opacityPanel.getOpacity() != keyBorderOpacity) {
            opacityPanel.seekBar.setProgress(keyBorderOpacity);
        }
        // The listener receives the bar's resulting opacity through onButtonEffectSelected, which
        // re-applies the key border style with it.
        if (opacityPanel.panelListener != null) {
            int opacity = opacityPanel.getOpacity();
            opacityPanel.panelListener.onButtonEffectSelected(opacity);
        }

        SoundPanel soundPanel = previewHolder.soundPanel;
        soundPanel.volumeBar.setOnSeekBarChangeListener(new SoundSeekListener(soundPanel));
        // The volume bar starts from the app-wide sound volume held by the settings service, not
        // from the theme.
        float volume = ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).getSoundVolume();
        // Progress is the chosen volume times 100, so 0.5 becomes 50.
        int volumeProgress = (int) ((com.facebook.appevents.j_2.j(volume, -1.0F) ? 0.5F : volume) * 100.0F);
        soundPanel.volumeBar.setProgress(volumeProgress);

        // The panel's effect item is replaced only when the theme has one; otherwise the panel
        // keeps its own.
        ButtonEffectItem buttonEffect = customTheme.getButtonEffect();
        if (buttonEffect != null) {
            previewHolder.effectItem = buttonEffect;
        }
        Sound themeSound = customTheme.getSound();
        // The theme's sound is handed to the shared player manager and may be null; onDestroy
        // releases that manager.
        SoundPlayerManager.getInstance().setSound(themeSound);
        viewPager.setAdapter(themePagerAdapter);
        // An offscreen limit of count minus one keeps every page's fragment alive, so switching
        // tabs never destroys one.
        viewPager.setOffscreenPageLimit(themePagerAdapter.getCount() - 1);
        tabLayout.setupWithViewPager(viewPager);
        // Only selection matters: each selected tab recolors all tabs through TabColorHelper.
        tabLayout.addTabSelectionListener(new TortaRenTabLayout.TabSelectionListener() {
            @Override
            public void onTabUnselected() {
            }

            @Override
            public void onTabSelected(TortaRenTabLayout.TabItem tab) {
                TabColorHelper.updateTabColors(tabLayout);
            }

            @Override
            public void onTabReselected() {
            }
        });
        viewPager.addOnPageChangeListener(new ThemePageChangeListener());
        getApplication();

        View tabStrip;
        ViewGroup tabStripGroup;
        // The tab layout's first child holds one view per tab; each is enabled so every tab can be
        // tapped.
        if (tabLayout != null && tabLayout.getChildCount() > 0 && (tabStrip = tabLayout.getChildAt(0)) != null && tabStrip instanceof ViewGroup) {
            tabStripGroup = (ViewGroup) tabStrip;
        } else {
            tabStripGroup = null;
        }
        if (tabStripGroup != null) {
            for (int i = 0; i < tabStripGroup.getChildCount(); i++) {
                View tabView = tabStripGroup.getChildAt(i);
                if (tabView != null) {
                    tabView.setEnabled(true);
                }
            }
        }

        // Every theme opened here counts as unsaved, so the save button renders again and back
        // asks before leaving, even for a stored theme.
        customTheme.isSaved = false;
        int tabCount = tabLayout.getTabCount();
        // Every tab gets the same custom layout before its icon is set below.
        for (int i = 0; i < tabCount; i++) {
            TortaRenTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.neon_diy_layout_tab);
            }
        }

        TabColorHelper.updateTabColors(tabLayout);
        // Icons come from the effect-aware array when button effects are supported. Text is
        // cleared so each tab shows only its icon, and a tab with no view throws instead of
        // failing silently.
        boolean effectProvider = EffectDispatcher.isSdkSupported();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TortaRenTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText("");
                int iconRes;
                if (effectProvider) {
                    iconRes = tabIconsWithEffect[i];
                } else {
                    iconRes = tabIconsDefault[i];
                }
                View tabView = tab.view;
                if (tabView == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                // AppCompatResources loads the selector drawables in a way that also works on
                // older platform versions.
                tab.icon = AppCompatResources.getDrawable(tabView.getContext(), iconRes);
                tab.updateView();
            }
        }

        // With more than four pages a different internal margin is used. The first tab gets the
        // external margin at its start, the last gets it at its end, and the middle tabs get the
        // internal margin on both sides.
        int itemTabInternalMargin = getResources().getDimensionPixelOffset(R.dimen.theme_creator_tab_layout_item_tab_internal_margin_vertical);
        if (themePagerAdapter.getCount() > 4) {
            itemTabInternalMargin = getResources().getDimensionPixelOffset(R.dimen.theme_creator_tab_layout_item_tab_internal_margin_vertical_new);
        }
        TortaRenTabLayout tabLayout1 = tabLayout;
        int itemExternalMargin = getResources().getDimensionPixelOffset(R.dimen.theme_creator_tab_layout_item_tab_external_margin_vertical);
        View firstChild = tabLayout1.getChildAt(0);
        if (firstChild instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) firstChild;
            int childNumber = vg.getChildCount();
            for (int i = 0; i < childNumber; i++) {
                View childView = vg.getChildAt(i);
                // Zeroing the minimum width lets tabs shrink to their content so the margins
                // decide the spacing.
                childView.setMinimumWidth(0);
                if (childView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                    if (i == 0) {
                        setMargins(params, itemExternalMargin, itemTabInternalMargin);
                    } else if (i == childNumber - 1) {
                        setMargins(params, itemTabInternalMargin, itemExternalMargin);
                    } else {
                        setMargins(params, itemTabInternalMargin, itemTabInternalMargin);
                    }
                }
            }
            // Layout is requested once after all margins change, not once per tab.
            tabLayout1.requestLayout();
        }

        // Set here and again whenever the first page is selected.
        OnboardingFlags.active = true;

        // The listener acts only on the first layout pass: it posts a preview toggle 200 ms later,
        // then removes itself. isAlive is checked because removing from an observer that is no
        // longer alive throws.
        final ViewTreeObserver observer = getWindow().getDecorView().getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    firstLayout = false;
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            previewHolder.toggle();
                        }
                    }, 200L);
                }
                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Prepares the enter step and shows content in the ad container once the screen is built.
        DiySetEnterI.INSTANCE.prepare(this);
        adContainer = findViewById(R.id.adContainer);
        DiySetNab.INSTANCE.show(adContainer, this);
    }


    /**
     * Created on the first save tap and reused after that.
     */
    public NeonDialog adDialog;
    /**
     * Found inside the dialog's custom view just before saveRunnable is posted, and hidden when
     * the render starts.
     */
    public RelativeLayout loadingView;
    /**
     * Renders the preview and writes files. The preview always goes to JPEG; the original and
     * background images are written only when originalBitmap exists, otherwise both paths are
     * cleared. Each path, including a failed write, ends in openSaveScreen.
     */
    public final Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            loadingView.setVisibility(View.GONE);

            TortaRenActivity activity = TortaRenActivity.this;
            ServiceType serviceType = ServiceType.SERVICE_SETTING;
            View previewView = activity.previewHolder.themePreviewView;
            // RGB_565 has no alpha channel, so the view's background, or opaque white (-1) when
            // there is none, is painted first to give transparent areas a color.
            Bitmap previewBitmap = Bitmap.createBitmap(previewView.getWidth(), previewView.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(previewBitmap);
            Drawable previewBackground = previewView.getBackground();
            if (previewBackground != null) {
                previewBackground.draw(canvas);
            } else {
                canvas.drawColor(-1);
            }
            previewView.draw(canvas);
            // The preview is saved as JPEG at quality 90; a null result skips all further file
            // writes and goes straight to the save screen.
            File previewFile = AppConstants.saveBitmap(previewBitmap, activity.customTheme.getPreviewFile(activity), Bitmap.CompressFormat.JPEG, 90);
            if (previewFile != null) {
                activity.customTheme.previewImagePath = previewFile.getAbsolutePath();
                if (activity.originalBitmap != null) {
                    File originalFile = AppConstants.saveBitmap(activity.originalBitmap, activity.customTheme.getOriginalBackgroundFile(activity), Bitmap.CompressFormat.JPEG, 90);
                    if (originalFile == null) {
                        openSaveScreen(TortaRenActivity.this);
                        return;
                    }
                    // A path already pointing into /android_asset/ is kept; any other or empty
                    // path is replaced by the file just written.
                    if (TextUtils.isEmpty(activity.customTheme.originalImagePath) || !activity.customTheme.originalImagePath.contains("/android_asset/")) {
                        activity.customTheme.originalImagePath = originalFile.getAbsolutePath();
                    }

                    // If no blur ever ran, the unblurred original is saved as the background too.
                    if (activity.backgroundBitmap == null) {
                        activity.backgroundBitmap = activity.originalBitmap;
                    }
                    File backgroundFile = AppConstants.saveBitmap(activity.backgroundBitmap, activity.customTheme.getBackgroundFile(activity), Bitmap.CompressFormat.JPEG, 90);
                    if (backgroundFile != null) {
                        activity.customTheme.backgroundImagePath = backgroundFile.getAbsolutePath();
                        // Setting backgroundColor to -1 marks that the theme has no solid color
                        // and uses the image, matching the -1 check in onCreate.
                        activity.customTheme.backgroundColor = -1;
                    } else {
                        openSaveScreen(TortaRenActivity.this);
                        return;
                    }
                } else {
                    // Without an image the theme keeps only its color background, so both image
                    // paths are cleared.
                    CustomTheme2 savedTheme = activity.customTheme;
                    savedTheme.originalImagePath = null;
                    savedTheme.backgroundImagePath = null;
                }
                CustomTheme2 savedTheme = activity.customTheme;
                // The saved theme is stamped version 4, which differs from the version 2 themes
                // whose background opacity onCreate derives from the color.
                savedTheme.version = 4;
                // Sound setup runs only when the theme has a sound. A created player gets the
                // global volume and is installed with sound turned on; when none can be created,
                // the player is cleared and sound turned off.
                if (savedTheme.getSound() != null) {
                    SoundPlayer soundPlayer = SoundManager.createPlayer(activity.customTheme.getSound());
                    if (soundPlayer != null) {
                        AppSettings appSettings = (AppSettings) ServiceManager.getService(serviceType);
                        soundPlayer.setVolume(appSettings.getSoundVolume());
                        AudioHapticManager.getInstance().setSoundPlayer(soundPlayer);
                        appSettings.setSoundEnabled(true);
                    } else {
                        AppSettings appSettings = (AppSettings) ServiceManager.getService(serviceType);
                        AudioHapticManager.getInstance().setSoundPlayer(null);
                        appSettings.setSoundEnabled(false);
                    }
                }
            }
            openSaveScreen(TortaRenActivity.this);
        }
    };

    @Override
    public final void onSetup() {
        ActivityHelper.setup(this);
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Toggles the preview only while its container is visible.
     */
    @Override
    public final void onLayoutRefresh() {
        if (previewHolder != null && previewContainer != null && previewContainer.getVisibility() == View.VISIBLE) {
            previewHolder.toggle();
        }
    }

    /**
     * Clears pending preview messages, releases the sound player, cancels both background tasks
     * and removes the pager and tab listeners before the base teardown, so no late callback
     * touches this activity's views.
     */
    @Override
    public final void onDestroy() {
        if (previewHolder.previewHandler != null) {
            previewHolder.previewHandler.removeCallbacksAndMessages(null);
        }
        SoundPlayerManager.getInstance().release();
        if (imageLoadTask != null && !imageLoadTask.isCancelled()) {
            imageLoadTask.cancel(true);
        }
        if (blurTask != null) {
            blurTask.cancel(true);
        }
        viewPager.clearOnPageChangeListeners();
        tabLayout.tabSelectionListeners.clear();
        super.onDestroy();
    }

    /**
     * A running editor receives a new wallpaper through here; the current customTheme stays and
     * only the background flow restarts.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && TextUtils.equals(intent.getAction(), "com.bralerix.customtheme.newtheme")) {
            handleWallpaperIntent(intent);
        }
    }

    /**
     * The up arrow goes through onBackPressed so an unsaved theme still gets the exit prompt.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Loads the exit and detail-enter steps each time the screen resumes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        DiySetExitI.INSTANCE.load(this, null);
        DiyDetailEnterI.INSTANCE.load(this, null);
    }

    /**
     * An empty or missing wallpaper_path does nothing. On API 24 and later a file URI cannot be
     * passed to another component, so the file is copied into the app's images directory and
     * shared as a FileProvider content URI; older versions pass the file URI directly.
     */
    public final void handleWallpaperIntent(Intent intent) {
        String path = intent.getStringExtra("wallpaper_path");
        if (!TextUtils.isEmpty(path)) {
            final File source = new File(path);
            if (Build.VERSION.SDK_INT >= 24) {
                // The copy always goes to the same wallpaper.jpg, so each new wallpaper overwrites
                // the last one.
                final File imageFile = new File(FileUtils.getDir(getApplicationContext(), "images"), "wallpaper.jpg");
                // The copy runs on the thread pool. On success the crop activity starts with
                // request 16, handled in onActivityResult; a failed copy is ignored.
                WallpaperCopyTask copyTask = new WallpaperCopyTask(source, imageFile, new WallpaperCopyTask.WallpaperCopyListener() {
                    @Override
                    public void onCopySuccess(File copyTo) {
                        // An error while building the content URI is caught and printed, so the
                        // crop never starts in that case.
                        try {
                            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.ikeyboard.theme.zombie.skull.provider.files", copyTo);
                            if (contentUri != null) {
                                Intent cropIntent = ImageCropActivity.createIntent(getApplicationContext(), contentUri);
                                startActivityForResult(cropIntent, 16);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCopyFailed() {
                    }
                });
                copyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {

                Uri sourceUri = Uri.fromFile(source);
                if (sourceUri != null) {
                    startActivityForResult(ImageCropActivity.createIntent(getApplicationContext(), sourceUri), 16);
                }
            }

        }
    }

    public final void refreshLayout() {
        previewHolder.show();
    }

    /**
     * Sizes are in pixels (unit 0 is COMPLEX_UNIT_PX): base key text size times the factor, e.g.
     * 40 px times 1.25 gives 50 px. Only the main key labels are resized.
     */
    private void applyFontSize(float fontSize) {
        int baseTextSize = getResources().getDimensionPixelSize(R.dimen.custom_keyboard_key_text_size);
        customTheme.fontSize = fontSize;
        for (TextView textView : previewHolder.textViews) {
            textView.setTextSize(0, (float) baseTextSize * fontSize);
        }
    }

    /**
     * The color is passed through withAlpha with 255 before it is stored and applied to key
     * labels, function labels and icons. Hint labels and functionView get a second color from
     * withAlpha with 102, stored as hintLabelColor.
     */
    public final void applyTextColor(@ColorInt int textColor) {
        int color = AppConstants.withAlpha(255, textColor);
        customTheme.textColor = color;
        for (TextView textView : previewHolder.textViews) {
            textView.setTextColor(color);
        }

        for (TextView functionTextView : previewHolder.functionViews) {
            functionTextView.setTextColor(color);
        }

        for (ImageView imageView : previewHolder.iconViews) {
            // Each icon is re-tinted from its mapped drawable by view id, not from the image it
            // currently shows, so repeated color changes do not compound.
            Bitmap tintedIcon = AppConstants.tintBitmap(this.getResources(), keyIconMap.get(imageView.getId()), color);
            imageView.setImageBitmap(tintedIcon);
        }

        int tagColor = AppConstants.withAlpha(102, color);
        customTheme.hintLabelColor = tagColor;

        for (TextView textView : previewHolder.tagViews) {
            textView.setTextColor(tagColor);
        }

        previewHolder.functionView.setTextColor(tagColor);
    }

    /**
     * The color is stored through withAlpha with 255. Old-style buttons use the resource popup
     * shape and recolor its paint or fill depending on the drawable type; other styles get a
     * drawable built by the theme.
     */
    public final void applyPopupBackgroundColor(@ColorInt int color) {
        customTheme.popupBackgroundColor = AppConstants.withAlpha(255, color);
        previewHolder.adjustLayout(customTheme.getButtonInfo().isFlat());

        if (customTheme.getButtonInfo().isOldStyle()) {
            previewHolder.popupContentView.setBackgroundResource(R.drawable.keyboard_key_popup_background);
            if (previewHolder.popupContentView.getBackground() instanceof ShapeDrawable) {

                ((ShapeDrawable) previewHolder.popupContentView.getBackground())
                        .getPaint().setColor(customTheme.popupBackgroundColor);
            } else if (previewHolder.popupContentView.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) previewHolder.popupContentView.getBackground())
                        .setColor(customTheme.popupBackgroundColor);
            }
        } else {
            previewHolder.popupContentView.setBackground(
                    customTheme.createPopupDrawable(previewHolder.popupContentView.getContext()));
        }
    }

    /**
     * Tints the gesture line image pixel by pixel. Only pure white pixels take the new RGB and
     * their alpha is kept, e.g. 0x80FFFFFF with color 0xFF3366CC becomes 0x803366CC, while a black
     * pixel stays as it is.
     */
    private void applyGestureLineColor(@ColorInt int color) {
        customTheme.gestureLineColor = color;
        Bitmap bitmap = BitmapFactory.decodeResource(previewHolder.container.getResources(), keyIconMap.get(R.id.gesture_line));
        ImageView gestureLineView = previewHolder.gestureLineView;
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            Bitmap tinted = null;
            try {
                tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                int pixelCount = bitmap.getHeight() * bitmap.getWidth();
                int[] pixels = new int[pixelCount];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                // Masking drops the color's own alpha so the source pixel's alpha decides
                // transparency.
                int rgb = color & 0xffffff;
                // Only the white pixels take the new color, alpha is kept
                for (int i = 0; i < pixelCount; i++) {
                    if ((pixels[i] & 0xffffff) == 16777215) {
                        // Clearing the low 24 bits keeps the alpha byte before the new RGB is ORed
                        // in.
                        pixels[i] = pixels[i] & ~0xffffff | rgb;
                    }
                }
                tinted.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                bitmap = tinted;
            } catch (Throwable e) {
                bitmap = tinted;
                if (e instanceof OutOfMemoryError) {
                    OomHandler.release();
                }
            }
        }
        gestureLineView.setImageBitmap(bitmap);
    }

    /**
     * Does nothing before an image has loaded. Otherwise it stores blur and brightness and cancels
     * any running task before starting a new one, so a rapid series of changes ends with only the
     * latest blur applied.
     */
    public final void applyBlurAndBrightness(float blur, int brightness) {
        if (originalBitmap == null) return;
        customTheme.brightness = brightness;
        customTheme.blur = blur;
        if (blurTask != null) {
            blurTask.cancel(true);
            blurTask = null;
        }
        blurTask = new ThemeBlurTask(
                this.getApplicationContext(), this.originalBitmap, blur, brightness, new TortaRenActivity.BlurListener() {
            @Override
            public void onBlurred(Bitmap bitmap) {
                backgroundBitmap = bitmap;
                previewHolder.setBackgroundImage(bitmap);
            }
        });
        blurTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stores opacity and divider color, resets margins on labels, icon containers, the function
     * view and the combo views, then applies backgrounds by style. The opacity bar is then synced,
     * shown only on page 1, and the popup background is rebuilt, because the style can change
     * between old-style and generated popups.
     */
    public final void applyKeyBorderStyle(int style, ButtonInfo buttonInfo, @IntRange(from = 0L, to = 255L) int keyBorderOpacity, @ColorInt int dividerColor) {
        customTheme.keyBorderOpacity = keyBorderOpacity;
        customTheme.dividerColor = dividerColor;
        customTheme.setKeyBorderStyle(style, buttonInfo);
        int keyMargin = this.getResources().getDimensionPixelSize(R.dimen.custom_keyboard_key_margin);

        for (View tagView : previewHolder.keyTagViews) {
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                marginParams.leftMargin = keyMargin;
                marginParams.rightMargin = keyMargin;
            }

            tagView.setLayoutParams(params);
        }

        for (View iconContainer : previewHolder.iconContainerViews) {
            iconContainer.setBackgroundColor(0);
            ViewGroup.LayoutParams iconParams = iconContainer.getLayoutParams();
            if (iconParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) iconParams;
                marginParams.leftMargin = keyMargin;
                marginParams.rightMargin = keyMargin;
            }

            iconContainer.setLayoutParams(iconParams);
        }

        ViewGroup.LayoutParams functionParams = previewHolder.functionView.getLayoutParams();

        if (functionParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) functionParams;
            marginParams.leftMargin = keyMargin;
            marginParams.rightMargin = keyMargin;
        }

        previewHolder.functionView.setLayoutParams(functionParams);

        // Combo views get twice the key margin on one side only: group A on the left, B on the
        // right and C at the bottom, e.g. a 3 px margin becomes 6 px.
        for (View comboView : previewHolder.comboViewsA) {
            comboView.setBackgroundColor(0);
            ViewGroup.LayoutParams comboParams = comboView.getLayoutParams();
            if (comboParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) comboParams).leftMargin = keyMargin * 2;
            }

            comboView.setLayoutParams(comboParams);
        }

        for (View comboView : previewHolder.comboViewsB) {
            comboView.setBackgroundColor(0);
            ViewGroup.LayoutParams comboParams = comboView.getLayoutParams();
            if (comboParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) comboParams).rightMargin = keyMargin * 2;
            }

            comboView.setLayoutParams(comboParams);
        }

        for (View comboView : previewHolder.comboViewsC) {
            comboView.setBackgroundColor(0);
            ViewGroup.LayoutParams comboParams = comboView.getLayoutParams();
            if (comboParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) comboParams).bottomMargin = keyMargin * 2;
            }

            comboView.setLayoutParams(comboParams);
        }

        // Style 0 draws dividers and no key shapes, style 1 draws key shapes and hides dividers,
        // and style 2 also shapes function and space keys. Any other value only gets the margin
        // reset above.
        switch (style) {
            case 0:
                for (View tagView : this.previewHolder.keyTagViews) {
                    tagView.setBackgroundColor(0);
                }

                for (View iconContainer : this.previewHolder.iconContainerViews) {
                    iconContainer.setBackgroundColor(0);
                }

                // Divider color comes from the theme's divider color with keyBorderOpacity passed
                // as the alpha argument.
                int borderColor = AppConstants.withAlpha(this.customTheme.keyBorderOpacity, this.customTheme.dividerColor);

                for (View dividerView : this.previewHolder.dividerViews) {
                    dividerView.setBackgroundColor(borderColor);
                    // 0 is View.VISIBLE; styles 1 and 2 use 4, View.INVISIBLE, which hides
                    // dividers but keeps their space in the layout.
                    dividerView.setVisibility(0);
                }

                this.previewHolder.functionLayout.setBackgroundColor(borderColor);
                this.previewHolder.functionLayout.setVisibility(0);
                break;
            case 1:
                for (View dividerView : this.previewHolder.dividerViews) {
                    dividerView.setVisibility(4);
                }

                this.previewHolder.functionLayout.setBackgroundColor(0);

                for (View tagView : this.previewHolder.keyTagViews) {
                    tagView.setBackground(this.customTheme.createKeyBackground(this.getApplicationContext()));
                }

                for (View iconContainer : this.previewHolder.iconContainerViews) {
                    iconContainer.setBackgroundColor(0);
                }
                break;
            case 2:
                for (View dividerView : this.previewHolder.dividerViews) {
                    dividerView.setVisibility(4);
                }

                this.previewHolder.functionLayout.setBackgroundColor(0);

                for (View tagView : this.previewHolder.keyTagViews) {
                    tagView.setBackground(this.customTheme.createKeyBackground(this.getApplicationContext()));
                }

                for (View iconContainer : this.previewHolder.iconContainerViews) {
                    iconContainer.setBackground(this.customTheme.createFunctionKeyBackground(this.getApplicationContext()));
                }

                this.previewHolder.functionView.setBackground(this.customTheme.createSpaceKeyBackground(this.getApplicationContext()));
        }

        // The bar is moved only when it shows a different value than the opacity just applied.
        OpacitySeekBarController seekBarController = previewHolder.opacityPanel;
        if (seekBarController.getOpacity() != keyBorderOpacity) {
            seekBarController.seekBar.setProgress(keyBorderOpacity);
        }
        // The opacity bar belongs to page 1; on any other page it stays hidden after a style
        // change.
        if (viewPager.getCurrentItem() == 1) {
            // 显示不透明度 SeekBar
            previewHolder.opacityPanel.root.setVisibility(View.VISIBLE);
            previewHolder.opacityPanel.show();
        } else {
            previewHolder.opacityPanel.hide();
        }
        customTheme.popupBackgroundColor = AppConstants.withAlpha(255, customTheme.popupBackgroundColor);
        previewHolder.adjustLayout(customTheme.getButtonInfo().isFlat());

        if (customTheme.getButtonInfo().isOldStyle()) {
            previewHolder.popupContentView.setBackgroundResource(R.drawable.keyboard_key_popup_background);
            if (previewHolder.popupContentView.getBackground() instanceof ShapeDrawable) {

                ((ShapeDrawable) previewHolder.popupContentView.getBackground()).getPaint().setColor(customTheme.popupBackgroundColor);
            } else if (previewHolder.popupContentView.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) previewHolder.popupContentView.getBackground()).setColor(customTheme.popupBackgroundColor);
            }
        } else {
            previewHolder.popupContentView.setBackground(customTheme.createPopupDrawable(previewHolder.popupContentView.getContext()));
        }
    }

    /**
     * Sets both relative and absolute margins so the values hold whether the layout resolves start
     * and end or left and right.
     */
    public final void setMargins(ViewGroup.MarginLayoutParams params, int start, int end) {
        params.setMarginStart(start);
        params.setMarginEnd(end);
        params.leftMargin = start;
        params.rightMargin = end;
    }

    /**
     * A null URI returns without changing anything. Otherwise it records the URI string and
     * download URL in the theme, replaces any running load, and on success stores the bitmap,
     * clears backgroundBitmap so a fresh blur is needed, shows the image and runs the optional
     * callback.
     */
    public final void loadOriginalImage(Uri imageUri, Runnable backgroundLoadCallback, final boolean forceDownload, final String backgroundUrl) {
        if (imageUri == null) return;
        customTheme.originalImagePath = imageUri.toString();
        customTheme.downloadUrl = backgroundUrl;
        if (imageLoadTask != null) {
            imageLoadTask.cancel(true);
            imageLoadTask = null;
        }
        imageLoadTask = new ImageLoadTask(this.getApplication(), imageUri,
                new ImageLoadTask.ImageLoadListener() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap) {
                        originalBitmap = bitmap;
                        backgroundBitmap = null;
                        previewHolder.setBackgroundImage(bitmap);
                        if (backgroundLoadCallback != null) {
                            backgroundLoadCallback.run();
                        }
                    }
                });
        // forceDownload is passed to the task as its execution parameter; the crop result always
        // passes true.
        imageLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, forceDownload);
    }

    /**
     * Despite its name this receives the blur value: the theme is marked unsaved and blur is
     * re-applied with the stored brightness. The event logs only for user changes and once per
     * page visit.
     */
    @Override
    public final void onOpacityChanged(float blur, boolean fromUser) {
        customTheme.isSaved = false;
        applyBlurAndBrightness(blur, customTheme.brightness);
        if (!blurLogged && fromUser) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = androidx.appcompat.widget.b_2.b("layout", "customized", "item", "change_blur");
            bundle.putString("operate_type", "event");
            analytics.logEvent("change_blur", bundle);
            blurLogged = true;
        }
    }

    /**
     * The value is used as the key border opacity and re-applied through applyKeyBorderStyle. It
     * shares textColorLogged with onColorChanged, so once either has logged, neither logs again
     * until the page changes.
     */
    @Override
    public final void onButtonEffectSelected(int buttonEffect) {
        customTheme.isSaved = false;
        customTheme.keyBorderOpacity = buttonEffect;
        applyKeyBorderStyle(customTheme.getKeyBorderStyle(), customTheme.getButtonInfo(), buttonEffect, customTheme.dividerColor);
        if (!textColorLogged) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = androidx.appcompat.widget.b_2.b("layout", "customized", "item", "change_opacity");
            bundle.putString("operate_type", "event");
            analytics.logEvent("change_opacity", bundle);
            textColorLogged = true;
        }
    }

    /**
     * Applies the new text color, then reapplies the current border style with its own values so
     * the theme rebuilds state that depends on the color. Only style 2 rebuilds the function key
     * backgrounds here, and it sets their side margins to 0.
     */
    @Override
    public final void onColorChanged(int color) {
        applyTextColor(color);
        if (!textColorLogged) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = androidx.appcompat.widget.b_2.b("layout", "customized", "item", "change_text_color");
            bundle.putString("operate_type", "event");
            analytics.logEvent("change_text_color", bundle);
            textColorLogged = true;
        }

        int keyBorderStyle = customTheme.getKeyBorderStyle();
        ButtonInfo buttonInfo = customTheme.getButtonInfo();
        int keyBorderOpacity = customTheme.keyBorderOpacity;
        int dividerColor = customTheme.dividerColor;
        customTheme.keyBorderOpacity = keyBorderOpacity;
        customTheme.dividerColor = dividerColor;
        customTheme.setKeyBorderStyle(keyBorderStyle, buttonInfo);
        if (keyBorderStyle == 2) {
            for (View iconContainer : previewHolder.iconContainerViews) {
                iconContainer.setBackground(customTheme.createFunctionKeyBackground(getApplicationContext()));
                ViewGroup.LayoutParams iconParams = iconContainer.getLayoutParams();
                if (iconParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) iconParams;
                    marginParams.leftMargin = 0;
                    marginParams.rightMargin = 0;
                }
                iconContainer.setLayoutParams(iconParams);
            }
        }
    }

    @Override
    public final void onHideKeyboard() {
        this.previewHolder.toggle();
    }

    /**
     * Request 16 is the crop result: a RESULT_OK (-1) with data loads the cropped image, deselects
     * the gradient buttons and the background list item, and shows the preview. Requests 0 and 1
     * send the camera or gallery image to the crop activity.
     */
    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent resultIntent) {
        super.onActivityResult(requestCode, responseCode, resultIntent);
        if (requestCode == 16) { // 返回图片裁剪
            if (responseCode == -1) {
                if (resultIntent != null) {
                    Uri resultUri = resultIntent.getData();
                    // A new background makes the theme unsaved, and the load forces download with
                    // no completion callback.
                    customTheme.isSaved = false;
                    loadOriginalImage(resultUri, null, true, null);
                    BackgroundFragment fragment = themePagerAdapter.getBackgroundFragment();
                    for (CircleImageButton gradientButton : fragment.circleButtons) {
                        gradientButton.setSelected(false);
                    }

                    // Shows the preview so the new background is visible while it loads.
                    refreshLayout();
                    BackgroundFragment fragment1 = themePagerAdapter.getBackgroundFragment();
                    if (fragment1 != null) {
                        BackgroundListAdapter listAdapter = fragment1.listAdapter;
                        listAdapter.selectedItem = null;
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            switch (requestCode) {
                case 0: // 返回相机照片
                    if (responseCode == -1) {
                        // Whichever branch runs, the crop input ends up as the background
                        // fragment's cameraImageUri.
                        Uri resultImageUri = null;
                        if (resultIntent != null && resultIntent.getData() != null) {
                            resultImageUri = themePagerAdapter.getBackgroundFragment().cameraImageUri;
                        }
                        Intent cropIntent = ImageCropActivity.createIntent(this, resultImageUri == null ? themePagerAdapter.getBackgroundFragment().cameraImageUri : resultImageUri);
                        // The crop viewport ratio is the preview's width over its height, e.g.
                        // 1080 by 720 gives 1.5; it is omitted when the preview has not been
                        // measured.
                        int width = previewHolder.themePreviewView.getWidth();
                        int height = previewHolder.themePreviewView.getHeight();
                        if (width > 0 && height > 0) {
                            cropIntent.putExtra("ViewportRatio", width * 1.0F / height);
                        }

                        startActivityForResult(cropIntent, 16);
                    } else if (responseCode == 0) {
                        // 0 is RESULT_CANCELED; any other non-OK code is logged as a failure.
                        Log.e("theme_creator", "[Camera] canceled");
                    } else {
                        Log.e("theme_creator", "[Camera] failed");
                    }

                    break;
                case 1: // 返回相册图片
                    // Gallery picks need RESULT_OK and a data URI; anything else is ignored.
                    if (responseCode == -1 && resultIntent != null && resultIntent.getData() != null) {
                        Intent cropIntent = ImageCropActivity.createIntent(this, resultIntent.getData());
                        int width = previewHolder.themePreviewView.getWidth();
                        int height = previewHolder.themePreviewView.getHeight();
                        if (width > 0 && height > 0) {
                            cropIntent.putExtra("ViewportRatio", width * 1.0F / height);
                        }

                        startActivityForResult(cropIntent, 16);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * An unsaved theme shows a stay-or-exit dialog with a rounded, colored window background; a
     * saved one finishes at once.
     */
    @Override
    public final void onBackPressed() {
        if (!customTheme.isSaved) {
            NeonDialog.NeonDialogBuilder builder = new NeonDialog.NeonDialogBuilder(this);
            builder.setContent(R.string.warning_custom_theme_exit);
            builder.contentColor = ContextCompat.getColor(this, R.color.neon_primary_text_color);
            builder.contentColorSet = true;
            builder.setPositiveText(R.string.action_stay);
            builder.positiveColor = ThemeUtils.resolveColorStateList(this, R.color.neon_dialog_btn_positive_color);
            builder.positiveColorSet = true;
            builder.positiveCallback = new androidx.activity.result.a_2(this, 20);
            builder.negativeColor = ThemeUtils.resolveColorStateList(this, R.color.neon_dialog_btn_negative_color);
            builder.negativeColorSet = true;
            NeonDialog.NeonDialogBuilder exitBuilder = builder.setNegativeText(R.string.exit);
            exitBuilder.negativeCallback = new CallbackAdapter(this, 21);
            NeonDialog exitDialog = new NeonDialog(exitBuilder);
            GradientDrawable dialogBackground = new GradientDrawable();
            dialogBackground.setCornerRadius(androidx.constraintlayout.core.motion.a_2.c(12.0F));
            dialogBackground.setColor(getResources().getColor(R.color.neon_dialog_bg_color));
            exitDialog.getWindow().setBackgroundDrawable(dialogBackground);
            getApplication();
            displayDialog(exitDialog);
        } else {
            finish();
        }
    }

    @Override
    public final String getPageName() {
        return "TortaRen";
    }

    /**
     * Finishes the editor, after any shared transition, and opens the save screen with the theme
     * under key_theme. Every save path ends here.
     */
    public static void openSaveScreen(TortaRenActivity activity) {
        activity.supportFinishAfterTransition();
        CustomTheme2 customTheme = activity.customTheme;
        Intent component = new Intent(activity, DiyThemeSaveActivity.class);
        component.putExtra("key_theme", customTheme);
        activity.startActivity(component);
    }

    /**
     * Delivers the bitmap produced by ThemeBlurTask to applyBlurAndBrightness's callback.
     */
    public interface BlurListener {
        void onBlurred(Bitmap bitmap);
    }

    /**
     * Shows the preview controls that belong to each page: blur on page 0, opacity and the extra
     * view on page 1, the button effect panel on page 2 when supported, and the sound panel on the
     * last page.
     */
    public final class ThemePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                previewHolder.blurPanel.root.setVisibility(View.VISIBLE);
                OnboardingFlags.active = true;
                getApplication();
            } else {
                previewHolder.blurPanel.root.setVisibility(View.GONE);
            }
            if (position == 1) {
                previewHolder.opacityPanel.root.setVisibility(View.VISIBLE);
                previewHolder.opacityPanel.show();
                previewHolder.additionView.setVisibility(View.VISIBLE);
                getApplication();
            } else {
                previewHolder.opacityPanel.hide();
                previewHolder.additionView.setVisibility(View.GONE);
            }
            // The text color panel is closed on every page change, whatever page is chosen.
            previewHolder.textColorPanel.hide();
            if (position == 2 && EffectDispatcher.isSdkSupported()) {
                previewHolder.buttonEffectPanel.root.setVisibility(View.VISIBLE);
                getApplication();
            } else {
                previewHolder.buttonEffectPanel.hide();
            }
            if (position == ThemePagerAdapter.lastPageIndex) {
                previewHolder.soundPanel.rootView.setVisibility(View.VISIBLE);
            } else {
                previewHolder.soundPanel.hide();
            }
            // Clearing both flags lets each page visit log its first change again.
            textColorLogged = false;
            blurLogged = false;
        }
    }
}
