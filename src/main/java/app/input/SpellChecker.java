/*
 * Front end that checks a sentence with an RnnScorer, in two forms: a plain SuggestionResult and a
 * DetailedSpellResult. Each synchronized entry point rejects over-long context, reuses the
 * previous result when text, context and locale repeat, and refuses work under low memory. It then
 * cleans text with per-language character classes before scoring. Scoring splits the sentence (the
 * Thai tokenizer or whitespace), calls predict, then decodeResults into this object's shared
 * 20-slot buffers, then optionally judgeSentence. Both forms share the
 * lastText/lastContext/lastLocale cache fields.
 */
package app.input;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import app.startup2.AppContextHolder;
import app.dictionary.DictionaryFacilitator;
import util.Logger;
import spell.DetailedSpellResult;
import result.SuggestionResult;
import wordbreak.ThaiTokenizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeSet;
import java.util.regex.Pattern;

public final class SpellChecker {
    public static final Pattern NUMBER_PATTERN = Pattern.compile("[+-]*[0-9]+.*[0-9]*\\w*");
    /**
     * Keyed by language code with a "default" entry, the same keying that getForLocale resolves.
     */
    public static final HashMap<String, Pattern> WORD_PATTERNS = new HashMap<>();

    static {
        WORD_PATTERNS.put("en", Pattern.compile("^[A-Za-z][A-Za-z0-9'-]*"));
        WORD_PATTERNS.put("ru", Pattern.compile("^[\u0430-\u044f\u0410-\u042f\u0451\u0401][\u0430-\u044f\u0410-\u042f\u0451\u04010-9'-]*"));
        WORD_PATTERNS.put("default", Pattern.compile("^[a-zA-Z\u00e0-\u017c\u00c0-\u017b][a-zA-Z\u00e0-\u017c\u00c0-\u017b0-9'-]*"));
    }

    /**
     * Wider than RnnScorer's pattern (it adds brackets, quotes, ~ . ? ! *);
     * RnnScorer.judgeSentence uses this one to skip punctuation words.
     */
    public static final Pattern PUNCTUATION_PATTERN = Pattern.compile("[\\(\\)\\\"~.?!,;&:*\\-\\$]+");
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");
    public static final HashMap<String, Pattern> WORD_EXTRACT_PATTERNS;
    public static final HashMap<String, Pattern> TRAILING_SPACE_PATTERNS;
    /**
     * Each value is a negated class of allowed characters. checkSentence replaces every other
     * character with a space, so under "en" "hi#there" becomes "hi there".
     */
    public static final HashMap<String, String> INVALID_CHARS_BY_LANG;

