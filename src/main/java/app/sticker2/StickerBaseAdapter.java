package app.sticker2;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.AbstractExpandableItemAdapter;

import java.util.ArrayList;

/**
 * Expandable adapter of named groups: {@link #groups} holds the type of each group shown (an index into the
 * group names), each group's header shows its name and expands into the children the subclass binds.
 */
public abstract class StickerBaseAdapter extends AbstractExpandableItemAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder> {

    public final String[] groupNames;

    public final ArrayList<Integer> groups = new ArrayList<>();

    public StickerBaseAdapter(String[] groupNames) {
        this.groupNames = groupNames;
    }

    public int getGroupType(int groupPosition) {
        return groupPosition < groups.size() ? groups.get(groupPosition) : 0;
    }

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getGroupType(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return ((long) getGroupType(groupPosition) << 32) | childPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(parent.getContext());
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(title) {
        };
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int viewType) {
        int type = getGroupType(groupPosition);
        ((TextView) holder.itemView).setText(type < groupNames.length ? groupNames[type] : "");
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType) {
        onBindChildViewHolder(holder, groupPosition, childPosition);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerView.ViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        return true;
    }
}
