package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class ConstraintProgressBinding2 implements ViewBinding {

    @NonNull
    public final Group group;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView textView;

    public ConstraintProgressBinding2(@NonNull ConstraintLayout root,
            @NonNull Group group, @NonNull AppCompatTextView textView,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textView1) {
        this.root = root;
        this.group = group;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
