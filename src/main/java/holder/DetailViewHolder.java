package holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;

/** A text face of a pack's page. */
public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public DetailViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.tvEmoticon);
    }
}
