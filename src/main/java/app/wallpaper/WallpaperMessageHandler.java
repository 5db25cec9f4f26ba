/*
 * Forwards each message a Handler delivers to the auto-change engine, serving as that Handler's
 * callback.
 */
package app.wallpaper;

import android.os.Handler;
import android.os.Message;

import com.bralerix.selledor.service.AutoChangeWallpaperService;

public final class WallpaperMessageHandler implements Handler.Callback {
    public final AutoChangeWallpaperService.AutoChangeEngine callback;

    public WallpaperMessageHandler(AutoChangeWallpaperService.AutoChangeEngine callback) {
        this.callback = callback;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        this.callback.handleMessage(message);
        // Returning false tells the Handler the message was not consumed, so the Handler's own
        // handleMessage also runs after the engine's.
        return false;
    }
}
