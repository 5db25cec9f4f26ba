// Stand-in for advrecyclerview (com.h6ah4i.android.widget.advrecyclerview): ExpandableItemViewHolder under the
// shortened name, the type of the holders an expandable adapter binds.
package q9;

public interface b_2 {
}
