/*
 * View holder for an expandable item that extends BaseItemHolder rather than
 * RecyclerView.ViewHolder directly. The constructor passes itemView to the superclass first. It
 * then resolves the title, indicator, sync and divider views and the outer and inner containers by
 * id, keeping them in public fields for binding code.
 */
package app.theme.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.widget.ExpandableItemIndicator;

import recycler.BaseItemHolder;

public final class ExpandableThemeHolder extends BaseItemHolder {

    public LinearLayout container;
    public AppCompatTextView titleText;
    public ExpandableItemIndicator indicator;
    public TextView syncText;
    public View syncIcon, divider;
    public View contentContainer;

    public ExpandableThemeHolder(View itemView) {
        super(itemView);

        // findViewById returns null for any id the inflated layout lacks, which leaves that field
        // null.
        container = itemView.findViewById(R.id.container);
        titleText = itemView.findViewById(R.id.text_title);
        indicator = itemView.findViewById(R.id.indicator);
        syncText = itemView.findViewById(R.id.tv_sync);
        syncIcon = itemView.findViewById(R.id.iv_sync);
        divider = itemView.findViewById(R.id.view_divider);
        contentContainer = itemView.findViewById(R.id.ll_container);
    }
}
