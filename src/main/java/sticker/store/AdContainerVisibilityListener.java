/*
 * Keeps the theme fragment's ad container out of the way of an ad cover. The container is set GONE
 * when a cover shows and VISIBLE again when it hides, and both callbacks do nothing while the
 * container is null or the fragment is hidden.
 */
package sticker.store;

import android.view.View;

import com.bralerix.plugin.ad.AdCoverManager;

public final class AdContainerVisibilityListener extends AdCoverManager.CoverCallbackAdapter {
    public final ThemeLocalFragment themeFragment;

    public AdContainerVisibilityListener(ThemeLocalFragment fragment) {
        this.themeFragment = fragment;
    }

    @Override
    public final void onCoverShow() {
        ThemeLocalFragment fragment = this.themeFragment;
        if (fragment.adContainer != null && !fragment.isHidden()) {
            this.themeFragment.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCoverHide() {
        ThemeLocalFragment fragment = this.themeFragment;
        if (fragment.adContainer != null && !fragment.isHidden()) {
            this.themeFragment.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
