// Stand-in for Firebase datatransport (runtime.util.PriorityMapping) under its R8 name: priorities stored as numbers.
package priorities;

import transportapi.Priority;

public final class PriorityMapping {
    public static Priority valueOf(int value) {
        Priority[] all = Priority.values();
        return value >= 0 && value < all.length ? all[value] : Priority.DEFAULT;
    }

    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
