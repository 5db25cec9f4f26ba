package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The base of the app's list view holders. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
