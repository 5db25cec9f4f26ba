package com.android.inputmethod.latin;

import android.util.SparseArray;

import java.util.concurrent.CountDownLatch;

/**
 * The romanised-Hindi (Hinglish) word model. Its look-ups run in the native Hinglish library, which
 * is not shipped here: the handle stays 0 and no candidates are found.
 */
public final class HinglishModel {
    // the native dictionary, 0 while none is open
    public long dictionaryHandle;
    public String lastWord;
    public CountDownLatch loadLatch = new CountDownLatch(1);

    // puts the candidates of the word (typed as the given codes) into the array, by rank
    public static void lookupCandidates(HinglishModel model, SparseArray array, String word, int[] codes) {
        if (model.dictionaryHandle == 0L) {
            return;
        }
        array.clear();
    }
}
