package com.bralerix.selledor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.selledor.ui.SelleDorAllAdapter;
import app.selledor.ui.SelleDorChildAdapter;
import com.bralerix.selledor.data.SelleDorChildItem;
import app.selledor.AutoChangeSettings;
import app.selledor.settings.SelleDorSettingsFragment;
import com.bralerix.selledor.service.AutoChangeWallpaperService;
import org.robolectric.RuntimeEnvironment;

import app.wallpaper2.WallpaperHomeFragmentTest;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import server.LocalServer;
import store.Ui;

/** Auto-changing wallpaper: a pack from the wallpaper tab shows its server images; set as the live wallpaper, an unlock moves to the next picture. */
@RunWith(RobolectricTestRunner.class)
public class AutoWallpaperDetailActivityTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    /** The wallpaper tab's first auto-changing pack, its pictures loaded. */
    private static AutoWallpaperDetailActivity openPack() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        WallpaperHomeFragmentTest.tapWallpaper(R.layout.item_auto_wallpaper, 0);
        AutoWallpaperDetailActivity detail = Ui.next(AutoWallpaperDetailActivity.class);
        Ui.await(() -> detail.getViewModel().getWallpaperLiveData().getValue() != null);
        return detail;
    }

    @Test
    public void aPacksImagesAreShownAndStartOffersTheSetAsChoice() throws Exception {
        AutoWallpaperDetailActivity detail = openPack();
        assertEquals(3, detail.getViewModel().getWallpaperLiveData().getValue().size());

        detail.findViewById(R.id.tvStart).performClick();
        Ui.await(() -> false);
        detail.getSupportFragmentManager().findFragmentByTag("set_as").requireView().findViewById(R.id.tvSetAs).performClick();
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, live.getAction());
        assertEquals(AutoChangeWallpaperService.class.getName(), live.<ComponentName>getParcelableExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT).getClassName());
        assertEquals(3, AutoChangeSettings.INSTANCE.getUserSetting().getWallContent().getList().size());

        // unlocking the phone moves on to the next picture
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AutoChangeSettings.INSTANCE.getCurrentIndex());
    }

    @Test
    public void aChangeIntervalSetsAnAlarmWhoseBroadcastMovesToTheNextPicture() throws Exception {
        AutoWallpaperDetailActivity detail = openPack();

        // settings sheet: change every minute
        detail.findViewById(R.id.ivSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelleDorSettingsFragment settings = (SelleDorSettingsFragment) detail.getSupportFragmentManager().findFragmentByTag("setting");
        settings.requireView().findViewById(R.id.llIntervalTimeChoice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Ui.text(settings.getIntervalPopup().getContentView(), "1 Minute").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.requireView().findViewById(R.id.tvStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        detail.findViewById(R.id.tvStart).performClick();
        Ui.await(() -> detail.getSupportFragmentManager().findFragmentByTag("set_as") != null);
        detail.getSupportFragmentManager().findFragmentByTag("set_as").requireView().findViewById(R.id.tvSetAs).performClick();
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals("in a minute", System.currentTimeMillis() + 60_000, alarm.getTriggerAtMs(), 1_000);

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AutoChangeSettings.INSTANCE.getCurrentIndex());
        assertEquals("and the next change is set", System.currentTimeMillis() + 60_000,
                shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs(), 1_000);
    }

    @Test
    public void aPictureTakenOutOfTheRotationAndPutBackKeepsThePickerWorking() throws Exception {
        AutoWallpaperDetailActivity detail = openPack();
        java.util.List<SelleDorChildItem> pictures = detail.getViewModel().getWallpaperLiveData().getValue();

        // the settings sheet's start opens the picture picker
        detail.findViewById(R.id.ivSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.getSupportFragmentManager().findFragmentByTag("setting").requireView().findViewById(R.id.tvStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = detail.getSupportFragmentManager().findFragmentByTag("selleDorSelect").requireView();
        // picture 2 out of the rotation, back in from the row of the others, then picture 3 out
        Ui.list(picker, SelleDorChildAdapter.class).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Ui.list(picker, SelleDorAllAdapter.class).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Ui.list(picker, SelleDorChildAdapter.class).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Ui.list(picker, SelleDorAllAdapter.class).getChildCount());

        picker.findViewById(R.id.tvStart).performClick();
        Ui.await(() -> detail.getSupportFragmentManager().findFragmentByTag("set_as") != null);
        detail.getSupportFragmentManager().findFragmentByTag("set_as").requireView().findViewById(R.id.tvSetAs).performClick();
        java.util.List<SelleDorChildItem> rotation = AutoChangeSettings.INSTANCE.getUserSetting().getWallContent().getList();
        assertEquals(java.util.List.of(pictures.get(0).getUrl(), pictures.get(1).getUrl()),
                rotation.stream().map(SelleDorChildItem::getUrl).collect(java.util.stream.Collectors.toList()));
        // the second unlock is back at the first picture
        for (int i = 0; i < 2; i++) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, AutoChangeSettings.INSTANCE.getCurrentIndex());
    }
}
