// Stand-in for advrecyclerview (com.h6ah4i.android.widget.advrecyclerview): WrapperAdapterUtils as some callers name it.
package adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class WrappedAdapters {
    public static RecyclerView.Adapter release(RecyclerView.Adapter adapter) {
        return q9.d_2.b(adapter);
    }
}
