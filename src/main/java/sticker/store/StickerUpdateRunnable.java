package sticker.store;

import com.bralerix.model.Sticker2;

/** Tells the page a pack was added from its content screen. */
public final class StickerUpdateRunnable implements Runnable {
    public final StickerTabFragment fragment;
    public final Sticker2.StickerGroup group;

    public StickerUpdateRunnable(StickerTabFragment fragment, Sticker2.StickerGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void run() {
        fragment.onGroupAdded(group);
    }
}
