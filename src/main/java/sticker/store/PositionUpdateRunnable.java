/*
 * Sends an in-app local broadcast announcing that the order of the sticker groups has changed.
 */
package sticker.store;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.startup2.AppContextHolder;

/***
 * Broadcasts that the order of the sticker groups has changed.
 */
public final class PositionUpdateRunnable implements Runnable {
    @Override
    public final void run() {
        Intent updateIntent = new Intent();
        // Receivers must register for this exact action string with LocalBroadcastManager.
        updateIntent.setAction("sticker_position_updated");
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext())
                .sendBroadcast(updateIntent);
    }
}
