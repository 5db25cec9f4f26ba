/*
 * View holder that keeps the row's SingleThemeView, found by the id item in its constructor, for
 * binding code to use.
 */
package app.theme.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.video.R;
import com.bralerix.widget.SingleThemeView;

public final class SingleThemeHolder extends RecyclerView.ViewHolder {

    public SingleThemeView themeView;

    public SingleThemeHolder(View itemView) {
        super(itemView);
        themeView = itemView.findViewById(R.id.item);
    }
}
