/*
 * Inflates the crop dialog layout and binds its confirm button and crop border. inflate delegates
 * to bind, which checks each required child in turn before building the holder.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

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

  /**
   * Inflates with no parent, so no layout parameters are generated for the root from its XML
   * attributes.
   */
  @NonNull
  public static CropDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.crop_dialog, null, false));
  }

  @NonNull
  public static CropDialogBinding bind(@NonNull View rootView) {
    // The button is checked first, so when both views are missing the exception names the confirm
    // button's id.
    AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
    if (confirmButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.confirmButton)));
    }
    CropBorderView cropBorder = ViewBindings.findChildViewById(rootView, R.id.cropBorder);
    if (cropBorder == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cropBorder)));
    }
    // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
    return new CropDialogBinding((FrameLayout) rootView, confirmButton, cropBorder);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
