package app.config;

import java.util.HashSet;

/** Upload strategy of the typed-word statistics. */
public final class WordConfig extends StatConfig {

    public static final WordConfig instance = new WordConfig();

    /** Records kept under one id before a new id is started. */
    public int maxCount = 1000;

    /** Records buffered in memory before they are written. */
    public int memLines = 100;

    /** Word records sent per day at most. */
    public int sizeThreshold = 10000;

    /** What is collected ("word", ...). */
    public HashSet<String> content = new HashSet<>();

    public WordConfig() {
        super("word", 3600000);
    }
}
