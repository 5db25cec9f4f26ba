/*
 * Runnable that hands an EmojiLoader's category models and keyboards to its load callback. The
 * callback is held through a Reference, so an absent or cleared callback is skipped.
 */
package app.startup;

import java.lang.ref.Reference;

public final class LoadNotifier implements Runnable {

    public final EmojiLoader owner;

    public LoadNotifier(EmojiLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Reference<EmojiLoader.LoadCallback> listener = owner.listener;
        if (listener != null) {
            EmojiLoader.LoadCallback callback = listener.get();
            if (callback != null) {
                callback.onLoadFinish(owner.categoryModels, owner.keyboardsByCategory);
            }
        }
    }
}
