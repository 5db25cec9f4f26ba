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
  public final AppCompatButton fbtn;

  @NonNull
  public final CenterTextLayout llt1;

  @NonNull
  public final CardView ltBtn2Container;

  @NonNull
  public final LinearLayout ltContainer;

  @NonNull
  public final DownloadProgressLayoutBinding ltFreePrime;

  @NonNull
  public final DownloadProgressLayoutBinding ltTheme;

  @NonNull
  public final AppCompatTextView ltTitle;

  @NonNull
  public final AppCompatButton sbtn;

  public ButtonPanelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton fbtn, @NonNull AppCompatButton sbtn,
      @NonNull CenterTextLayout llt1, @NonNull CardView ltBtn2Container,
      @NonNull LinearLayout ltContainer, @NonNull DownloadProgressLayoutBinding ltFreePrime,
      @NonNull DownloadProgressLayoutBinding ltTheme, @NonNull AppCompatTextView ltTitle) {
    this.rootView = rootView;
    this.fbtn = fbtn;
    this.sbtn = sbtn;
    this.llt1 = llt1;
    this.ltBtn2Container = ltBtn2Container;
    this.ltContainer = ltContainer;
    this.ltFreePrime = ltFreePrime;
    this.ltTheme = ltTheme;
    this.ltTitle = ltTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