    static {
        WORD_EXTRACT_PATTERNS = new HashMap<>();
        WORD_EXTRACT_PATTERNS.put("en", Pattern.compile("^.*[&#%@\\$]+([A-Za-z][A-Za-z0-9'-]+)$"));
        WORD_EXTRACT_PATTERNS.put("ru", Pattern.compile("^.*[&#%@\\$]+([\u0430-\u044f\u0410-\u042f\u0451\u0401][\u0430-\u044f\u0410-\u042f\u0451\u04010-9'-]+)$"));
        WORD_EXTRACT_PATTERNS.put("default", Pattern.compile("^.*[&#%@\\$]+([a-zA-Z\u00e0-\u017c\u00c0-\u017b][a-zA-Z\u00e0-\u017c\u00c0-\u017b0-9'-]+)$"));

        TRAILING_SPACE_PATTERNS = new HashMap<>();
        TRAILING_SPACE_PATTERNS.put("en", Pattern.compile("^.*[^a-zA-Z] {2,40}$"));
        TRAILING_SPACE_PATTERNS.put("ru", Pattern.compile("^.*[^\u0430-\u044f\u0410-\u042f\u0451\u0401] {2,40}$"));
        TRAILING_SPACE_PATTERNS.put("default", Pattern.compile("^.*[^a-zA-Z\u00e0-\u017c\u00c0-\u017b] {2,40}$"));

        INVALID_CHARS_BY_LANG = new HashMap<>();
        INVALID_CHARS_BY_LANG.put("en", "[^\\sa-zA-Z0-9\\(\\)\\\"~.?!,;&:*\\-\\$']");
        INVALID_CHARS_BY_LANG.put("ar", "[^\\s\u0636\u0635\u062b\u0642\u0641\u063a\u0639\u0647\u062e\u062d\u062c\u0634\u0633\u064a\u0628\u0644\u0627\u062a\u0646\u0645\u0643\u0637\u0630\u0621\u0624\u0631\u0649\u0629\u0648\u0632\u0638\u062f\u0626\u0625\u0623\u0622\u06a8\u06ad\u067e\u06a2\u06a4\u06860-9\\(\\)\\\"~.?!,;&:*\\-\\$']");
        INVALID_CHARS_BY_LANG.put("de", "[^\\sqwertzuiop\u00fcasdfghjkl\u00f6\u00e4yxcvbnm\u00dfQWERTZUIOP\u00dcASDFGHJKL\u00d6\u00c4YXCVBNM\u1e9e0-9\\(\\)\\\"~.?!,;&:*\\-\\$']");
        INVALID_CHARS_BY_LANG.put("fa", "[^\\s\u0621\u0627\u0622\u0623\u0628\u067e\u062a\u062b\u062c\u0686\u062d\u062e\u062f\u0630\u0631\u0632\u0698\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641\u0642\u0643\u06a9\u06af\u0644\u0644\u0627\u0645\u0646\u0648\u0624\u0647\u064a\u06cc\u0649\u06260-9\\(\\)\\\"~.?!,;&:*\\-\\$']");
        INVALID_CHARS_BY_LANG.put("kk", "[^\\s\u0410\u0430\u04d8\u04d9\u0411\u0431\u0412\u0432\u0413\u0433\u0492\u0493\u0414\u0434Ee\u0401\u0451\u0416\u0436\u0417\u0437\u0418\u0438\u0419\u0439\u041a\u043a\u0408\u0458\u041a\u043a\u049a\u049b\u041b\u043b\u041c\u043c\u041d\u043d\u04a2\u04a3\u041e\u043e\u04e8\u04e9\u041f\u043f\u0420\u0440\u0421\u0441\u0422\u0442\u0423\u0443\u04b0\u04b1\u04ae\u04af\u0424\u0444\u0425\u0445\u04ba\u04bb\u0426\u0446\u0427\u0447\u0428\u0448\u0429\u0449\u042a\u044a\u042b\u044b\u0406\u0456\u042c\u044c\u042d\u044d\u042e\u044e\u042f\u044f0-9\\(\\)\\\"~.?!,;&:*\\-\\$']");
        INVALID_CHARS_BY_LANG.put("ru", "[^\\s\u0430-\u044f\u0410-\u042f\u0451\u04010-9\\(\\)\\\"~.?!,;&:*\\-\\$']");
        INVALID_CHARS_BY_LANG.put("uk", "[^\\s\u0410\u0430\u0411\u0431\u0412\u0432\u0413\u0433\u0490\u0491\u0414\u0434\u0415\u0435\u0404\u0454\u0416\u0436\u0417\u0437\u0418\u0438\u0406\u0456\u0407\u0457\u0419\u0439\u041a\u043a\u041b\u043b\u041c\u043c\u041d\u043d\u041e\u043e\u041f\u043f\u0420\u0440\u0421\u0441\u0422\u0442\u0423\u0443\u0424\u0444\u0425\u0445\u0426\u0446\u0427\u0447\u0428\u0448\u0429\u0449\u042c\u044c\u042e\u044e\u042f\u044f0-9\\(\\)\\\"~.?!,;&:*\\-\\$']");
        INVALID_CHARS_BY_LANG.put("ur", "[^\\s\u06d2\u06cc\u0621\u06be\u06c1\u0648\u0646\u0645\u0644\u06af\u06a9\u0642\u0641\u063a\u0639\u0638\u0637\u0636\u0635\u0634\u0633\u0698\u0691\u0631\u0630\u0688\u062f\u062e\u062d\u0686\u062c\u062b\u0679\u062a\u067e\u0628\u0627\u06220-9\\(\\)\\\"~.?!,;&:*\\-\\$']");
        INVALID_CHARS_BY_LANG.put("default", "[^\\sa-zA-Z\u00e0-\u017c\u00c0-\u017b0-9\\(\\)\\\"~.?!,;&:*\\-\\$']");
    }

    /**
     * Like INVALID_CHARS_BY_LANG but also excludes whitespace and punctuation other than the
     * apostrophe, and deletes runs instead of replacing them. Under "en" "can't go!" becomes
     * "can'tgo".
     */
    public static final HashMap<String, String> INVALID_CHARS_STRIP_BY_LANG = new HashMap<>();

