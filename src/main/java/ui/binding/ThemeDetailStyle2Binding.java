package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class ThemeDetailStyle2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final AppCompatImageView ivClose;
  @NonNull
  public final AppCompatImageView ivPreview;
  @NonNull
  public final ProgressBar pbDownload;
  @NonNull
  public final ProgressBar pbLoading;
  @NonNull
  public final RecyclerView rvThemes;
  @NonNull
  public final AppCompatTextView tvAction;
  @NonNull
  public final AppCompatTextView tvName;

  public ThemeDetailStyle2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivPreview,
      @NonNull ProgressBar pbDownload,
      @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvThemes,
      @NonNull AppCompatTextView tvAction,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPreview = ivPreview;
    this.pbDownload = pbDownload;
    this.pbLoading = pbLoading;
    this.rvThemes = rvThemes;
    this.tvAction = tvAction;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeDetailStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_theme_detail_style2, null, false));
  }

  @NonNull
  public static ThemeDetailStyle2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }
      id = R.id.pbDownload;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }
      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }
      id = R.id.rvThemes;
      RecyclerView rvThemes = ViewBindings.findChildViewById(rootView, id);
      if (rvThemes == null) {
        break missingId;
      }
      id = R.id.tvAction;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }
      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      return new ThemeDetailStyle2Binding((LinearLayout) rootView, ivClose, ivPreview, pbDownload, pbLoading, rvThemes, tvAction, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
