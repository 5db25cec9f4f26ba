/*
 * Groups the views of a LinearLayoutCompat-rooted panel: a button, an image, title and subtitle
 * texts, a list, a content LinearLayout, a frame, and a nested LoadingStatusBinding held as
 * header. Construction only stores the parts, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * A nested binding for an included layout, so its views are reached through this object rather
     * than as direct fields here.
     */
    @NonNull
    public final LoadingStatusBinding header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameter order differs from field order, with frame and imageView coming before content.
     * The two text views also share a type, so match arguments by position with care.
     */
    public ListPanelBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton button,
            @NonNull FrameLayout frame, @NonNull AppCompatImageView imageView,
            @NonNull LinearLayout content, @NonNull LoadingStatusBinding header,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.button = button;
        this.content = content;
        this.frame = frame;
        this.imageView = imageView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
