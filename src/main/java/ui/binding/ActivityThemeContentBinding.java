package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.zombie.skull.R;

/**
 * The theme content page: preview, designer, download state blocks and the download/apply
 * buttons; the page's clicks, progress and button states are set through it.
 */
public final class ActivityThemeContentBinding implements ViewBinding {
  private static final int[] CLICKABLE = {R.id.iv_theme_content_close, R.id.view_ad_unlock, R.id.tv_theme_download,
      R.id.tv_theme_apply, R.id.iv_theme_share, R.id.iv_author_avatar, R.id.tv_author_name, R.id.image_preview};

  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final AppCompatImageView themeImage;
  @NonNull
  public final AppCompatImageView designerAvatar;
  @NonNull
  public final AppCompatTextView designerLabel;
  @NonNull
  public final AppCompatTextView designerName;
  @NonNull
  public final AppCompatTextView downloadSize;
  @NonNull
  public final View downloadDoneView;
  @NonNull
  public final View previewLayout;
  @NonNull
  public final View progressLayout;
  @NonNull
  public final View pendingLayout;
  @NonNull
  public final View downloadingLayout;
  @NonNull
  public final View retryLayout;
  @NonNull
  public final ProgressBar downloadProgress;
  @NonNull
  public final AppCompatTextView downloadProgressText;
  @NonNull
  public final AppCompatTextView downloadButton;
  @NonNull
  public final AppCompatTextView applyButton;

  private View.OnClickListener clickListener;
  private int count;
  private String title;

  private ActivityThemeContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    themeImage = rootView.findViewById(R.id.image_preview);
    designerAvatar = rootView.findViewById(R.id.iv_author_avatar);
    designerLabel = rootView.findViewById(R.id.designerLabel);
    designerName = rootView.findViewById(R.id.tv_author_name);
    downloadSize = rootView.findViewById(R.id.downloadSize);
    downloadDoneView = rootView.findViewById(R.id.downloadDoneView);
    previewLayout = rootView.findViewById(R.id.previewLayout);
    progressLayout = rootView.findViewById(R.id.progressLayout);
    pendingLayout = rootView.findViewById(R.id.pendingLayout);
    downloadingLayout = rootView.findViewById(R.id.downloadingLayout);
    retryLayout = rootView.findViewById(R.id.retryLayout);
    downloadProgress = rootView.findViewById(R.id.downloadProgress);
    downloadProgressText = rootView.findViewById(R.id.downloadProgressText);
    downloadButton = rootView.findViewById(R.id.tv_theme_download);
    applyButton = rootView.findViewById(R.id.tv_theme_apply);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityThemeContentBinding((LinearLayout) inflater.inflate(R.layout.activity_theme_content, null, false));
  }

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /** The page's click handler, set on all its buttons. */
  public void setClickListener(View.OnClickListener listener) {
    clickListener = listener;
    for (int id : CLICKABLE) {
      rootView.findViewById(id).setOnClickListener(listener);
    }
  }

  public int getCount() {
    return count;
  }

  /** The download progress shown, in percent. */
  public void setCount(int count) {
    this.count = count;
    setProgress(count);
  }

  public String getTitle() {
    return title;
  }

  /** The download progress text. */
  public void setTitle(String title) {
    this.title = title;
    setProgressText(title);
  }

  public void setProgress(int progress) {
    downloadProgress.setProgress(progress);
  }

  public void setProgressText(String text) {
    downloadProgressText.setText(text);
  }

  public void setShowDownload(boolean show) {
    downloadButton.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  public void setShowApply(boolean show) {
    applyButton.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  public void setButtonEnabled(boolean enabled) {
    applyButton.setEnabled(enabled);
  }
}
