/*
 * Background task that initializes the dictionary manager, then asks it to unpack the bundled main
 * and offensive dictionaries for each language named in two comma-separated lists.
 */
package app.dictionary;

public final class DefaultDictionaryLoader implements Runnable {

    public final DictionaryManager dictManager;

    public DefaultDictionaryLoader(DictionaryManager dictionaryManager) {
        this.dictManager = dictionaryManager;
    }

    @Override
    public final void run() {
        this.dictManager.initDictionaries();
        for (String mainDictLanguage : "".split(",")) {
            this.dictManager.unzipLocalDictionary(mainDictLanguage, "main");
        }
        // The offensive list names only English.
        for (String offensiveDictLanguage : "en".split(",")) {
            this.dictManager.unzipLocalDictionary(offensiveDictLanguage, "offensive");
        }
    }
}
