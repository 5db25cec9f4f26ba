package ngram;

import java.util.Arrays;

/** Up to three words before the cursor, nearest first (NgramContext), for next-word prediction. */
public final class PreviousWords {
    public static final PreviousWords EMPTY = new PreviousWords(0);
    public static final PreviousWords SENTENCE_START = new PreviousWords(1, WordInfo.BEGINNING_OF_SENTENCE);

    public final int size;
    public final WordInfo[] words;

    public PreviousWords(int size, WordInfo... words) {
        this.size = size;
        this.words = words.length >= size ? words : Arrays.copyOf(words, size);
        for (int i = 0; i < this.words.length; i++) {
            if (this.words[i] == null) {
                this.words[i] = WordInfo.EMPTY;
            }
        }
    }

    public String getWord(int index) {
        return index < words.length ? words[index].word : null;
    }

    /** One previous word, or the start of a sentence. */
    public static final class WordInfo {
        public static final WordInfo EMPTY = new WordInfo(null);
        public static final WordInfo BEGINNING_OF_SENTENCE = new WordInfo(null, true);

        public final String word;
        public final boolean isBeginningOfSentence;

        public WordInfo(String word) {
            this(word, false);
        }

        private WordInfo(String word, boolean isBeginningOfSentence) {
            this.word = word;
            this.isBeginningOfSentence = isBeginningOfSentence;
        }
    }
}
