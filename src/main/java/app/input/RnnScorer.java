/*
 * Scores typed text with a native recurrent model reached through JNI, turning previous words and
 * a character prefix into up to 20 ranked word candidates and, optionally, a yes/no sentence
 * verdict. The constructor loads the model once. The caller then runs predict, which feeds token
 * ids into the native RNNDict, and decodeResults, which reads the native output slots back into
 * caller-owned arrays. judgeSentence is separate and checks the trailing words against the
 * dictionaries and the vocab map. release frees the native object and must come last.
 */
package app.input;

import com.kikatech.inputmethod.core.engine.rnn.jni.DLModuleJNI;
import com.kikatech.inputmethod.core.engine.rnn.jni.RNNDict;

import app.dictionary.DictionaryFacilitator;
import textutil.ModelFlags;
import language.LanguageConfig;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class RnnScorer {

    /**
     * Used by predict to map a token to "<num>" when neither its exact nor lowercase form is in
     * vocab; the whole token must match, so "12.5", "+3" and "3rd" all qualify.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("[+-]*[0-9]+.*[0-9]*\\w*");
    /**
     * Narrower than SpellChecker.PUNCTUATION_PATTERN: only runs of , ; & : - $ become "<pun>"
     * here, so a token like "..." falls through to "<unk>" in predict.
     */
    public static final Pattern PUNCTUATION_PATTERN = Pattern.compile("[,;&:\\-\\$]+");

    /**
     * Volatile so a release on one thread is seen by others; after release the field is null.
     */
    public volatile RNNDict rnnDict = new RNNDict();
    public LanguageConfig languageInfo;

    /**
     * Maps strings to model ids for getWordIndex, which predict uses for the "<start>" marker and
     * per-character prefix ids.
     */
    public final Map<String, Integer> wordIndex;
    /**
     * Word-level ids for predict, plus the membership test judgeSentence uses for model
     * vocabulary.
     */
    public final Map<String, Integer> vocab;
    /**
     * Turns the indices the native model returns back into words in decodeResults.
     */
    public final Map<Integer, String> indexWords;

    /**
     * A lookup miss falls back to the "<unk>" id, so wordIndex must hold "<unk>", since that
     * fallback value is unboxed into the int result.
     */
    public int getWordIndex(String token) {
        Integer val = this.wordIndex.get(token);
        return val == null ? this.wordIndex.get("<unk>") : val;
    }

    /**
     * A null token counts as special as well, so callers can treat "no word" and a marker token
     * alike.
     */
    public static boolean isSpecialToken(String token) {
        if (token == null) return true;
        if (token.equals("<eos>")) return true;
        if (token.equals("<pad>")) return true;
        if (token.equals("<num>")) return true;
        if (token.equals("<pun>")) return true;
        if (token.equals("<und>")) return true;
        return token.equals("<unk>");
    }

    /**
     * vocab must contain "<eos>": its id is unboxed and passed to the native load together with
     * both file paths.
     */
    public RnnScorer(Map<String, Integer> wordIndex, Map<String, Integer> vocab, Map<Integer, String> indexWords, String modelPath, String vocabPath, Locale locale) {
        this.wordIndex = wordIndex;
        this.vocab = vocab;
        this.indexWords = indexWords;
        languageInfo = new LanguageConfig(locale);
        RNNDict dict = this.rnnDict;
        int eosIndex = vocab.get("<eos>");
        DLModuleJNI.RNNDict_load(dict.nativePtr, dict, modelPath, vocabPath, eosIndex);
    }

    /**
     * Null-checked so a second call does nothing; predict and decodeResults dereference rnnDict
     * and must not be called afterwards.
     */
    public void release() {
        if (this.rnnDict != null) {
            this.rnnDict.delete();
            this.rnnDict = null;
        }
    }

    /**
     * Reads the native result slots left by the last predict. Each slot's index becomes a word and
     * its probability becomes an integer score. Slots are limited to the shorter of wordBuffer and
     * indexBuffer, and probBuffer must be at least that long.
     */
    public void decodeResults(String[] wordBuffer, int[] indexBuffer, double[] probBuffer) {
        int numActions = Math.min(wordBuffer == null ? 0 : wordBuffer.length, indexBuffer == null ? 0 : indexBuffer.length);
        int[] idxBuffer = new int[numActions];
        float[] tmpProbBuffer = new float[numActions];
        for (int i = 0; i < numActions; i++) {
            RNNDict indexDict = rnnDict;
            // Slot i of the native result: the candidate's index and, on the next call, its
            // probability.
            idxBuffer[i] = DLModuleJNI.RNNDict_getIndex(indexDict.nativePtr, indexDict, i);
            RNNDict probDict = rnnDict;
            probBuffer[i] = tmpProbBuffer[i] = DLModuleJNI.RNNDict_getProb(probDict.nativePtr, probDict, i);
        }

        for (int i = 0; i < numActions; i++) {
            // An index with no word, or one that maps to a marker token, yields null, so callers
            // see a gap rather than "<eos>" or "<unk>".
            String w = indexWords.get(idxBuffer[i]);
            if (w == null || w.equals("<eos>") || w.equals("<pad>") || w.equals("<num>") || w.equals("<pun>") ||
                    w.equals("<und>") || w.equals("<unk>")) {
                w = null;
            }
            wordBuffer[i] = w;
        }

        for (int i = 0; i < numActions; i++) {
            // Scales probability to an integer score capped at 2,000,000. For example, 0.37 gives
            // 740000, 1.2 is capped at 2000000, and a null word gives -1.
            indexBuffer[i] = wordBuffer[i] != null ? Math.min(2_000_000, (int) (tmpProbBuffer[i] * 2_000_000)) : -1;
        }
    }

    /**
     * Returns null when judging is disabled for the language, TRUE for an empty word list, and
     * otherwise a verdict from either a count of unknown trailing words or a logistic model.
     */
    public Boolean judgeSentence(String[] words, DictionaryFacilitator dictionaryFacilitator) {
        LanguageConfig config = languageInfo;
        boolean enabled;
        if (config != null) {
            if (config.nativeSupported || ModelFlags.autoReplaceEnabled) {
                enabled = true;
            } else {
                // The disabled case also sets a process-wide flag in ModelFlags that stays set.
                if (!ModelFlags.scorerUnavailable) {
                    ModelFlags.scorerUnavailable = true;
                }
                enabled = false;
            }
        } else {
            enabled = false;
        }
        if (!enabled) {
            return null;
        }
        Map<String, Integer> map = vocab;
        if (!config.judgeEnabled) {
            return null;
        }
        if (words.length == 0) {
            return Boolean.TRUE;
        }
        // Every language other than "en" takes the counting path, and so does "en" when vocab
        // happens to contain "feliz". Otherwise English goes on to the logistic model.
        if (!config.language.equals("en") || map.containsKey("feliz")) {
            // Count trailing words that neither the dictionaries nor the model vocabulary know
            int unknownCount = 0;
            int checkedCount = 0;
            for (int index = words.length - 1; index >= 0; index--) {
                String word = words[index];
                // Title-case words longer than two characters, numbers and punctuation (using
                // SpellChecker's wider patterns) are skipped and do not count toward the limit of
                // three.
                if ((word.length() <= 2 || !Character.isUpperCase(word.charAt(0)) || !Character.isLowerCase(word.charAt(1)))
                        && !SpellChecker.NUMBER_PATTERN.matcher(word).matches()
                        && !SpellChecker.PUNCTUATION_PATTERN.matcher(word).matches()) {
                    // Words found in a presence dictionary under either case are skipped. Only the
                    // rest reach the checked counter, and those also missing from vocab and below
                    // minFrequency count as unknown.
                    if (dictionaryFacilitator.getMaxFrequency(word, LanguageConfig.PRESENCE_DICTIONARIES) < 0
                            && dictionaryFacilitator.getMaxFrequency(word.toLowerCase(), LanguageConfig.PRESENCE_DICTIONARIES) < 0) {
                        if (!map.containsKey(word) && !map.containsKey(word.toLowerCase())) {
                            if (dictionaryFacilitator.getMaxFrequency(word, LanguageConfig.FREQUENCY_DICTIONARIES) < config.thresholds.minFrequency
                                    && dictionaryFacilitator.getMaxFrequency(word.toLowerCase(), LanguageConfig.FREQUENCY_DICTIONARIES) < config.thresholds.minFrequency) {
                                unknownCount++;
                            }
                        }
                        if (++checkedCount >= 3) {
                            break;
                        }
                    }
                }
            }
            // With unknownWordPenalty 1 the limit is 2: two unknown words give TRUE, three give
            // FALSE.
            return unknownCount <= 3 - config.thresholds.unknownWordPenalty ? Boolean.TRUE : Boolean.FALSE;
        }
        // A lone English Title-case word longer than two characters is accepted without scoring.
        if (words.length == 1 && words[0].length() > 2 && Character.isUpperCase(words[0].charAt(0))
                && Character.isLowerCase(words[0].charAt(1))) {
            return Boolean.TRUE;
        }
        // Logistic model over features of up to five trailing words
        double[] features = new double[LanguageConfig.WEIGHTS.length];
        Arrays.fill(features, 0.0d);
        int count = 0;
        for (int index = words.length - 1; index >= 0; index--) {
            String word = words[index];
            String lowerCase = word.toLowerCase();
            if (!SpellChecker.NUMBER_PATTERN.matcher(word).matches() && !SpellChecker.PUNCTUATION_PATTERN.matcher(word).matches()
                    && !LanguageConfig.SKIPPED_WORDS.contains(word) && !LanguageConfig.SKIPPED_WORDS.contains(lowerCase)) {
                int maxFrequency = -1;
                boolean isStopWord = LanguageConfig.STOP_WORDS.contains(lowerCase);
                if (!isStopWord) {
                    // Title-case non-stop words are skipped through continue, so they take no
                    // feature slot. Stop words keep frequency -1 and vocab flag 0 and set only the
                    // presence flag.
                    if (word.length() <= 1 || !Character.isUpperCase(word.codePointAt(0)) || !Character.isLowerCase(word.codePointAt(1))) {
                        maxFrequency = dictionaryFacilitator.getMaxFrequency(word, LanguageConfig.FREQUENCY_DICTIONARIES);
                        if (maxFrequency < 0) {
                            maxFrequency = dictionaryFacilitator.getMaxFrequency(lowerCase, LanguageConfig.FREQUENCY_DICTIONARIES);
                        }
                    } else {
                        continue;
                    }
                }
                // A dictionary frequency of 100 becomes 0.4329, and non-positive or missing
                // frequencies become 0.
                features[count] = maxFrequency > 0 ? ((double) maxFrequency) * 0.004329d : 0.0d;
                features[count + 5] = !isStopWord && (map.containsKey(word) || map.containsKey(lowerCase)) ? 1.0d : 0.0d;
                features[count + 10] = 1.0d;
                count++;
                if (count >= 5) {
                    break;
                }
            }
        }
        double sum = 0.0d;
        for (int i = 0; i < features.length; i++) {
            sum += LanguageConfig.WEIGHTS[i] * features[i];
        }
        // The sigmoid exceeds 0.5 exactly when sum - 0.27196123 > 0, so this is a sign test on the
        // weighted sum with that offset.
        return Boolean.valueOf(1.0d / (Math.exp(-(sum + -0.27196123d)) + 1.0d) > 0.5d);
    }

    /**
     * Starts a native prediction whose results decodeResults reads later. The context words become
     * word ids, and each character of the lowercased prefix becomes a character id after a
     * "<start>" id.
     */
    public void predict(String[] words, String prefix) {
        int[] wordIds = new int[words.length];
        int[] charIds = new int[(prefix.length() + 1)];
        String lowerCase = prefix.toLowerCase();
        int count = 0;
        for (int index = 0; index < words.length; index++) {
            if (!words[index].isEmpty()) {
                int next = count + 1;
                // Tries, in order, the exact word in vocab, its lowercase form, "<num>", "<pun>",
                // then "<unk>". Empty strings, such as the one a leading space gives after a
                // split, are skipped, leaving trailing zeros in wordIds.
                wordIds[count] = this.vocab.containsKey(words[index]) ? this.vocab.get(words[index]).intValue() : this.vocab.containsKey(words[index].toLowerCase()) ? this.vocab.get(words[index].toLowerCase()).intValue() : NUMBER_PATTERN.matcher(words[index]).matches() ? this.vocab.get("<num>").intValue() : PUNCTUATION_PATTERN.matcher(words[index]).matches() ? this.vocab.get("<pun>").intValue() : this.vocab.get("<unk>").intValue();
                count = next;
            }
        }
        // For prefix "Hi", charIds becomes [id("<start>"), id("h"), id("i")], with unknown
        // characters falling back to "<unk>".
        charIds[0] = getWordIndex("<start>");
        int pos = 0;
        while (pos < prefix.length()) {
            int nextPos = pos + 1;
            charIds[nextPos] = getWordIndex(lowerCase.substring(pos, nextPos));
            pos = nextPos;
        }
        RNNDict dict = this.rnnDict;
        // Requests 20 results, the same size as SpellChecker's result buffers.
        DLModuleJNI.RNNDict_predict(dict.nativePtr, dict, wordIds, charIds, 20);
    }
}
