/*
 * Follows one effect download for one list row. It shows the row's progress layout when asked,
 * hides it when the task ends or yields a result, and hands a ButtonEffectItem result to the
 * adapter to apply.
 */
package app.diy;

import android.view.View;

import download.TaskCallback;
import com.quaberia.diy.theme.res.effect.ButtonEffectItem;
import ui.theme.holder.BeItemViewHolder;

public final class ButtonEffectDownloadCallback extends TaskCallback {

    public final ButtonEffectAdapter  owner;
    public final BeItemViewHolder     holder;

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd() {
        View progress = holder.progressLayout;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResult(Object item) {
        View progress = holder.progressLayout;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (item instanceof ButtonEffectItem) {
            owner.applyEffect((ButtonEffectItem) item);
        }
    }

    public final void showProgress() {
        View progress = holder.progressLayout;
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    public ButtonEffectDownloadCallback(ButtonEffectAdapter owner, BeItemViewHolder holder) {
        super();
        this.owner     =  owner;
        this.holder    =  holder;
    }
}
