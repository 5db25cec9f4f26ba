package searchengine;

/** The web search engine the keyboard's search bar sends its keyword to: the address the keyword is appended to. */
public final class SearchEngineUtils {
    public static final String DEFAULT_ENGINE = "https://www.google.com/search?q=";

    public static String getCurrentEngine() {
        return DEFAULT_ENGINE;
    }
}
