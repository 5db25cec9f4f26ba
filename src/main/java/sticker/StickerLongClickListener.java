package sticker;

import android.view.View;

/** Long press on a sticker: its adapter's preview shows the sticker's image. */
public final class StickerLongClickListener implements View.OnLongClickListener {
    public final StickerAdapter2 adapter;
    public final String url;
    public final int position;

    public StickerLongClickListener(StickerAdapter2 adapter, String url, int position) {
        this.adapter = adapter;
        this.url = url;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (adapter.longClickListener == null) {
            return false;
        }
        adapter.longClickListener.showPreview(url, position);
        return true;
    }
}
