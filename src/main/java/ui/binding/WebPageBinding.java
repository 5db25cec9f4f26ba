/*
 * Holds a RelativeLayout root with an icon, a container, subtitle and title texts, a ProgressBar
 * and a LollipopFixedWebView, all given to the constructor already located.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.LollipopFixedWebView;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ProgressBar progress;

    /**
     * An AppCompatTextView, while subtitle is a plain TextView, so title exposes AppCompat methods
     * that subtitle lacks without a cast.
     */
    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final LollipopFixedWebView webView;

    public WebPageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView icon, @NonNull LinearLayoutCompat container,
            @NonNull TextView subtitle, @NonNull ProgressBar progress,
            @NonNull AppCompatTextView title, @NonNull LollipopFixedWebView webView) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.subtitle = subtitle;
        this.progress = progress;
        this.title = title;
        this.webView = webView;
    }

    /**
     * Narrows the return type to RelativeLayout as a covariant override of the ViewBinding method,
     * so callers holding this type get the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
