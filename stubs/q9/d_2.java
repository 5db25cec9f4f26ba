// Stand-in for advrecyclerview (com.h6ah4i.android.widget.advrecyclerview): WrapperAdapterUtils under the
// shortened name; b releases a wrapper adapter (it stops following its wrapped adapter).
package q9;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.b_2;

public final class d_2 {
    public static RecyclerView.Adapter b(RecyclerView.Adapter adapter) {
        if (adapter instanceof b_2) {
            ((b_2) adapter).release();
        }
        return null;
    }
}
