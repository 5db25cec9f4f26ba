/*
 * Binds an unlock dialog whose LinearLayout root holds an ad container, an unlock button, download
 * and unlock frames, two progress bars and three text views. inflate is the only method that finds
 * views. It inflates the dialog layout against the given parent without attaching, then walks
 * nested null checks in a fixed order, updating missingId before each lookup so a failure names
 * the exact view. The constructor simply stores what it is given, and getRoot returns the
 * LinearLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.ui.weiget.CenterTextLayout;

public final class ThemeUnlockDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final FrameLayout flDownload;
    @NonNull
    public final ProgressBar downloadProgress;
    @NonNull
    public final AppCompatTextView downloadPercentText;
    @NonNull
    public final CenterTextLayout btnUnlock;
    @NonNull
    public final FrameLayout flUnlock;
    @NonNull
    public final AdContainerView adContainer;
    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Parameters are ordered by view type rather than by field order, so positional calls must
     * follow this list.
     */
    public ThemeUnlockDialogBinding(@NonNull LinearLayout rootView, @NonNull AdContainerView adContainer,
            @NonNull CenterTextLayout btnUnlock,
            @NonNull FrameLayout flDownload, @NonNull FrameLayout flUnlock, @NonNull ProgressBar loadingBar,
            @NonNull ProgressBar downloadProgress,
            @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView downloadPercentText,
            @NonNull AppCompatTextView statusText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnUnlock = btnUnlock;
        this.flDownload = flDownload;
        this.flUnlock = flUnlock;
        this.loadingBar = loadingBar;
        this.downloadProgress = downloadProgress;
        this.actionText = actionText;
        this.downloadPercentText = downloadPercentText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ThemeUnlockDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent may be null; when given, it only supplies layout params and the view is never
        // attached, so adding it is left to the caller.
        View rootView = inflater.inflate(R.layout.dialog_theme_unlock, parent, false);
        // Tracks the id of the view being looked up, for the error message
        int missingId = R.id.adContainer;
        AdContainerView adContainer = (AdContainerView)ViewBindings.findChildViewById(rootView, R.id.adContainer);
        // Each success nests one level deeper; any null skips every remaining level and falls
        // through to the throw at the end.
        if (adContainer != null) {
            // Updated before each lookup, so whenever a lookup returns null this already names
            // that view.
            missingId = R.id.btnUnlock;
            CenterTextLayout btnUnlock = (CenterTextLayout)ViewBindings.findChildViewById(rootView, R.id.btnUnlock);
            if (btnUnlock != null) {
                missingId = R.id.flDownload;
                FrameLayout flDownload = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.flDownload);
                if (flDownload != null) {
                    missingId = R.id.flUnlock;
                    FrameLayout flUnlock = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.flUnlock);
                    if (flUnlock != null) {
                        missingId = R.id.loadingBar;
                        ProgressBar loadingBar = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.loadingBar);
                        if (loadingBar != null) {
                            missingId = R.id.pbDownloadPercent;
                            // Field names differ from ids from here on: pbDownloadPercent becomes
                            // downloadProgress, and tvAction, tvDownloadPercent and tvStatus
                            // become actionText, downloadPercentText and statusText.
                            ProgressBar downloadProgress = (ProgressBar)ViewBindings.findChildViewById(rootView,
                                    R.id.pbDownloadPercent);
                            if (downloadProgress != null) {
                                missingId = R.id.tvAction;
                                AppCompatTextView actionText = (AppCompatTextView)ViewBindings.findChildViewById(rootView,
                                        R.id.tvAction);
                                if (actionText != null) {
                                    missingId = R.id.tvDownloadPercent;
                                    AppCompatTextView downloadPercentText = (AppCompatTextView)ViewBindings.findChildViewById(rootView,
                                            R.id.tvDownloadPercent);
                                    if (downloadPercentText != null) {
                                        missingId = R.id.tvStatus;
                                        AppCompatTextView statusText = (AppCompatTextView)ViewBindings.findChildViewById(rootView,
                                                R.id.tvStatus);
                                        if (statusText != null) {
                                            // The cast requires the dialog layout's root element
                                            // to be a LinearLayout.
                                            return new ThemeUnlockDialogBinding((LinearLayout)rootView, adContainer, btnUnlock,
                                                    flDownload, flUnlock, loadingBar, downloadProgress, actionText,
                                                    downloadPercentText, statusText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if btnUnlock is absent, missingId was set to R.id.btnUnlock just before that
        // lookup, so the message ends with its full resource name.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
