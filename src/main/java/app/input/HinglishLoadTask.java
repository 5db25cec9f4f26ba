/*
 * A Runnable fills the given array with candidates for a word from the model when its dictionary
 * handle is positive, and records that word as the model's last. It always counts down loadLatch
 * and sets done afterwards, even with no dictionary, so threads waiting on either are released.
 */
package app.input;

import android.util.SparseArray;

import com.android.inputmethod.latin.HinglishModel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HinglishLoadTask implements Runnable {
    public final
    AtomicBoolean done;
    public final
    SparseArray array;
    public final
    String word;
    public final
    HinglishModel model;
    public final
    int[] codes;

    public HinglishLoadTask(HinglishModel model, SparseArray array, String word, int[] codes, AtomicBoolean done) {
        this.model = model;
        this.array = array;
        this.word = word;
        this.codes = codes;
        this.done = done;
    }

    @Override
    public final void run() {
        System.currentTimeMillis();
        if (this.model.dictionaryHandle > 0L) {
            HinglishModel.lookupCandidates(this.model, this.array, this.word, this.codes);
            this.model.lastWord = this.word;
        }
        this.model.loadLatch.countDown();
        this.done.set(true);
    }
}
