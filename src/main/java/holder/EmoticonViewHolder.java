package holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;

/** A text-face pack row: picture, title, add button and (on the user's list) delete button. */
public final class EmoticonViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView actionButton;
    public final ImageView deleteButton;

    public EmoticonViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.ivEmoticon);
        titleView = itemView.findViewById(R.id.tvEmoticonTitle);
        actionButton = itemView.findViewById(R.id.tvEmoticonAction);
        deleteButton = itemView.findViewById(R.id.ivEmoticonDelete);
    }
}