    static {
        INVALID_CHARS_STRIP_BY_LANG.put("en", "[^a-zA-Z0-9']+");
        INVALID_CHARS_STRIP_BY_LANG.put("ar", "[^\u0636\u0635\u062b\u0642\u0641\u063a\u0639\u0647\u062e\u062d\u062c\u0634\u0633\u064a\u0628\u0644\u0627\u062a\u0646\u0645\u0643\u0637\u0630\u0621\u0624\u0631\u0649\u0629\u0648\u0632\u0638\u062f\u0626\u0625\u0623\u0622\u06a8\u06ad\u067e\u06a2\u06a4\u06860-9']+");
        INVALID_CHARS_STRIP_BY_LANG.put("de", "[^qwertzuiop\u00fcasdfghjkl\u00f6\u00e4yxcvbnm\u00dfQWERTZUIOP\u00dcASDFGHJKL\u00d6\u00c4YXCVBNM\u1e9e0-9']+");
        INVALID_CHARS_STRIP_BY_LANG.put("fa", "[^\u0621\u0627\u0622\u0623\u0628\u067e\u062a\u062b\u062c\u0686\u062d\u062e\u062f\u0630\u0631\u0632\u0698\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641\u0642\u0643\u06a9\u06af\u0644\u0644\u0627\u0645\u0646\u0648\u0624\u0647\u064a\u06cc\u0649\u06260-9']+");
        INVALID_CHARS_STRIP_BY_LANG.put("kk", "[^\u0410\u0430\u04d8\u04d9\u0411\u0431\u0412\u0432\u0413\u0433\u0492\u0493\u0414\u0434Ee\u0401\u0451\u0416\u0436\u0417\u0437\u0418\u0438\u0419\u0439\u041a\u043a\u0408\u0458\u041a\u043a\u049a\u049b\u041b\u043b\u041c\u043c\u041d\u043d\u04a2\u04a3\u041e\u043e\u04e8\u04e9\u041f\u043f\u0420\u0440\u0421\u0441\u0422\u0442\u0423\u0443\u04b0\u04b1\u04ae\u04af\u0424\u0444\u0425\u0445\u04ba\u04bb\u0426\u0446\u0427\u0447\u0428\u0448\u0429\u0449\u042a\u044a\u042b\u044b\u0406\u0456\u042c\u044c\u042d\u044d\u042e\u044e\u042f\u044f0-9']+");
        INVALID_CHARS_STRIP_BY_LANG.put("ru", "[^\u0430-\u044f\u0410-\u042f\u0451\u04010-9']+");
        INVALID_CHARS_STRIP_BY_LANG.put("uk", "[^\u0410\u0430\u0411\u0431\u0412\u0432\u0413\u0433\u0490\u0491\u0414\u0434\u0415\u0435\u0404\u0454\u0416\u0436\u0417\u0437\u0418\u0438\u0406\u0456\u0407\u0457\u0419\u0439\u041a\u043a\u041b\u043b\u041c\u043c\u041d\u043d\u041e\u043e\u041f\u043f\u0420\u0440\u0421\u0441\u0422\u0442\u0423\u0443\u0424\u0444\u0425\u0445\u0426\u0446\u0427\u0447\u0428\u0448\u0429\u0449\u042c\u044c\u042e\u044e\u042f\u044f0-9']+");
        INVALID_CHARS_STRIP_BY_LANG.put("ur", "[^\u06d2\u06cc\u0621\u06be\u06c1\u0648\u0646\u0645\u0644\u06af\u06a9\u0642\u0641\u063a\u0639\u0638\u0637\u0636\u0635\u0634\u0633\u0698\u0691\u0631\u0630\u0688\u062f\u062e\u062d\u0686\u062c\u062b\u0679\u062a\u067e\u0628\u0627\u06220-9']+");
        INVALID_CHARS_STRIP_BY_LANG.put("default", "[^a-zA-Z\u00e0-\u017c\u00c0-\u017b0-9']+");
    }

    /**
     * Raw TreeSet of Character values, so contains() with an autoboxed char matches; used to drop
     * text ending in a digit or symbol.
     */
    public static final TreeSet SPECIAL_CHARS = new TreeSet();

    static {
        for (int i = 0; i < "0123456789*\"':;!?@#$%&-+()/_,.<>[]{}~`|\u2022\u221a\u03a0\u00f7\u00d7\u00b6\u2206\u00a3\u20ac\u00a5\u00a2^\u00b0=\\\u00a9\u00ae\u2122\u2105".length(); ++i) {
            SPECIAL_CHARS.add("0123456789*\"':;!?@#$%&-+()/_,.<>[]{}~`|\u2022\u221a\u03a0\u00f7\u00d7\u00b6\u2206\u00a3\u20ac\u00a5\u00a2^\u00b0=\\\u00a9\u00ae\u2122\u2105".charAt(i));
        }
        // Results are unused.
        Pattern.compile("^.*[&#%@\\$]+([A-Za-z][A-Za-z0-9'-]+)$");
        Pattern.compile("^.*[^a-zA-Z] {2,40}$");
    }

