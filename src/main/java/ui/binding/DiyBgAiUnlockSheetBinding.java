/*
 * Binds the views of a sheet built from the fragment_diy_bg_ai_unlock_sheet layout: an ad
 * container, several cards, buttons, image views, titles and progress indicators. inflate builds
 * the view tree, then looks up each required child by ID in a fixed order inside a labelled block;
 * the first lookup that returns null leaves the block and turns its ID into an error. When every
 * lookup succeeds, the found views and a nested DownloadProgressBinding go to the constructor,
 * which stores them in final fields. getRoot returns the LinearLayoutCompat root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.ui.weiget.CenterTextLayout;
import com.bralerix.widget.RatioCardView;
import com.bralerix.widget.RatioRelativeLayout;

public final class DiyBgAiUnlockSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final AppCompatButton btnApply;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final AppCompatButton btnRetry;

    @NonNull
    public final CenterTextLayout btnUnlockAd;

    @NonNull
    public final RatioCardView cardCenter;

    @NonNull
    public final RatioCardView cardFail;

    @NonNull
    public final RatioRelativeLayout cardStart;

    @NonNull
    public final RatioCardView cardSuccess;

    @NonNull
    public final AppCompatImageView ivCenter;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivDemo;

    @NonNull
    public final AppCompatImageView ivEnd;

    @NonNull
    public final AppCompatImageView ivOriginal;

    @NonNull
    public final AppCompatImageView ivOriginalCenter;

    @NonNull
    public final AppCompatImageView ivOriginalFail;

    @NonNull
    public final AppCompatImageView ivResult;

    @NonNull
    public final LinearLayout llUnlockContent;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Holds a binding rather than a view: it is built from the view found under the
     * progressLoading ID, and its contents are reached through its own fields.
     */
    @NonNull
    public final DownloadProgressBinding progressLoading;

    @NonNull
    public final AppCompatTextView tvDemoTitle;

    @NonNull
    public final AppCompatTextView tvUnlockTitle;

    /**
     * This constructor only stores references and does no lookup, so building the binding directly
     * skips the missing-view checks that inflate performs. Many parameters share
     * AppCompatImageView or RatioCardView, so argument order must follow field order exactly.
     */
    public DiyBgAiUnlockSheetBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AdContainerView adContainer,
            @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnNext,
            @NonNull AppCompatButton btnRetry, @NonNull CenterTextLayout btnUnlockAd,
            @NonNull RatioCardView cardCenter, @NonNull RatioCardView cardFail,
            @NonNull RatioRelativeLayout cardStart, @NonNull RatioCardView cardSuccess,
            @NonNull AppCompatImageView ivCenter, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivDemo, @NonNull AppCompatImageView ivEnd,
            @NonNull AppCompatImageView ivOriginal, @NonNull AppCompatImageView ivOriginalCenter,
            @NonNull AppCompatImageView ivOriginalFail, @NonNull AppCompatImageView ivResult,
            @NonNull LinearLayout llUnlockContent,
            @NonNull ProgressBar progressBar, @NonNull DownloadProgressBinding progressLoading,
            @NonNull AppCompatTextView tvDemoTitle, @NonNull AppCompatTextView tvUnlockTitle) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnApply = btnApply;
        this.btnNext = btnNext;
        this.btnRetry = btnRetry;
        this.btnUnlockAd = btnUnlockAd;
        this.cardCenter = cardCenter;
        this.cardFail = cardFail;
        this.cardStart = cardStart;
        this.cardSuccess = cardSuccess;
        this.ivCenter = ivCenter;
        this.ivClose = ivClose;
        this.ivDemo = ivDemo;
        this.ivEnd = ivEnd;
        this.ivOriginal = ivOriginal;
        this.ivOriginalCenter = ivOriginalCenter;
        this.ivOriginalFail = ivOriginalFail;
        this.ivResult = ivResult;
        this.llUnlockContent = llUnlockContent;
        this.progressBar = progressBar;
        this.progressLoading = progressLoading;
        this.tvDemoTitle = tvDemoTitle;
        this.tvUnlockTitle = tvUnlockTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * inflate never attaches the root. parent only supplies layout parameters for the root, so the
     * caller must add getRoot to a container itself. If a required child is absent, inflate throws
     * NullPointerException naming that resource.
     */
    @NonNull
    public static DiyBgAiUnlockSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_diy_bg_ai_unlock_sheet, parent, false);
        // id is declared outside the block so the code after the block still knows which lookup
        // failed. Each step overwrites id before its search.
        int id;
        // The labelled block works as a forward jump. The success path returns from inside it, so
        // control reaches the code after the block only through a break, that is, only when a view
        // was missing.
        missingId: {
            id = R.id.adContainer;
            // findChildViewById searches the views below rootView and returns null when none has
            // the ID. The result is assigned with the declared type, so a view of another class
            // carrying this ID fails with ClassCastException here rather than with the
            // missing-view error.
            AdContainerView adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                // The first absent view stops the search and later lookups do not run, so the
                // error names only that view even if several are missing.
                break missingId;
            }

            id = R.id.btnApply;
            AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btnNext;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.btnUnlockAd;
            CenterTextLayout btnUnlockAd = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlockAd == null) {
                break missingId;
            }

            id = R.id.cardCenter;
            RatioCardView cardCenter = ViewBindings.findChildViewById(rootView, id);
            if (cardCenter == null) {
                break missingId;
            }

            id = R.id.cardFail;
            RatioCardView cardFail = ViewBindings.findChildViewById(rootView, id);
            if (cardFail == null) {
                break missingId;
            }

            id = R.id.cardStart;
            RatioRelativeLayout cardStart = ViewBindings.findChildViewById(rootView, id);
            if (cardStart == null) {
                break missingId;
            }

            id = R.id.cardSuccess;
            RatioCardView cardSuccess = ViewBindings.findChildViewById(rootView, id);
            if (cardSuccess == null) {
                break missingId;
            }

            id = R.id.ivCenter;
            AppCompatImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivCenter == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivDemo;
            AppCompatImageView ivDemo = ViewBindings.findChildViewById(rootView, id);
            if (ivDemo == null) {
                break missingId;
            }

            id = R.id.ivEnd;
            AppCompatImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivEnd == null) {
                break missingId;
            }

            id = R.id.ivOriginal;
            AppCompatImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginal == null) {
                break missingId;
            }

            id = R.id.ivOriginalCenter;
            AppCompatImageView ivOriginalCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginalCenter == null) {
                break missingId;
            }

            id = R.id.ivOriginalFail;
            AppCompatImageView ivOriginalFail = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginalFail == null) {
                break missingId;
            }

            id = R.id.ivResult;
            AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.ivStart;
            AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
            if (ivStart == null) {
                break missingId;
            }

            id = R.id.llUnlockContent;
            LinearLayout llUnlockContent = ViewBindings.findChildViewById(rootView, id);
            if (llUnlockContent == null) {
                break missingId;
            }

            id = R.id.lottieGenerating;
            LottieAnimationView lottieGenerating = ViewBindings.findChildViewById(rootView, id);
            if (lottieGenerating == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressLoading;
            // The view is typed as plain View and handed whole to DownloadProgressBinding.bind.
            // The constructor receives the nested binding that bind returns, not this view.
            View progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }
            // This runs only after the null check above, so bind never receives null.
            DownloadProgressBinding binding_progressLoading = DownloadProgressBinding.bind(progressLoading);

            id = R.id.tvDemoTitle;
            AppCompatTextView tvDemoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDemoTitle == null) {
                break missingId;
            }

            id = R.id.tvUnlockTitle;
            AppCompatTextView tvUnlockTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat because the constructor needs that type. If
            // the layout's outermost element were another class, this cast would throw
            // ClassCastException. The arguments follow the constructor's parameter order.
            return new DiyBgAiUnlockSheetBinding((LinearLayoutCompat) rootView, adContainer,
                    btnApply, btnNext, btnRetry, btnUnlockAd, cardCenter, cardFail, cardStart,
                    cardSuccess, ivCenter, ivClose, ivDemo, ivEnd, ivOriginal, ivOriginalCenter,
                    ivOriginalFail, ivResult, llUnlockContent, progressBar, binding_progressLoading,
                    tvDemoTitle, tvUnlockTitle);
        }
        // This line is reached only after a break, and id still holds the ID of the failed lookup.
        // getResourceName turns that ID into its package:type/name form; for example, a missing
        // btnRetry gives a name ending in id/btnRetry.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view is reported as NullPointerException. Nothing here
        // catches it, so it propagates to whoever called inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
