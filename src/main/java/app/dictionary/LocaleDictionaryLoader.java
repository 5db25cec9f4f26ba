/*
 * Background task that initializes the dictionary manager and unpacks only the bundled
 * dictionaries that match one locale. It unpacks the offensive dictionary when the language
 * matches. It then unpacks at most one main dictionary, preferring an exact locale match over a
 * language match.
 */
package app.dictionary;

import app.text.LocaleUtils;

import java.util.Locale;

public final class LocaleDictionaryLoader implements Runnable {

    public final DictionaryManager dictManager;
    public final Locale locale;

    public LocaleDictionaryLoader(DictionaryManager dictionaryManager, Locale locale) {
        this.dictManager = dictionaryManager;
        this.locale = locale;
    }

    @Override
    public final void run() {
        // Comparisons use the locale re-parsed from its string form; the offensive check compares
        // only the language.
        Locale realLocale = LocaleUtils.parseLocaleSimple(this.locale.toString());
        this.dictManager.initDictionaries();
        for (String offensiveDictLanguage : "en".split(",")) {
            if (realLocale.getLanguage().equals(offensiveDictLanguage)) {
                this.dictManager.unzipLocalDictionary(offensiveDictLanguage, "offensive");
            }
        }
        for (String mainDictLanguage : "".split(",")) {
            if (realLocale.toString().equals(mainDictLanguage)) {
                this.dictManager.unzipLocalDictionary(mainDictLanguage, "main");
                // Returning here keeps the language pass below from unpacking a second main
                // dictionary.
                return;
            }
        }
        for (String mainDictLanguage2 : "".split(",")) {
            if (realLocale.getLanguage().equals(mainDictLanguage2)) {
                this.dictManager.unzipLocalDictionary(mainDictLanguage2, "main");
                return;
            }
        }
    }
}
