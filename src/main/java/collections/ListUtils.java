package collections;

import java.util.List;

/** List helpers of the app. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The element at index, or null when the index is outside the list. */
    public static Object getOrNull(List<?> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
