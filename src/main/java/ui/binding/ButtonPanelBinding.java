/*
 * Plain holder for a button panel's views: an apply and a download button, an ad-unlock card with
 * its content and title text, and two nested download-progress bindings. No lookup happens here,
 * since whoever constructs it supplies every reference. getRoot returns the LinearLayoutCompat
 * passed as rootView.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.CenterTextLayout;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final CenterTextLayout btnUnlockAd;

  @NonNull
  public final CardView cardUnlockAd;

  @NonNull
  public final LinearLayout llUnlockContent;

  /**
   * Both progress fields have the same binding type, so swapping the two constructor arguments
   * still compiles.
   */
  @NonNull
  public final DownloadProgressBinding progressBarDownload;

  @NonNull
  public final DownloadProgressBinding progressLoading;

  @NonNull
  public final AppCompatTextView tvUnlockTitle;

  @NonNull
  public final AppCompatButton btnDownload;

  /**
   * Argument order differs from field order: btnDownload comes right after btnApply. Both are
   * AppCompatButton, so swapping them compiles silently.
   */
  public ButtonPanelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnDownload,
      @NonNull CenterTextLayout btnUnlockAd, @NonNull CardView cardUnlockAd,
      @NonNull LinearLayout llUnlockContent, @NonNull DownloadProgressBinding progressBarDownload,
      @NonNull DownloadProgressBinding progressLoading, @NonNull AppCompatTextView tvUnlockTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnDownload = btnDownload;
    this.btnUnlockAd = btnUnlockAd;
    this.cardUnlockAd = cardUnlockAd;
    this.llUnlockContent = llUnlockContent;
    this.progressBarDownload = progressBarDownload;
    this.progressLoading = progressLoading;
    this.tvUnlockTitle = tvUnlockTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
