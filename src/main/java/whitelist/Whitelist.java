/*
 * Static, mutable list of package names; membership is an exact, case-sensitive List.contains
 * match.
 */
package whitelist;

import java.util.ArrayList;
import java.util.List;

public final class Whitelist {
    public static List<String> whitelist = new ArrayList<>();

    public static boolean isWhitelisted(String packageName) {
        return whitelist.contains(packageName);
    }
}