    /**
     * Shared output buffers refilled by every scoring call and handed to the result constructors,
     * so concurrent unsynchronized scoreTokens calls would overwrite each other.
     */
    public String[] wordBuffer = new String[20];
    public int[] indexBuffer = new int[20];
    public double[] probBuffer = new double[20];
    /**
     * Cache of the last input. checkSentence stores the raw text, while checkSentenceDetailed
     * stores its cleaned text.
     */
    public String lastText;
    public String lastContext;
    public Locale lastLocale;
    public SuggestionResult lastResult;
    public DetailedSpellResult lastDetailedResult;

    /**
     * Updates the process-wide lowMemory flag from current available memory and returns its
     * negation. It needs AppContextHolder to supply a context.
     */
    public static boolean hasEnoughMemory() {
        ActivityManager manager = (ActivityManager) AppContextHolder.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        manager.getMemoryInfo(MEMORY_INFO);
        // 75 << 20 is 78,643,200 bytes. Below that the flag turns on, and at or above it the flag
        // turns off.
        if (MEMORY_INFO.availMem < 75 << 20) {
            if (!lowMemory) {
                lowMemory = true;
            }
        } else if (lowMemory) {
            lowMemory = false;
        }
        return !lowMemory;
    }

    /**
     * Returns EMPTY for empty text, for history longer than 30 characters, or under low memory. A
     * repeat of the same text, history and locale returns the cached result without rescoring.
     */
    public synchronized SuggestionResult checkSentence(Context context, RnnScorer scorer, String text, String historyText, boolean v, DictionaryFacilitator dictionaryFacilitator, Locale locale) {
        if (TextUtils.isEmpty(text)) {
            return SuggestionResult.EMPTY;
        }
        // A null history becomes "", which still lets the cache and the scorer run on the text
        // alone.
        if (historyText == null) {
            historyText = "";
        } else if (historyText.length() > 30) {
            return SuggestionResult.EMPTY;
        }
        // The non-null lastResult check also keeps lastLocale from being dereferenced before the
        // first successful call.
        if (lastResult != null && TextUtils.equals(lastText, text) && TextUtils.equals(lastContext, historyText) && lastLocale.equals(locale)) {
            return lastResult;
        }

        if (!hasEnoughMemory()) { return SuggestionResult.EMPTY; }

        // Thai text is left as is, because the Thai tokenizer splits it later. Other languages
        // turn disallowed characters into spaces so the whitespace split isolates words.
        final String currentSentence = locale.getLanguage().equals("th") ? text : text.replaceAll((String) getForLocale(INVALID_CHARS_BY_LANG, locale), " ");
        // Thai history loses only trailing punctuation and apostrophes. Other languages strip
        // everything outside the letter-digit-apostrophe class, including spaces, leaving one run
        // of characters for predict's prefix.
        final String cleanedHistory = locale.getLanguage().equals("th") ? historyText.replaceAll("[\\p{P}']+$", "") : historyText.replaceAll((String) getForLocale(INVALID_CHARS_STRIP_BY_LANG, locale), "");
        lastResult = scoreTokens(scorer, currentSentence, cleanedHistory, dictionaryFacilitator, locale);
        lastText = text;
        lastContext = historyText;
        lastLocale = locale;
        return lastResult;
    }

    /**
     * Returns EMPTY with no scorer, or when both sentence and history are empty. An empty sentence
     * with history still predicts from the characters alone.
     */
    public SuggestionResult scoreTokens(RnnScorer scorer, String currentSentence, String history, DictionaryFacilitator dictionaryFacilitator, Locale locale) {
        Boolean lastWordIsTypo = null;
        if (scorer == null) {
            return SuggestionResult.EMPTY;
        }
        if (TextUtils.isEmpty(currentSentence) && TextUtils.isEmpty(history)) {
            return SuggestionResult.EMPTY;
        }

        final String[] words;

        if (TextUtils.isEmpty(currentSentence)) {
            words = new String[0];
        } else if (locale.getLanguage().equals("th")) {
            ArrayList<String> tokens = (ArrayList<String>) ThaiTokenizer.tokenize(currentSentence);
            words = tokens.toArray(new String[tokens.size()]);
        } else {
            // Leading whitespace yields an empty first token, which predict skips.
            words = WHITESPACE_PATTERN.split(currentSentence);
        }

        try {
            // Order matters: decodeResults reads the native slots that this predict just filled.
            scorer.predict(words, history);
            scorer.decodeResults(wordBuffer, indexBuffer, probBuffer);

            // Only non-empty history triggers judging, so lastWordIsTypo stays null otherwise.
            if (!TextUtils.isEmpty(history)) { lastWordIsTypo = scorer.judgeSentence(words, dictionaryFacilitator); }
        } catch (RuntimeException e) {
            Logger.logException(e);
            return SuggestionResult.EMPTY;
        }

        return new SuggestionResult(wordBuffer, indexBuffer, lastWordIsTypo);
    }

