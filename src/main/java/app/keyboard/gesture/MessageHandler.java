/*
 * Runs queued work for a KeyPreviewController, where message 0 hides all of its key previews.
 */
package app.keyboard.gesture;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

import app.theme.Theme2;
import app.theme.ThemeManager;

public final class MessageHandler extends Handler {

    public final KeyPreviewController controller;

    public MessageHandler(KeyPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Message 1 reads the current theme and makes no other change.
        switch (msg.what) {
            case 0:
                controller.hidePreviews();
                return;
            case 1:
                Objects.requireNonNull(controller);
                Theme2 theme = ThemeManager.Holder.INSTANCE.currentTheme;
        }
    }
}
