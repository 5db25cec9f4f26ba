package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lyft.android.scissors.CropBorderView;

public final class CropDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final CropBorderView cropBorder;

  public CropDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton confirmButton,
      @NonNull CropBorderView cropBorder) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cropBorder = cropBorder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
