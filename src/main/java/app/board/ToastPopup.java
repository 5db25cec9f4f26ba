/*
 * Builds a toast-like overlay outside any activity: the constructor inflates a notification layout
 * through the application context and prepares window parameters that place it at the bottom
 * centre, and dismiss removes that view from the window manager.
 */
package app.board;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.applovin.sdk.R;

import coroutines.DimensionUtils;

import app.startup2.AppContextHolder;

public final class ToastPopup
{
    public View view;

    public WindowManager windowManager;
    public WindowManager.LayoutParams windowParams;

    public ToastPopup() {

        Context ctx_1;

        TextView textView;
        LayoutInflater inflater;
        new Handler();
        ctx_1 = AppContextHolder.getInstance().getContext();

        inflater = (LayoutInflater)ctx_1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int val = com.ikeyboard.theme.zombie.skull.R.layout.transient_notification;

        this.view = inflater.inflate(val, null);

        val = R.id.message;

        textView = (TextView)this.view.findViewById(val);

        this.windowManager = (WindowManager)ctx_1.getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams winParams;
        winParams = new WindowManager.LayoutParams();

        this.windowParams = winParams;
        // -2 is WRAP_CONTENT, so the window takes the inflated layout's size; -3 below is
        // PixelFormat.TRANSLUCENT and 2005 is TYPE_TOAST.
        this.windowParams.height = -2;

        this.windowParams.width = -2;

        this.windowParams.format = -3;

        this.windowParams.type = 2005;

        this.windowParams.setTitle("Toast");

        winParams = this.windowParams;
        // Flags 8, 16 and 128 are FLAG_NOT_FOCUSABLE, FLAG_NOT_TOUCHABLE and FLAG_KEEP_SCREEN_ON,
        // so the overlay takes no key or touch input away from what lies beneath.
        winParams.flags |= 8;
        winParams.flags |= 16;
        winParams.flags |= 128;

        winParams = this.windowParams;
        winParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        this.windowParams.x = 0;
        // With bottom gravity, y is the distance up from the bottom edge, converted from 64 dp to
        // pixels for this screen.
        this.windowParams.y = DimensionUtils.dpToPx(ctx_1, 64.0f);

        this.windowParams.verticalMargin = 0.0f;

        this.windowParams.horizontalMargin = 0.0f;

    }

    public final void dismiss() {
        // removeView throws when the view is not attached; any exception is swallowed, so dismiss
        // does nothing in that case.
        try {
            this.windowManager.removeView(this.view);
        } catch (Exception e) {
        }
    }
}
