// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): an Adapter over a submitted list that
// compares each new list with the shown one through its DiffUtil.ItemCallback and notifies only what changed.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> mDiffCallback;
    private List<T> mList;
    private List<T> mReadOnlyList = Collections.emptyList();

    protected ListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        mDiffCallback = diffCallback;
    }

    public void submitList(List<T> list) {
        submitList(list, null);
    }

    public void submitList(List<T> list, Runnable commitCallback) {
        if (list == mList) {
            if (commitCallback != null) commitCallback.run();
            return;
        }
        List<T> previous = mReadOnlyList;
        List<T> old = mList;
        mList = list;
        // Kept modifiable: callers replace entries in place before notifying them.
        mReadOnlyList = list == null ? Collections.<T>emptyList() : list;
        if (old == null || old.isEmpty() || list == null || list.isEmpty()) {
            int oldSize = old == null ? 0 : old.size();
            if (oldSize > 0) notifyItemRangeRemoved(0, oldSize);
            if (list != null && !list.isEmpty()) notifyItemRangeInserted(0, list.size());
        } else {
            dispatchDiff(new ArrayList<>(old), list);
        }
        onCurrentListChanged(previous, mReadOnlyList);
        if (commitCallback != null) commitCallback.run();
    }

    private void dispatchDiff(List<T> old, List<T> now) {
        boolean sameItems = old.size() == now.size();
        for (int i = 0; sameItems && i < old.size(); i++) {
            T a = old.get(i), b = now.get(i);
            sameItems = a == null || b == null ? a == b : mDiffCallback.areItemsTheSame(a, b);
        }
        if (!sameItems) {
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < old.size(); i++) {
            T a = old.get(i), b = now.get(i);
            if (a != null && b != null && !mDiffCallback.areContentsTheSame(a, b)) {
                notifyItemChanged(i, mDiffCallback.getChangePayload(a, b));
            }
        }
    }

    public List<T> getCurrentList() {
        return mReadOnlyList;
    }

    protected T getItem(int position) {
        return mReadOnlyList.get(position);
    }

    @Override
    public int getItemCount() {
        return mReadOnlyList.size();
    }

    public void onCurrentListChanged(List<T> previousList, List<T> currentList) {
    }
}
