package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class KeyboardSoundTryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView bgIV;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final SeekBar volumeBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView actionText;

    public KeyboardSoundTryBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView bgIV, @NonNull Toolbar toolbar,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText, @NonNull SeekBar volumeBar,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.bgIV = bgIV;
        this.toolbar = toolbar;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.volumeBar = volumeBar;
        this.progressBar = progressBar;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardSoundTryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardSoundTryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_keyboard_sound_try, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardSoundTryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bgIV;
            AppCompatImageView bgIV = ViewBindings.findChildViewById(rootView, id);
            if (bgIV == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.volumeBar;
            SeekBar volumeBar = ViewBindings.findChildViewById(rootView, id);
            if (volumeBar == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.actionText;
            AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            return new KeyboardSoundTryBinding((FrameLayout) rootView, bgIV, toolbar, iconImage, titleText, volumeBar, progressBar, actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
