package widget;

import java.util.ArrayDeque;

/** The words the user typed or picked lately (newest last), for keyword-based content. */
public final class CombinedCollector {
    private static final int MAX = 50;
    public static final ArrayDeque<String> keywords = new ArrayDeque<>();

    public static synchronized void collect(String word) {
        if (word == null || word.trim().isEmpty()) {
            return;
        }
        keywords.remove(word);
        keywords.addLast(word);
        while (keywords.size() > MAX) {
            keywords.removeFirst();
        }
    }
}
