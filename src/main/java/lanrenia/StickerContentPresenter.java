/*
 * Inserts a sticker container layout into the host content view on bind and tears it down on
 * unbind by clearing the shared drawable cache, releasing the layout, detaching and cancelling its
 * loader, unregistering its local broadcast receiver and clearing Glide's memory cache. bind
 * passes the intent held at that moment to the layout's constructor. onHide clears that intent, so
 * onShow hides the suggestion hint only when a new intent was assigned in between. onShow
 * refreshes the first page only after the layout has been shown once.
 */
package lanrenia;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bralerix.inputmethod.keyboard.Sticker2ContainerLayout;
import com.bralerix.inputmethod.keyboard.ui.view.fun.FunContainerView;
import com.bralerix.inputmethod.keyboard.ui.view.fun.content.LanreNiaView;
import com.bralerix.widget.bubble.BubbleLayout;

import app.view.holder.ItemBinder;
import app.keyboard.draw.InputViewUtils;
import app.startup2.AppContextHolder;
import loader.StickerLoader;
import sticker.StickerPage;
import sticker.StickerAdapter2;

import java.util.HashMap;

import keystate.KeyHint;

import kotlinx.coroutines.Job;

public final class StickerContentPresenter extends ItemBinder implements FunContainerView.FunPageListener {
    public Sticker2ContainerLayout stickerLayout;
    public Intent intent;

    @Override
    public final void bind(Object model) {
        this.stickerLayout = new Sticker2ContainerLayout(InputViewUtils.getContext(), this.intent);
        // The view target's current view must be a LanreNiaView, or the cast throws
        // ClassCastException.
        LanreNiaView contentView = (LanreNiaView) this.viewTarget.current;
        contentView.addView(this.stickerLayout);
    }

    @Override
    public final void unbind() {
        // The cache is static, so clearing it drops the drawables of every adapter, not only this
        // layout's.
        HashMap<String, HashMap<String, Drawable>> drawableCache = StickerAdapter2.drawableCache;
        if (drawableCache != null) {
            drawableCache.clear();
        }
        if (this.stickerLayout != null) {
            this.stickerLayout.release();
            Sticker2ContainerLayout layout = this.stickerLayout;
            StickerLoader loader = layout.loader;
            if (loader != null) {
                // The callback is nulled before the job is cancelled, so work that is still
                // finishing has no callback left to report to.
                loader.callback = null;
                Job job = loader.job;
                if (job != null) {
                    job.cancel(null);
                }
            }
            if (layout.receiver != null) {
                LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).unregisterReceiver(layout.receiver);
            }
            // Any Throwable from Glide is swallowed, so unbind finishes without propagating an
            // error from this step.
            try {
                Glide.get(layout.getContext().getApplicationContext()).clearMemory();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final void onHide() {
        Sticker2ContainerLayout contentView = this.stickerLayout;
        if (contentView != null) {
            BubbleLayout bubbleLayout = contentView.bubbleLayout;
            // The pending bubble runnable is removed and the bubble dismissed only while it is
            // still showing.
            if (bubbleLayout != null && bubbleLayout.isShowing()) {
                contentView.bubbleLayout.removeCallbacks(contentView.bubbleRunnable);
                contentView.bubbleLayout.dismiss();
            }
        }
        // With the intent cleared, the next onShow skips hiding the hint unless a new intent is
        // set first.
        this.intent = null;
    }

    @Override
    public final void onShow(Bundle bundle) {
        if (this.intent != null) {
            KeyHint suggestionView = InputViewUtils.getSuggestionView();
            if (suggestionView != null) {
                suggestionView.showHint = false;
            }
        }
        Sticker2ContainerLayout contentView = this.stickerLayout;
        if (contentView != null) {
            // The first show only sets the flag; each later show refreshes page 0 when that page
            // is a StickerPage.
            if (contentView.shownBefore) {
                Sticker2ContainerLayout.PageAdapter contentAdapter = contentView.pageAdapter;
                if (contentAdapter != null) {
                    View pageView = contentAdapter.getPageView(0);
                    if (pageView != null && pageView instanceof StickerPage) {
                        ((StickerPage) pageView).refresh();
                    }
                }
            }
            contentView.shownBefore = true;
        }
    }
}
