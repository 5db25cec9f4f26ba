/*
 * Contract that a RecyclerView adapter delegates to for a two-level list of groups and their
 * children. Counts and stable ids describe the data. The create methods build holders for children
 * and for a footer. The bind methods fill holders by group and child position, and onStart and
 * onStop are lifecycle hooks.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ExpandableItemAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> {

    int getGroupCount();

    boolean canMoveChild(GVH vh,int groupPosition,int childPosition,int toGroupPosition, boolean canDrop);

    int getChildCount(int groupPosition);

    /*
    * 数据获取
    * */
    long getGroupId(int groupPosition);
    long getChildId(int groupPosition, int childPosition);
    int getSectionCount();

    /*
    * 试图数据类型自定义
    * */
    int getGroupViewType(int groupPosition);
    /*
    * Holder创建
    * */
    CVH createChildViewHolder(ViewGroup parent, int viewType);
    /*
    * 自定义页面底部Holder
    * */
    RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent);
    /*
    * Holder绑定数据
    * */
    void bindGroupViewHolder(GVH holder, int flatPosition, int groupPosition);
    /**
     * Takes a plain ViewHolder rather than CVH, so an implementation must cast the holder to reach
     * child-specific fields.
     */
    void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);
    void onStart();
    void onStop();
}
