/*
 * Holds direct references to an icon and a seek bar inside an already inflated view, so callers
 * skip repeated ID lookups. bind performs the lookups once and either returns a complete holder or
 * throws, naming the first absent view.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class ActionSeekBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatSeekBar seekBar;

  public ActionSeekBarBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatSeekBar seekBar) {
    this.rootView = rootView;
    this.icon = icon;
    this.seekBar = seekBar;
  }

  @NonNull
  public static ActionSeekBarBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break the exception below
    // reports the missing view. The icon is checked before the seek bar.
    int id;
    missingId: {
      id = R.id.ivAction;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new ActionSeekBarBinding(rootView, icon, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
