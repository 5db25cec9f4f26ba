/*
 * Pairs a FrameLayout root with the ad container view it holds, both stored once by the
 * constructor; getRoot returns the frame so callers attach it while reaching the ad slot through
 * adContainerView.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;

public final class FrameAdBinding implements ViewBinding {

    @NonNull
    public final AdContainerView adContainerView;

    @NonNull
    public final FrameLayout root;

    public FrameAdBinding(@NonNull FrameLayout root, @NonNull AdContainerView adContainerView) {
        this.root = root;
        this.adContainerView = adContainerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
