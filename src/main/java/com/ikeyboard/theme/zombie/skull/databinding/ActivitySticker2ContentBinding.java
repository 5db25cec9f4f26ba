package com.ikeyboard.theme.zombie.skull.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.zombie.skull.R;

/** Binding of activity_sticker2_content: the pack's header, its stickers and the add button with its progress. */
public final class ActivitySticker2ContentBinding implements ViewBinding {
  @NonNull public final LinearLayout contentLayout;
  @NonNull public final ImageView avatarImage;
  @NonNull public final TextView titleText;
  @NonNull public final ProgressBar titleLoadingView;
  @NonNull public final FrameLayout stickerContainer;
  @NonNull public final RecyclerView stickerList;
  @NonNull public final FrameLayout actionButton;
  @NonNull public final Button installButton;
  @NonNull public final Button shareButton;
  @NonNull public final Button enableKeyboardButton;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView progressText;
  @NonNull public final ImageView completeView;
  public boolean added;

  private ActivitySticker2ContentBinding(@NonNull View root) {
    contentLayout = (LinearLayout) root;
    avatarImage = root.findViewById(R.id.avatarImage);
    titleText = root.findViewById(R.id.titleText);
    titleLoadingView = root.findViewById(R.id.titleLoadingView);
    stickerContainer = root.findViewById(R.id.stickerContainer);
    stickerList = root.findViewById(R.id.stickerList);
    actionButton = root.findViewById(R.id.actionButton);
    installButton = root.findViewById(R.id.installButton);
    shareButton = root.findViewById(R.id.shareButton);
    enableKeyboardButton = root.findViewById(R.id.enableKeyboardButton);
    progressBar = root.findViewById(R.id.progressBar);
    progressText = root.findViewById(R.id.progressText);
    completeView = root.findViewById(R.id.completeView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return contentLayout;
  }

  /** Download progress (0..100): the bar shows in place of the add button until it is full. */
  public void setProgress(int progress) {
    progressBar.setProgress(progress);
    progressBar.setVisibility(progress > 0 && progress < 100 ? View.VISIBLE : View.GONE);
    installButton.setEnabled(progress <= 0 || progress >= 100);
  }

  public void setProgressText(String text) {
    progressText.setText(text);
    progressText.setVisibility(progressBar.getVisibility());
  }

  /** Whether the pack is added: its add button no longer takes taps. */
  public void setAdded(boolean added) {
    this.added = added;
    installButton.setEnabled(!added);
  }

  @NonNull
  public static ActivitySticker2ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivitySticker2ContentBinding(inflater.inflate(R.layout.activity_sticker2_content, null, false));
  }
}
