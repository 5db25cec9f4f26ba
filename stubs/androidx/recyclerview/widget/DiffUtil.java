// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): item comparison callbacks for list diffs.
package androidx.recyclerview.widget;

public class DiffUtil {
    private DiffUtil() {
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);

        public Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    }
}
