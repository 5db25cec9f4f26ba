/*
 * View holder for the create item; its constructor attaches a CreateClickListener, so tapping
 * anywhere on the item view starts CreateThemeActivity.
 */
package app.theme.create;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CreateThemeHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE_CREATE = 0;

    public CreateThemeHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new CreateClickListener());
    }
}
