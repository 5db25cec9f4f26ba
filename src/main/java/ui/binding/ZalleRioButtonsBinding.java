package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.themes.group.zallerio.RalveTraZalleRioLayout;
import com.bralerix.ui.weiget.CenterTextLayout;

public final class ZalleRioButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CenterTextLayout buttonDownload;

    @NonNull
    public final AppCompatButton buttonLeft;

    @NonNull
    public final AppCompatButton buttonRight;

    @NonNull
    public final RalveTraZalleRioLayout clFont;

    @NonNull
    public final DownloadProgressTextBinding progressLayout;

    public ZalleRioButtonsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonLeft, @NonNull AppCompatButton buttonRight,
            @NonNull CenterTextLayout buttonDownload, @NonNull RalveTraZalleRioLayout clFont,
            @NonNull DownloadProgressTextBinding progressLayout) {
        this.rootView = rootView;
        this.buttonDownload = buttonDownload;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.clFont = clFont;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
