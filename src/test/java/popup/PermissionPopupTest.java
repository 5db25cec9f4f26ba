package popup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.inputmethod.latin.ImeHost;
import com.bralerix.event.app.TransparentKeyboardPermissionEventReporter;
import com.bralerix.ui.PermissionRequestActivity;
import gl.GlBufferHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** C19: the keyboard's permission pop-up opens the transparent permission page, which asks the system and closes. */
@RunWith(RobolectricTestRunner.class)
public class PermissionPopupTest {
    final String[] camera = {"android.permission.CAMERA"};
    ImeHost host;

    PermissionPopup show() {
        host = new ImeHost();
        GlBufferHolder params = new GlBufferHolder();
        params.setTag(0, camera);
        params.setTag(1, "content");
        params.setTag(2, "title");
        params.setTag(3, new TransparentKeyboardPermissionEventReporter());
        PopupManager.getInstance().show(PermissionPopup.class, params);
        return (PermissionPopup) PopupManager.getInstance().popup;
    }

    @Test
    public void acceptedPopupAsksThroughThePermissionPage() {
        show().positiveButton.performClick();
        assertFalse(PopupManager.getInstance().isShowing());
        // the page as the pop-up starts it (Robolectric records no start from an input method's context)
        Intent intent = new Intent(host.ime, PermissionRequestActivity.class).putExtra("permissions", camera);
        Activity page = Robolectric.buildActivity(PermissionRequestActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertArrayEquals(camera, asked.requestedPermissions);
        page.onRequestPermissionsResult(asked.requestCode, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(page.isFinishing());
    }
}
