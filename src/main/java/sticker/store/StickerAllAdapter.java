package sticker.store;

import android.content.Context;

import androidx.annotation.NonNull;

/** The packs of the store's "all" page. */
public final class StickerAllAdapter extends StickerStoreAdapter {
    public StickerAllAdapter(@NonNull Context context, @NonNull StickerAllFragment fragment) {
        super(context, fragment);
    }
}
