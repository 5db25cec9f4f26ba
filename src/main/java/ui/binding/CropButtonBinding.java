package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lyft.android.scissors.CropBorderView;

public final class CropButtonBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final CropBorderView cropBorderView;

    @NonNull
    public final FrameLayout root;

    public CropButtonBinding(@NonNull FrameLayout root, @NonNull AppCompatButton button,
            @NonNull CropBorderView cropBorderView) {
        this.root = root;
        this.button = button;
        this.cropBorderView = cropBorderView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
