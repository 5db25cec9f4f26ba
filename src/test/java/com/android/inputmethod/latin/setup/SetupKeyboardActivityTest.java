package com.android.inputmethod.latin.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;

import androidx.fragment.app.DialogFragment;
import app.home.ActivateSuccessDialogFragment;
import app.text.InputMethodUtils;
import com.bralerix.ui.main.MainActivity;
import com.ikeyboard.theme.zombie.skull.R;

/** The enable/select wizard: system settings first, then the picker, then the result back to the caller, which shows the success dialog. */
@RunWith(RobolectricTestRunner.class)
public class SetupKeyboardActivityTest {

    private InputMethodInfo ownIme(Context context) {
        ServiceInfo service = new ServiceInfo();
        service.packageName = context.getPackageName();
        service.name = "com.android.inputmethod.latin.LatinIME";
        service.applicationInfo = new ApplicationInfo();
        service.applicationInfo.packageName = context.getPackageName();
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = service;
        return new InputMethodInfo(resolve, false, null, null, 0, false);
    }

    @Test
    public void walksThroughEnableAndSelectThenHandsBackTheArgs() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowInputMethodManager ime = shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE));
        InputMethodInfo own = ownIme(app);
        ime.setInputMethodInfoList(Collections.singletonList(own));
        InputMethodUtils.lastCheckMillis = 0L;

        // The main screen's activate bar opens the wizard while the keyboard is not set up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.flActivate2).performClick();
        Intent wizard = shadowOf(main).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), wizard.getComponent().getClassName());
        ActivityController<SetupKeyboardActivity> controller = Robolectric.buildActivity(SetupKeyboardActivity.class, wizard).setup();
        SetupKeyboardActivity activity = controller.get();

        // Step 1: not enabled yet, the system input method settings open.
        assertEquals(1, activity.getSetupStep());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, started.getAction());

        // Coming back without enabling does not open the settings a second time.
        controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Step 2: enabled but another keyboard is the default.
        ime.setEnabledInputMethodInfoList(Collections.singletonList(own));
        controller.pause().resume();
        assertEquals(2, activity.getSetupStep());
        assertFalse(activity.isFinishing());

        // Done: selected as the default input method; the caller gets its args back.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, own.getId());
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("float_bar1", shadowOf(activity).getResultIntent()
                .getBundleExtra(SetupKeyboardActivity.EXTRA_BUNDLE).getString("activate_source"));

        // Back on the main screen the keyboard-enabled dialog shows.
        shadowOf(main).receiveResult(wizard, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment success = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ActivateDialog");
        assertTrue(success instanceof ActivateSuccessDialogFragment);
        assertTrue(success.getDialog().isShowing());
        assertNotNull(success.requireView().findViewById(R.id.vRoot));
    }
}
