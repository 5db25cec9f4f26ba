// Stand-in for RecyclerView (androidx.recyclerview): its ViewHolder under the short name the app's item holders extend.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemHolder extends RecyclerView.ViewHolder implements q9.b_2 {
    public BaseItemHolder(View itemView) {
        super(itemView);
    }
}
