/*
 * Runs on the executor after initDictionary retires a DictionaryCache: it saves every non-null
 * dictionary in that cache and then closes them.
 */
package app.dictionary;

import com.android.inputmethod.core.dictionary.internal.Dictionary;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class SaveAndCloseTask implements Runnable {
    public final DictionaryFacilitator facilitator;
    public final DictionaryCache dictionaryGroup;

    public SaveAndCloseTask(DictionaryFacilitator facilitator, DictionaryCache dictionaryGroup) {
        this.facilitator = facilitator;
        this.dictionaryGroup = dictionaryGroup;
    }

    /**
     * Saving is a full pass before any close, so every dictionary is written while all are still
     * open. Cached history and blocking instances closed here can be handed out again by
     * initDictionary, which reloads them if required.
     */
    public final void run() {
        DictionaryFacilitator facilitator = this.facilitator;
        DictionaryCache dictionaryGroup = this.dictionaryGroup;
        new HashSet();
        Objects.requireNonNull(facilitator);
        Iterator iterator = (dictionaryGroup.dictionaryMap).entrySet().iterator();
        Map.Entry entry;
        Dictionary dictionary;
        while(iterator.hasNext()) {
            entry = (Map.Entry)iterator.next();
            dictionary = (Dictionary)entry.getValue();
            if (dictionary != null) {
                (dictionary).save();
            }
        }
        Iterator closeIterator = (dictionaryGroup.dictionaryMap).entrySet().iterator();
        while(closeIterator.hasNext()) {
            entry = (Map.Entry)closeIterator.next();
            dictionary = (Dictionary)entry.getValue();
            if (dictionary != null) {
                (dictionary).close();
            }
        }
    }
}
