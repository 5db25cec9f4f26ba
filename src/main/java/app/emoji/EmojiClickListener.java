/*
 * Records a tapped emoji as recent through the emoji service, then forwards the click to an
 * optional wrapped listener. EmojiPopup shares one instance across all six cells of its skin-tone
 * picker.
 */
package app.emoji;

import android.view.View;

import service.ServiceManager;
import service.ServiceType;
import app.startup.EmojiLoader;

public final class EmojiClickListener implements View.OnClickListener {

    public final EmojiItem item;
    public final View.OnClickListener listener;

    @Override
    public final void onClick(View v) {
        EmojiLoader loader = ServiceManager.getService(ServiceType.SERVICE_EMOJI);
        loader.addRecent(item);
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public EmojiClickListener(EmojiItem item, View.OnClickListener listener) {
        this.item = item;
        this.listener = listener;
    }
}
