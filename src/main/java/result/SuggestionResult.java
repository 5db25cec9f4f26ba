package result;

import com.android.inputmethod.core.dictionary.internal.Dictionary;

import java.util.ArrayList;

/**
 * The candidates for the strip: the typed word first, then the dictionary words by score
 * (or the next-word predictions when nothing is being composed).
 */
public class SuggestionResult {
    public static final SuggestionResult EMPTY = new SuggestionResult(new ArrayList<>(), false, false, false);

    public final ArrayList<SuggestedWord> suggestions;
    // the typed word is a known word
    public final boolean typedValid;
    // the second candidate replaces the typed word on the next separator (auto-correction)
    public final boolean typedFirst;
    public final boolean isPunctuation;
    public final boolean isObsolete;
    public final boolean isPrediction;
    // number of the request these candidates answer
    public final int typedLength;
    // the sentence model's judgement that the last word is a typo (null: not judged)
    public Boolean resultFlag;

    public SuggestionResult(ArrayList<SuggestedWord> suggestions, boolean typedValid, boolean typedFirst,
                            boolean isPunctuation, boolean isObsolete, boolean isPrediction, int sequence) {
        this.suggestions = suggestions;
        this.typedValid = typedValid;
        this.typedFirst = typedFirst;
        this.isPunctuation = isPunctuation;
        this.isObsolete = isObsolete;
        this.isPrediction = isPrediction;
        this.typedLength = sequence;
    }

    public SuggestionResult(ArrayList<SuggestedWord> suggestions, boolean typedValid, boolean typedFirst, boolean isPunctuation) {
        this(suggestions, typedValid, typedFirst, isPunctuation, false, false, -1);
    }

    // the sentence model's next-word guesses, in the order the model ranks them
    public SuggestionResult(String[] words, int[] indexes, Boolean lastWordIsTypo) {
        this(toWords(words), false, lastWordIsTypo != null && lastWordIsTypo, false, false, true, -1);
        this.resultFlag = lastWordIsTypo;
    }

    private static ArrayList<SuggestedWord> toWords(String[] words) {
        ArrayList<SuggestedWord> list = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            if (words[i] != null && !words[i].isEmpty()) {
                list.add(new SuggestedWord(words[i], "", words.length - i, SuggestedWord.KIND_PREDICTION, Dictionary.DICTIONARY_MAIN, -1, -1));
            }
        }
        return list;
    }

    public int size() {
        return suggestions.size();
    }

    public boolean isEmpty() {
        return suggestions.isEmpty();
    }

    public SuggestedWord getSuggestedWord(int index) {
        return suggestions.get(index);
    }

    public String getWord(int index) {
        return suggestions.get(index).word;
    }

    public CharSequence getSuggestion(int index) {
        return index < suggestions.size() ? suggestions.get(index).word : null;
    }

    /** A candidate word, where it comes from and how sure the dictionary is of it. */
    public static class SuggestedWord {
        public static final int KIND_TYPED = 0;
        public static final int KIND_CORRECTION = 1;
        public static final int KIND_COMPLETION = 2;
        public static final int KIND_WHITELIST = 3;
        public static final int KIND_SHORTCUT = 7;
        public static final int KIND_PREDICTION = 8;
        public static final int KIND_RESUMED = 9;
        public static final int KIND_MASK = 0xFF;
        public static final int KIND_FLAG_APPROPRIATE_FOR_AUTO_CORRECTION = 0x10000000;

        public final String word;
        public final String prevWords;
        public int score;
        public final int kind;
        // the dictionary the word comes from; it also decides about auto-commit
        public final Dictionary sourceDict;
        public final Dictionary dictInfo;
        public final Dictionary dictionary;
        public final Dictionary policy;
        // where the second word of a two-word candidate starts in the touch input, -1 for one word
        public final int touchIndex;
        public final int length;
        public final int confidence;
        public final boolean isPreferred;

        public SuggestedWord(String word, String prevWords, int score, int kind, Dictionary sourceDict, int touchIndex, int confidence) {
            this.word = word;
            this.prevWords = prevWords;
            this.score = score;
            this.kind = kind;
            this.sourceDict = sourceDict;
            this.dictInfo = sourceDict;
            this.dictionary = sourceDict;
            this.policy = sourceDict;
            this.touchIndex = touchIndex;
            this.length = touchIndex;
            this.confidence = confidence;
            this.isPreferred = (kind & KIND_FLAG_APPROPRIATE_FOR_AUTO_CORRECTION) != 0;
        }

        public SuggestedWord(SuggestedWord other) {
            this(other.word, other.prevWords, other.score, other.kind, other.sourceDict, other.touchIndex, other.confidence);
        }

        public int getKind() {
            return kind & KIND_MASK;
        }

        public boolean isKindOf(int kind) {
            return getKind() == kind;
        }

        public boolean matchesType(int kind) {
            return isKindOf(kind);
        }

        public boolean isSpecial(int kind) {
            return isKindOf(kind);
        }

        @Override
        public String toString() {
            return word;
        }
    }
}