    /**
     * Returns null for context longer than 30 characters, under low memory, or when scoring fails.
     * Null text and context are treated as empty.
     */
    public synchronized DetailedSpellResult checkSentenceDetailed(Context context, RnnScorer scorer, String text, String context2, boolean v, DictionaryFacilitator dictionaryFacilitator, Locale locale) {
        if (text == null) {
            text = "";
        }
        if (context2 == null) {
            context2 = "";
        } else if (context2.length() > 30) {
            return null;
        }
        // Unlike checkSentence, this does not require a cached result, so a repeat returns
        // lastDetailedResult even if it is null.
        if (TextUtils.equals(lastText, text) && TextUtils.equals(lastContext, context2) && lastLocale.equals(locale)) {
            return lastDetailedResult;
        }

        if (!hasEnoughMemory()) return null;

        // Text ending in a digit or symbol from SPECIAL_CHARS is discarded entirely, so "hello,"
        // leaves only the context to score. Otherwise non-Thai text has its disallowed characters
        // replaced with spaces.
        if (text.length() > 0) {
            char ch = text.charAt(text.length() - 1);
            if (SPECIAL_CHARS.contains(ch)) {
                text = "";
            } else if (!locale.getLanguage().equals("th")) {
                text = text.replaceAll((String) getForLocale(INVALID_CHARS_BY_LANG, locale), " ");
            }
        }

        String cleanedContext;
        if (!locale.getLanguage().equals("th")) {
            cleanedContext = context2.replaceAll((String) getForLocale(INVALID_CHARS_STRIP_BY_LANG, locale), "");
            lastDetailedResult = scoreTokensDetailed(scorer, text, cleanedContext, dictionaryFacilitator, locale);
        } else {
            cleanedContext = context2.replaceAll("[\\p{P}']+$", "");
            lastDetailedResult = scoreTokensDetailed(scorer, text, cleanedContext, dictionaryFacilitator, locale);
        }

        // Clearing lastResult stops checkSentence from returning a stale SuggestionResult now that
        // the shared cache fields describe this detailed call.
        lastResult = null;
        lastText = text;
        lastContext = context2;
        lastLocale = locale;
        return lastDetailedResult;
    }

    public DetailedSpellResult scoreTokensDetailed(RnnScorer scorer, String sentence, String prefix, DictionaryFacilitator dictionaryFacilitator, Locale locale) {
        if (scorer == null) return null;

        // Callers guarantee non-null strings here, because checkSentenceDetailed replaces nulls
        // with "".
        if (sentence.length() == 0 && prefix.length() == 0) return null;

        // Recorded in the result, and also used to skip judging when there is no prefix.
        boolean isEmpty = TextUtils.isEmpty(prefix);

        String[] tokens;
        if (TextUtils.isEmpty(sentence)) {
            tokens = new String[0];
        } else {
            if (locale.getLanguage().equals("th")) {
                ArrayList<String> list = (ArrayList<String>) ThaiTokenizer.tokenize(sentence);
                tokens = (String[]) list.toArray(new String[list.size()]);
            } else {
                tokens = WHITESPACE_PATTERN.split(sentence);
            }
        }

        Boolean judgeSentence = null;
        try {
            scorer.predict(tokens, prefix);
            scorer.decodeResults(wordBuffer, indexBuffer, probBuffer);
            if (!isEmpty) {
                judgeSentence = scorer.judgeSentence(tokens, dictionaryFacilitator);
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
            return null;
        }

        // Carries the probabilities as well as the integer scores, plus the "main" dictionary from
        // the facilitator.
        return new DetailedSpellResult(wordBuffer, probBuffer, indexBuffer, isEmpty, judgeSentence, dictionaryFacilitator.getDictionary("main"));
    }

    /**
     * Shared by every instance and updated only by hasEnoughMemory.
     */
    public static boolean lowMemory = false;
    public static final ActivityManager.MemoryInfo MEMORY_INFO = new ActivityManager.MemoryInfo();

    /**
     * Falls back to the "default" entry when the locale's language has no key, so "fr" gets the
     * default patterns while "uk" gets its own.
     */
    public static Object getForLocale(HashMap map, Locale locale) {
        String lang = locale.getLanguage();
        return map.get(map.containsKey(lang) ? lang : "default");
    }
}
