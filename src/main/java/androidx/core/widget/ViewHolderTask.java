package androidx.core.widget;

import android.view.ViewGroup;

import app.dispatch.ClipboardPanelHolder;

/**
 * Merged view task (R8; not AndroidX code): [kind] selects the work run on [target] once its view
 * is laid out.
 */
public final class ViewHolderTask implements Runnable {
    public final Object target;
    public final int kind;

    public ViewHolderTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25: {
                // A clipboard row: its buttons behind the text as tall as the row.
                ClipboardPanelHolder.ClipboardItemHolder holder = (ClipboardPanelHolder.ClipboardItemHolder) target;
                ViewGroup.LayoutParams params = holder.slideView.getLayoutParams();
                int height = holder.row.getHeight();
                if (params != null && height > 0 && params.height != height) {
                    params.height = height;
                    holder.slideView.setLayoutParams(params);
                }
                return;
            }
            default:
        }
    }
}
