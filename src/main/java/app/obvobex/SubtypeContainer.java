/*
 * Holds the keyboard's language subtypes for the whole process: a built-in catalog of
 * locale/layout rows, the user's active list with a current index, user-created custom layouts,
 * and suggestion candidates derived from the device country. The constructor runs once through
 * getInstance. It rebuilds the active list from stored preferences, migrating older keys into the
 * pref_added_subtypes format, and seeds a first-run list from the device locale and country when
 * nothing is stored. Lookups resolve locale codes against the catalog and fall back to
 * AppLocale.defaultSubtype. Mutators edit the shared lists and index in place and persist them
 * through saveState, saveCustomInputStyles or direct index writes, some only when their save flag
 * is set.
 */
package app.obvobex;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ikeyboard.theme.zombie.skull.R;

import analytics2.EventTracker;
import app.startup2.AppContextHolder;
import app.featureconfig.FeatureConfigManager;
import app.input.AppLocale;
import app.input.InputMethodState;
import app.text.LocaleUtils;
import layout.LayoutCodec;
import layout.LayoutDefaults;
import prefs.DauPrefs;
import util.DeviceInfo;
import util.Logger;
import util.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;

/**
 * All state lives in public mutable fields, so code elsewhere may read or change the lists
 * directly; the methods here keep currentIndex in step with activeSubtypes only for changes made
 * through them.
 */
public final class SubtypeContainer {
    /**
     * Singleton slot, volatile so the double-checked locking in getInstance publishes a fully
     * built container; getCurrentSubtype also goes through it rather than through this.
     */
    public static volatile SubtypeContainer instance;

    /**
     * Ordered language codes the user has added. It can hold codes with no active subtype, which
     * saveAddedLanguages writes as "0," entries, and its order sets the order in which the "1,"
     * entries are written.
     */
    public ArrayList<String> addedLanguages;
    /**
     * Built-in catalog filled by the constructor; findByLanguage and getLocaleSubtype search it in
     * list order, so earlier rows win.
     */
    public ArrayList<LocaleLayout> allSubtypes;
    /**
     * Set once getCurrentSubtype has replaced a lone "zz" subtype, so that switch happens at most
     * once per container instance.
     */
    public boolean autoSwitched;
    /**
     * Layouts created at runtime or migrated from additional subtypes; findByLocaleAndLayout
     * searches it after the catalog, and saveCustomInputStyles persists it under
     * "custom_input_styles".
     */
    public ArrayList<LocaleLayout> customSubtypes;
    /**
     * Position of the selected subtype in activeSubtypes, persisted under PREF_SUBTYPE_CURRENT.
     * removeSubtype and removeDuplicate shift it when an earlier entry goes, and the constructor
     * and getCurrentSubtype reset it to 0 when it is out of range.
     */
    public int currentIndex;
    /**
     * Raw list of LocaleLayout fallback suggestions, filled from a NationLanguage or ShadowRegion
     * fallback list and appended by getSuggestedSubtypes after its main candidates.
     */
    public ArrayList extraSubtypes;
    /**
     * The subtypes the user can switch between, in switching order; the add methods and
     * setCurrentSubtype drop null entries they meet while scanning it.
     */
    public ArrayList<LocaleLayout> activeSubtypes;

    /**
     * Per-country language presets. nationCode is compared with DeviceInfo.getNation(),
     * languageCode names the preferred catalog language, and fallbackLanguages lists suggestions
     * in order, each list starting with languageCode itself. Codes are resolved with
     * findByLanguage, so a code with no catalog row, such as "zh", becomes
     * AppLocale.defaultSubtype.
     */
    public enum NationLanguage {
        id("id", "in", new String[]{"in", "en_US", "ar", "ko", "ms_MY", "zh", "jv", "ur", "zh_TW", "fa"}),
        ph("ph", "fil", new String[]{"fil", "en_PH", "ko", "tl", "zh", "zh_TW"}),
        in("in", "en_IN", new String[]{"en_IN", "en_US", "hi", "mr", "gu", "bn", "pa", "ta", "ur", "kn", "ml", "ar", "as", "af"}),
        tr("tr", "tr", new String[]{"tr", "en_US", "ar", "ko", "ru", "fa", "az"}),
        dz("dz", "ar", new String[]{"ar", "fr", "en_US", "tr", "es", "en_IN", "ko"}),
        th("th", "th", new String[]{"th", "en_US", "ko", "zh", "lo_LA", "km_KH", "my_MM"}),
        za("za", "af", new String[]{"af", "en_US", "zu", "ar"}),
        ua("ua", "uk", new String[]{"uk", "en_US", "ru", "de", "pl", "ko", "fr"}),
        pl("pl", "pl", new String[]{"pl", "en_US", "ru", "ko", "uk", "de"}),
        my("my", "ms_MY", new String[]{"ms_MY", "en_US", "in", "zh", "ar", "ko", "th", "zh_TW", "ur", "fa"}),
        it("it", "it", new String[]{"it", "en_US", "es", "fr", "de", "ro", "ru", "ar", "zh", "ko", "el"}),
        gb("gb", "en_GB", new String[]{"en_GB", "en_US", "ar", "pl", "es", "ko", "ro", "fr"}),
        ir("ir", "fa", new String[]{"fa", "en_US", "tr", "ar", "ko", "ur"});

        public String languageCode;
        public String nationCode;
        /**
         * Iterated by index by its users; a null or empty array leaves extraSubtypes untouched in
         * the constructor's first-run path.
         */
        public String[] fallbackLanguages;

        private NationLanguage(String nationCode, String languageCode, String[] fallbackLanguages) {
            this.nationCode = nationCode;
            this.languageCode = languageCode;
            this.fallbackLanguages = fallbackLanguages;
        }

        /**
         * Returns the preset for a country code, or null when the remote config turns off both
         * language settings, when either argument is empty, or when no preset matches. localeCode
         * is only tested for emptiness. Example: ("in_ID", "id") with one setting not "0" returns
         * id, whose languageCode is "in".
         */
        public static NationLanguage findByNation(String localeCode, String nationCode) {
            ExecutorService executorService = FeatureConfigManager.executor;
            // Both remote keys default to "0"; the lookup goes on if either one holds any other
            // value.
            if (FeatureConfigManager.Holder.instance.getString("new_users_language_setting", "0").equals("0")
                    && FeatureConfigManager.Holder.instance.getString("old_users_language_setting", "0").equals("0")) {
                return null;
            }
            // Debug override: level 3 is Log.DEBUG, so when the "SubtypeContainer" tag is
            // loggable, the first preset whose nationCode is itself a loggable tag is returned,
            // whatever the real country and before the empty-argument check.
            if (Log.isLoggable("SubtypeContainer", 3)) {
                for (NationLanguage nl : NationLanguage.values()) {
                    if (Log.isLoggable(nl.nationCode, 3)) {
                        Log.d(nl.nationCode, "nation =" + nationCode);
                        return nl;
                    }
                }
            }
            // Reached only when no debug override applied; an empty localeCode rejects the lookup
            // even though it is not compared anywhere else.
            if (TextUtils.isEmpty(localeCode) || TextUtils.isEmpty(nationCode)) {
                return null;
            }
            // The nationCode values are distinct, so at most one preset can match.
            for (NationLanguage nl : NationLanguage.values()) {
                if (nl.nationCode.equals(nationCode)) {
                    return nl;
                }
            }
            return null;
        }
    }

    /**
     * Countries whose users get an extra regional language in getSuggestedSubtypes, but only when
     * the device locale is exactly "en_US" and the old-users remote setting is not "0"; the
     * region's fallbackLanguages then replace extraSubtypes.
     */
    public enum ShadowRegion {
        ph("ph", "fil", new String[]{"tl", "fil"}),
        fa("ir", "fa", new String[]{"fa"}),
        my("my", "ms_MY", new String[]{"in", "ms_MY"}),
        id("id", "in", new String[]{"ms_MY", "in"});

        /**
         * Filled once by the static block below and keyed by bare language codes, including "ms"
         * where the other tables use "ms_MY".
         */
        public static HashMap flagEmojis;
        public String nationCode;
        public String languageCode;
        public String[] fallbackLanguages;

        private ShadowRegion(String nationCode, String languageCode, String[] fallbackLanguages) {
            this.nationCode = nationCode;
            this.languageCode = languageCode;
            this.fallbackLanguages = fallbackLanguages;
        }

        static {
            // Runs when ShadowRegion is first initialised, after its enum constants have been
            // built.
            flagEmojis = new HashMap();
            flagEmojis.put("tl", "\ud83c\uddf5\ud83c\udded");
            flagEmojis.put("fil", "\ud83c\uddf5\ud83c\udded");
            flagEmojis.put("fa", "\ud83c\uddee\ud83c\uddf7");
            flagEmojis.put("in", "\ud83c\uddee\ud83c\udde9");
            flagEmojis.put("ms", "\ud83c\uddf2\ud83c\uddfe");
        }
    }

    /**
     * Builds the catalog, registers additional subtypes as custom ones, then restores the active
     * list from whichever stored form exists: pref_added_subtypes first, else the older
     * PREF_SUBTYPE list plus keyActiveSubtype, else a first-run set from the device locale and
     * country. It then saves state, which writes pref_added_subtypes, so a non-empty saved list
     * sends later starts down the first branch. It finishes by validating currentIndex and filling
     * extraSubtypes.
     */
    public SubtypeContainer() {
        this.allSubtypes = new ArrayList();
        this.customSubtypes = new ArrayList();
        this.activeSubtypes = new ArrayList();
        this.addedLanguages = new ArrayList();
        this.extraSubtypes = new ArrayList();
        this.currentIndex = 0;

        // Each catalog row gives a locale code, a layout string (null for several), a boolean, a
        // name string resource and a comma-separated option string. Row order matters because
        // findByLanguage returns the first row whose code or code prefix matches: with two "bg"
        // rows, findByLanguage("bg") returns the "bulgarian" one, and findByLanguage("pt") returns
        // "pt_BR".
        ArrayList localeLayouts = new ArrayList(146);
        localeLayouts.add(new LocaleLayout("en", null, true, R.string.ime_name, "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("en_US", null, true, R.string.ime_name, "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("en_GB", null, true, R.string.ime_name, "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("af", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ar", null, false, R.string.ime_name, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("be", "east_slavic", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("bg", "bulgarian", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("bg", "bulgarian_bds", false, R.string.subtype_bulgarian_bds, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ca", "spanish", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("cs", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("da", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("de", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("el", "greek", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("eo", "spanish", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("es", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("es_US", "spanish", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("es_SA", "spanish", true, R.string.subtype_generic, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("et_EE", "nordic", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("fa", "farsi", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("fi", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("fr", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("fr_CA", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("hi", "hindi", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("hr", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("hu", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("hy_AM", "armenian_phonetic", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("in", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("is", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("it", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("iw", null, false, R.string.ime_name, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ka_GE", "georgian", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("km_KH", "khmer", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ky", "east_slavic", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("lo_LA", "lao", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("lt", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("lv", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("mk", "south_slavic", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("mn_MN", "mongolian", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ms_MY", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("nb", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("nl", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("nl_BE", "azerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("pl", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("pt_BR", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("pt_PT", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ro", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ru", null, false, R.string.ime_name, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("sk", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("sl", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("sr", null, false, R.string.ime_name, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("sv", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("sw", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("th", "thai", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("tl", "spanish", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("tr", null, true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("uk", "east_slavic", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("vi", "telex", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("zu", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        // The "zz" row is the one getCurrentSubtype replaces when it is the only active subtype.
        localeLayouts.add(new LocaleLayout("zz", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ko", "korean", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("kn", "kannada", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("as", "assamese", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ml", "malayalam", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("te", "telugu", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("bn", "bengali", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("pa", "punjabi", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ta", "tamil", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("gu", "gujarati", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("mr", "marathi", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ur", "urdu", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ne", "nepali", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("or", "oriya", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("brx", "hindi", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("doi", "hindi", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("kok", "hindi", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ks", "hindi", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("mai", "hindi", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("mni", "bengali", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("sa", "hindi", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("sd", "hindi", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("sat", "hindi", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("si", "sinhala", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("my_MM", "myanmar_zawgyi", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("bak", "bashkir", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("nk", "nko", false, R.string.ime_name, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ha", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("jv", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("su", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("am", "amharic", false, R.string.subtype_generic, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("az", "azerbaijani", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("en_AU", null, true, R.string.subtype_generic, "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("en_CA", null, true, R.string.subtype_generic, "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("fil", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ku", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ig", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("mg", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("xh", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("yo", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("rw", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("om", "oromo", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("tig", "tigre", false, R.string.subtype_generic, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("bo", "tibetan", false, R.string.subtype_generic, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ps", "pashto", false, R.string.subtype_generic, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ug", "uyghur", false, R.string.subtype_generic, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("uz", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("tk", "turkmen", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("tg", "tajik", false, R.string.subtype_generic, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("dv", "dhivehi", false, R.string.subtype_generic, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("sq", "albanian", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("an", "aragonese", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ast", "asturian", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("eu", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("bs", "bosnian", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("br", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ce", "chechen", false, R.string.subtype_generic, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("cv", "chuvash", false, R.string.subtype_generic, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("gl", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ga", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("fo", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("nds", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("sah", "sakha", false, R.string.subtype_generic, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("lb", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("mt", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("oc", "azerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("cy", "qwerty", true, R.string.subtype_generic, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("tt", "tatar", false, R.string.subtype_generic, "SupportTouchPositionCorrection,EmojiCapable"));
        // Rows such as "it_ch" and "de_ch" use lowercase suffixes. getLocaleSubtype builds keys
        // like "de_CH", which do not equal these codes, so for such a locale it falls back to
        // findByLanguage("de") and gets the earlier "de" row.
        localeLayouts.add(new LocaleLayout("it_ch", "italian_ch", true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("kur_ckb", "kurdish_ckb", false, R.string.subtype_generic, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("sd_pk", "sindhi_pk", false, R.string.ime_name, "EmojiCapable"));
        localeLayouts.add(new LocaleLayout("sr_latin", "serbian_latin", true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("gd", "qwerty", true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("nn", "nordic", true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("kk", "east_slavic", false, R.string.ime_name, "SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("de_ch", "qwerty", true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("fy", "frisian", true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("fr_EU", "qwerty", true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("en_NZ", null, true, R.string.ime_name, "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("en_IN", null, true, R.string.ime_name, "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("es_MX", "spanish", true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("es_CO", "spanish", true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("es_AR", "spanish", true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("hmn", "qwerty", true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("en_PH", "english_ph", true, R.string.ime_name, "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("war", "waray", true, R.string.ime_name, "AsciiCapable,SupportTouchPositionCorrection,EmojiCapable"));
        localeLayouts.add(new LocaleLayout("ne_NP", "nepali_traditional", false, R.string.ime_name, "SupportTouchPositionCorrection,EmojiCapable"));

        // Replaces the empty list created at the top; the catalog has to be in place before the
        // lookups below run.
        this.allSubtypes = localeLayouts;

        // activeSubtypes is still empty here, so addCustomSubtype finds no clash and appends each
        // one to customSubtypes without saving.
        for (LocaleLayout ls : InputMethodState.getInstance().additionalSubtypes) {
            addCustomSubtype(ls, false);
        }

        // Initialised before the preference reads that follow.
        final AppContextHolder contextHolder = AppContextHolder.getInstance();
        contextHolder.init();
        this.activeSubtypes.clear();
        this.addedLanguages.clear();

        // Read early but validated only after the lists are rebuilt, by the range check near the
        // end, because the size of the active list is not known here.
        this.currentIndex = PrefUtils.getInt("PREF_SUBTYPE_CURRENT", 0);
        // Format written by saveAddedLanguages: entries joined by ";", each "1,locale:layout" for
        // an active subtype or "0,locale" for a language with none, e.g. "1,af:qwerty;0,fr".
        String addedSubtypesPref = DauPrefs.getString("pref_added_subtypes", "");

        if (!TextUtils.isEmpty(addedSubtypesPref)) {
            for (String subtypeEntry : addedSubtypesPref.split(";")) {
                // An entry with no comma yields one part and is skipped.
                String[] subtypeParts = subtypeEntry.split(",");
                if (subtypeParts.length > 1) {
                    String code = subtypeParts[0];
                    String name = subtypeParts[1];
                    // Only "1" marks an active subtype; any other flag, not just "0", adds the
                    // language alone.
                    if ("1".equals(code)) {
                        String[] langParts = name.split(":");
                        // A stored pair that matches a predefined subtype is restored as the first
                        // catalog row for its locale code, found by findByLanguage, not by the
                        // stored layout.
                        if (isKnownSubtype(langParts)) {
                            LocaleLayout ls = findByLanguage(langParts[0]);
                            addSubtype(ls, false);
                        } else {
                            // Otherwise the pair goes through findByLocaleAndLayout, which may map
                            // legacy pairs or create and save a custom subtype; a lone locale code
                            // goes through findByLanguage.
                            LocaleLayout subtype = parseSubtype(langParts);
                            // A shadow entry is not added as it stands. If its ShadowSubtype value
                            // points elsewhere, the resolved subtype is added in its place;
                            // removeSubtype here only acts if the entry is already active and not
                            // the only one. If it resolves to itself, addSubtype still ignores it
                            // because it carries isShadowSubtype.
                            if (subtype.getExtraValues().containsKey("isShadowSubtype")) {
                                LocaleLayout resolved = resolveShadow(subtype);
                                if (subtype != resolved) {
                                    removeSubtype(subtype);
                                    addSubtype(resolved, false);
                                } else {
                                    addSubtype(subtype, false);
                                }
                            } else {
                                addSubtype(subtype, false);
                            }
                        }
                    } else {
                        // Language-only entries keep their order in addedLanguages, so the next
                        // save writes them back the same way.
                        this.addedLanguages.add(subtypeParts[1]);
                    }
                }
            }

            // Cleared only after the loop because isKnownSubtype iterates this list for each entry
            // above.
            InputMethodState.predefinedSubtypes = null;
            // Each call keeps one of two active subtypes that share a locale; removeDuplicate
            // decides which one survives from currentIndex.
            removeDuplicate("fr", "bepo");
            removeDuplicate("my_MM", "myanmar");
            removeDuplicate("vi", "telex");
        } else {
            // Older storage form; an empty value means nothing was ever stored, so a first-run set
            // is built from the device.
            String subtypePref = DauPrefs.getString("PREF_SUBTYPE", "");
            if (TextUtils.isEmpty(subtypePref)) {
                Locale locale = Locale.getDefault();
                // The country part may be empty, giving keys like "fr_"; findByNation only tests
                // this key for emptiness.
                String localeKey = locale.getLanguage() + "_" + locale.getCountry();

                // May return null, which skips the country-based additions below.
                NationLanguage nationLanguage = NationLanguage.findByNation(localeKey, DeviceInfo.getNation());
                ArrayList foundSubtypes = new ArrayList();
                // The device locale's subtype is always the first candidate.
                foundSubtypes.add(getLocaleSubtype());

                // Skipped only when both the preset language and the device locale start with
                // "en". A "gb" device set to "en_GB" adds nothing here, and its fallbacks are
                // filled later by the extraSubtypes step at the end. An "in" device set to "hi_IN"
                // adds the "en_IN" row and fills extraSubtypes from the preset.
                if (nationLanguage != null && (!nationLanguage.languageCode.startsWith("en") || !localeKey.startsWith("en"))) {
                    foundSubtypes.add(findByLanguage(nationLanguage.languageCode));
                    if (nationLanguage.fallbackLanguages != null && nationLanguage.fallbackLanguages.length > 0) {
                        // Cleared first so the preset list replaces, rather than extends, any
                        // earlier fallbacks.
                        this.extraSubtypes.clear();
                        for (int i = 0; i < nationLanguage.fallbackLanguages.length; ++i) {
                            this.extraSubtypes.add(findByLanguage(nationLanguage.fallbackLanguages[i]));
                        }
                    }
                }

                if (foundSubtypes.size() > 0) {
                    for (LocaleLayout locale1 : (ArrayList<LocaleLayout>) foundSubtypes) {
                        // addActiveSubtype skips a candidate equal to one already added, so a
                        // preset language that equals the locale's subtype appears once.
                        addActiveSubtype(locale1, false);
                    }
                }

                // Looks for any active subtype whose asciiCapable flag is set; when none has it,
                // the "en" catalog row is appended.
                Iterator<LocaleLayout> iterator = this.activeSubtypes.iterator();
                boolean containsEnglish = false;
                while (iterator.hasNext()) {
                    if (iterator.next().asciiCapable) {
                        containsEnglish = true;
                        break;
                    }
                }

                if (!containsEnglish) {
                    LocaleLayout englishSubtype = findByLanguage("en");
                    addActiveSubtype(englishSubtype, false);
                }
            } else {
                // Items are "locale" or "locale:layout", separated by commas; empty items are
                // skipped.
                String[] subtypeList = subtypePref.split(",");
                for (int i = 0; i < subtypeList.length; i++) {
                    if (!TextUtils.isEmpty(subtypeList[i])) {
                        String[] langParts = subtypeList[i].split(":");
                        // Recorded before the subtype is restored, so the stored code is kept even
                        // when it resolves to the default subtype.
                        this.addedLanguages.add(langParts[0]);
                        if (isKnownSubtype(langParts)) {
                            LocaleLayout ls = findByLanguage(langParts[0]);
                            addSubtype(ls, false);
                        } else {
                            LocaleLayout subtype = parseSubtype(langParts);
                            addSubtype(subtype, false);
                        }
                    }
                }

                InputMethodState.predefinedSubtypes = null;
                removeDuplicate("fr", "bepo");
                removeDuplicate("my_MM", "myanmar");
                removeDuplicate("vi", "telex");
                // Drops the older key once read; saveState below writes the newer format in its
                // place.
                PrefUtils.remove("PREF_SUBTYPE");
            }

            // Another older key: a JSON array of objects whose "lan" field names a language, e.g.
            // [{"lan":"fr"}]; only languages are recovered from it, not subtypes.
            String activeSubtypePref = DauPrefs.getString("keyActiveSubtype", "");
            if (!TextUtils.isEmpty(activeSubtypePref)) {
                try {
                    JSONArray jsonArray = new JSONArray(activeSubtypePref);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String lang = jsonArray.getJSONObject(i).getString("lan");
                        if (!this.addedLanguages.contains(lang)) {
                            this.addedLanguages.add(lang);
                        }
                    }
                } catch (Exception e) {
                    // A malformed value is logged and ignored; the key is still removed below, so
                    // it is not parsed again.
                    Log.e("SubtypeContainer", null, e);
                }
                PrefUtils.remove("keyActiveSubtype");
            }
        }

        // Persists the rebuilt languages and current index, which also completes any migration
        // from the older keys above.
        saveState();

        // Checked after rebuilding because the stored index may exceed a shorter list; an empty
        // list also lands here with index 0, and the shadow flag is cleared along with the reset.
        if (this.currentIndex >= this.activeSubtypes.size() || this.currentIndex < 0) {
            this.currentIndex = 0;
            PrefUtils.putInt("PREF_SUBTYPE_CURRENT", 0);
            PrefUtils.putBoolean("PREF_SUBTYPE_SHADOW", false);
        }

        // Fills the fallbacks when the first-run path did not, including every start restored from
        // pref_added_subtypes; with no matching preset the list ends up empty.
        if (this.extraSubtypes == null || this.extraSubtypes.size() <= 0) {
            Locale defaultLocale = Locale.getDefault();
            String localeKeyFallback = defaultLocale.getLanguage() + "_" + defaultLocale.getCountry();

            String countryCode = DeviceInfo.getNation();
            NationLanguage nationLanguage = NationLanguage.findByNation(localeKeyFallback, countryCode);
            this.extraSubtypes.clear();

            if (nationLanguage != null && nationLanguage.fallbackLanguages != null && nationLanguage.fallbackLanguages.length > 0) {
                this.extraSubtypes.clear();
                for (int i = 0; i < nationLanguage.fallbackLanguages.length; ++i) {
                    String fallbackCode = nationLanguage.fallbackLanguages[i];
                    LocaleLayout fallbackSubtype = findByLanguage(fallbackCode);
                    this.extraSubtypes.add(fallbackSubtype);
                }
            }
        }
    }

    /**
     * Registers a layout in customSubtypes unless an equal active subtype with the same layout
     * name exists, in which case it adds nothing and returns null. Otherwise it returns the same
     * subtype, and save also writes all custom styles.
     */
    public LocaleLayout addCustomSubtype(LocaleLayout subtype, boolean save) {
        ListIterator<LocaleLayout> it = this.activeSubtypes.listIterator();
        while (it.hasNext()) {
            LocaleLayout localeLayout = it.next();
            // Null entries met while scanning are pruned from activeSubtypes as a side effect.
            if (localeLayout == null) {
                it.remove();
            } else if (localeLayout.equals(subtype)) {
                // An equal entry with a different layout name does not block the add.
                if (TextUtils.equals(localeLayout.getKeyboardLayoutName(), subtype.getKeyboardLayoutName())) {
                    return null;
                }
            }
        }

        this.customSubtypes.add(subtype);
        if (save) {
            saveCustomInputStyles();
        }

        return subtype;
    }

    /**
     * Appends a subtype to the active list and records its locale in addedLanguages. Unlike
     * addSubtype, any equal entry blocks it whatever its layout name, and shadow subtypes are not
     * filtered out.
     */
    public void addActiveSubtype(LocaleLayout subtype, boolean save) {
        ListIterator<LocaleLayout> it = this.activeSubtypes.listIterator();

        while (it.hasNext()) {
            LocaleLayout localeLayout = it.next();
            if (localeLayout == null) {
                it.remove();
            } else if (localeLayout.equals(subtype)) {
                return;
            }
        }

        this.activeSubtypes.add(subtype);

        String lang = subtype.locale;

        // The contains check keeps addedLanguages free of duplicates.
        if (!this.addedLanguages.contains(lang)) {
            this.addedLanguages.add(lang);
        }

        if (save) {
            saveState();
        }
    }

    /**
     * Works like addActiveSubtype, except that shadow subtypes are never added and an equal entry
     * blocks the add only when its layout name matches too. With save false, callers such as the
     * constructor persist later in a single saveState call.
     */
    public void addSubtype(LocaleLayout subtype, boolean save) {
        if (subtype.getExtraValues().containsKey("isShadowSubtype")) {
            return;
        }

        ListIterator<LocaleLayout> it = this.activeSubtypes.listIterator();
        while (it.hasNext()) {
            LocaleLayout localeLayout = it.next();
            if (localeLayout == null) {
                it.remove();
            } else if (localeLayout.equals(subtype)) {
                if (TextUtils.equals(localeLayout.getKeyboardLayoutName(), subtype.getKeyboardLayoutName())) {
                    return;
                }
            }
        }

        this.activeSubtypes.add(subtype);

        String lang = subtype.locale;

        if (!this.addedLanguages.contains(lang)) {
            this.addedLanguages.add(lang);
        }

        if (save) {
            saveState();
        }
    }

    /**
     * True when the array holds at least a locale and a layout that together match a predefined
     * subtype; a one-part array gives false. It iterates InputMethodState.predefinedSubtypes, so
     * that list must be set when this runs; the constructor calls it only before clearing the
     * list.
     */
    public boolean isKnownSubtype(String[] str) {
        if (str.length > 1) {
            for (LocaleLayout subtype : InputMethodState.predefinedSubtypes) {
                if (TextUtils.equals(str[0], subtype.locale)) {
                    if (TextUtils.equals(str[1], subtype.getKeyboardLayoutName())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Settles two active subtypes for one locale, one with the given layout and one without. The
     * given-layout one is kept only when it sits at currentIndex; otherwise it is removed and the
     * other kept. A removed custom entry is also dropped from customSubtypes and saved, and
     * currentIndex moves down when the removed entry came before it. Example: active [vi:qwerty,
     * en, vi:telex], currentIndex 2, ("vi", "telex"): telex is current, so vi:qwerty at 0 goes and
     * currentIndex becomes 1.
     */
    public void removeDuplicate(String localecode, String layout) {
        boolean hasRemoveNeededDatas = false;
        boolean hasRemoveUnNeededDatas = false;

        LocaleLayout removedNeededData = null;
        LocaleLayout removedUnNeededData = null;

        int removeNeededIndex = 0;
        int removeUnNeededIndex = 0;

        // If several entries match either way, only the last index of each kind is kept.
        for (int i = 0; i < this.activeSubtypes.size(); i++) {
            LocaleLayout mActiveSubtypeData = (LocaleLayout) this.activeSubtypes.get(i);
            if (localecode.equals(mActiveSubtypeData.locale)) {
                if (layout.equals(mActiveSubtypeData.getKeyboardLayoutName())) {
                    removedNeededData = mActiveSubtypeData;
                    removeNeededIndex = i;
                    hasRemoveNeededDatas = true;
                } else {
                    removedUnNeededData = mActiveSubtypeData;
                    removeUnNeededIndex = i;
                    hasRemoveUnNeededDatas = true;
                }
            }
        }

        // Nothing changes unless both kinds were found.
        if (hasRemoveUnNeededDatas && hasRemoveNeededDatas) {
            if (removeNeededIndex == this.currentIndex) {
                this.activeSubtypes.remove(removedUnNeededData);
                if (this.customSubtypes.remove(removedUnNeededData)) {
                    saveCustomInputStyles();
                }
                // The persisted index is rewritten only when it shifts.
                if (removeUnNeededIndex < this.currentIndex) {
                    this.currentIndex--;
                    PrefUtils.putInt("PREF_SUBTYPE_CURRENT", this.currentIndex);
                }
            } else {
                this.activeSubtypes.remove(removedNeededData);
                if (this.customSubtypes.remove(removedNeededData)) {
                    saveCustomInputStyles();
                }
                if (removeNeededIndex < this.currentIndex) {
                    this.currentIndex--;
                    PrefUtils.putInt("PREF_SUBTYPE_CURRENT", this.currentIndex);
                }
            }
        }
    }

    // Return default layout according to Locale.getDefault()
    public LocaleLayout getLocaleSubtype() {
        // With a country, the exact "language_COUNTRY" key is tried first, so Locale fr_CA finds
        // the "fr_CA" row; without a country, or with no exact row, the bare language is looked
        // up, so fr_BE yields the "fr" row.
        Locale locale = Locale.getDefault();

        if (!TextUtils.isEmpty(locale.getCountry())) {
            String localeKey = locale.getLanguage() + "_" + locale.getCountry();

            for (LocaleLayout subtype : (ArrayList<LocaleLayout>) this.allSubtypes) {
                if (TextUtils.equals(localeKey, subtype.locale)) {
                    return subtype;
                }
            }
        }

        return findByLanguage(locale.getLanguage());
    }

    /**
     * Builds the language suggestion list from the device locale's subtype and, for a matching
     * ShadowRegion, that region's language, then from the entries of extraSubtypes not already
     * present. Entries whose locale is exactly "en_US" are left out of the first part only. It
     * also replaces extraSubtypes with the region's fallbacks, a change the instance keeps after
     * the call.
     */
    public List<LocaleLayout> getSuggestedSubtypes() {
        List<LocaleLayout> suggestedSubtypes = new ArrayList<>();

        Locale defaultLocale = Locale.getDefault();
        String localeKey = defaultLocale.getLanguage() + "_" + defaultLocale.getCountry();
        String nation = DeviceInfo.getNation();
        HashMap flagEmojis = ShadowRegion.flagEmojis;
        ExecutorService executorService = FeatureConfigManager.executor;
        // Only the old-users remote setting gates region matching here; it defaults to "0", which
        // turns matching off.
        boolean oldUsersSettingOff = FeatureConfigManager.Holder.instance.getString("old_users_language_setting", "0").equals("0");

        ShadowRegion shadowRegion = null;

        if (!oldUsersSettingOff) {
            // The same debug override as NationLanguage.findByNation: a loggable tag equal to a
            // region's nationCode selects that region.
            if (Log.isLoggable("SubtypeContainer", 3)) {
                for (ShadowRegion region : ShadowRegion.values()) {
                    if (Log.isLoggable(region.nationCode, 3)) {
                        Log.d(region.nationCode, "nation =" + nation);
                        shadowRegion = region;
                        break;
                    }
                }
            }

            // A region matches on country only while the device locale is exactly "en_US"; for
            // example an en_US device in "ph" picks ph.
            if (shadowRegion == null && !TextUtils.isEmpty(localeKey) && !TextUtils.isEmpty(nation)) {
                for (ShadowRegion region : ShadowRegion.values()) {
                    if (region.nationCode.equals(nation) && "en_US".equals(localeKey)) {
                        shadowRegion = region;
                        break;
                    }
                }
            }
        }

        ArrayList suggestedSubtypesFromNation = new ArrayList();
        suggestedSubtypesFromNation.add(getLocaleSubtype());

        if (shadowRegion != null) {
            // For ph this adds the "fil" row and replaces extraSubtypes with the "tl" and "fil"
            // rows.
            suggestedSubtypesFromNation.add(findByLanguage(shadowRegion.languageCode));
            if (shadowRegion.fallbackLanguages != null && shadowRegion.fallbackLanguages.length > 0) {
                this.extraSubtypes.clear();
                for (int i = 0; i < shadowRegion.fallbackLanguages.length; ++i) {
                    String fallbackCode = shadowRegion.fallbackLanguages[i];
                    LocaleLayout fallbackSubtype = findByLanguage(fallbackCode);
                    this.extraSubtypes.add(fallbackSubtype);
                }
            }
        }

        // Continuing the ph example: the locale's "en_US" row is dropped and "fil" is kept; the
        // extras then add "tl", while "fil" is skipped as already present, giving [fil, tl].
        for (LocaleLayout localeLayout : (ArrayList<LocaleLayout>) suggestedSubtypesFromNation) {
            if (!localeLayout.locale.equals("en_US")) {
                suggestedSubtypes.add(localeLayout);
            }
        }

        // Without a region this appends the fallbacks the constructor took from NationLanguage, if
        // any.
        if (this.extraSubtypes.size() > 0) {
            for (LocaleLayout fallbackSubtype : (ArrayList<LocaleLayout>) this.extraSubtypes) {
                if (!suggestedSubtypes.contains(fallbackSubtype)) {
                    suggestedSubtypes.add(fallbackSubtype);
                }
            }
        }

        return suggestedSubtypes;
    }

    // Find default layout by language code (match with allSubtypes array)
    @NonNull
    public LocaleLayout findByLanguage(String languageCode) {
        // Matches either the whole code or the part before the first "_", so "es" returns the "es"
        // row listed before "es_US", "in" returns the "in" row rather than "en_IN", and "en_US"
        // skips "en" and matches its own row.
        for (LocaleLayout subtype : (ArrayList<LocaleLayout>) this.allSubtypes) {
            String code = subtype.locale;

            if (TextUtils.equals(languageCode, code) ||
                code.contains("_") && TextUtils.equals(languageCode, code.substring(0, code.indexOf("_")))) {
                return subtype;
            }
        }

        // An unknown code such as "zh" falls through to AppLocale.defaultSubtype instead of null.
        return AppLocale.defaultSubtype;
    }

    // Find layout either in default list (allSubtypes) or in custom (user) list (customSubtypes) by language code and layout name
    @NonNull
    public LocaleLayout findByLocaleAndLayout(String localeCode, String layout) {
        // Both arguments must be non-null, since equals is called on them.
        for (LocaleLayout subtype : (ArrayList<LocaleLayout>) this.allSubtypes) {
            String subtypeLayout = subtype.getKeyboardLayoutName();
            if (localeCode.equals(subtype.locale) && layout.equals(subtypeLayout)) {
                return subtype;
            }
        }

        for (LocaleLayout inputStyle : (ArrayList<LocaleLayout>) this.customSubtypes) {
            String subtypeLayout = inputStyle.getKeyboardLayoutName();
            if (localeCode.equals(inputStyle.locale) && layout.equals(subtypeLayout)) {
                return inputStyle;
            }
        }

        LocaleLayout subtype = null;

        // Legacy locale/layout pairs with no exact match are mapped here. Some resolve to an
        // existing catalog row; others create a custom subtype under the base locale and save all
        // custom styles. For example ("fr_bepo", "bepo") creates a custom "fr"/"bepo" subtype, and
        // ("myz", "myanmar_zawgyi") returns the "my_MM" row.
        if ("tr".equals(localeCode) && "turkish".equals(layout)) {
            subtype = findByLanguage("tr");

        } else if ("fr_bepo".equals(localeCode) && "bepo".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("fr", "bepo", LayoutDefaults.buildExtraValues("fr", "bepo")), true);

        } else if ("myz".equals(localeCode) && "myanmar_zawgyi".equals(layout)) {
            subtype = findByLanguage("my_MM");

        } else if ("my_MM".equals(localeCode) && "myanmar".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("my_MM", "myanmar", LayoutDefaults.buildExtraValues("my_MM", "myanmar")), true);

        } else if ("vi_telex".equals(localeCode) && "qwerty".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("vi", "telex", LayoutDefaults.buildExtraValues("vi", "telex")), true);

        } else if ("vi".equals(localeCode) && "qwerty".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("vi", "qwerty", LayoutDefaults.buildExtraValues("vi", "qwerty")), true);

        } else if ("bs".equals(localeCode) && "bosnian".equals(layout)) {
            subtype = findByLanguage("bs");

        } else if ("bs_cyrl".equals(localeCode) && "bosnian_cyrl".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("bs", "bosnian", LayoutDefaults.buildExtraValues("bs", "bosnian")), true);

        } else if ("kok".equals(localeCode) && "konkani".equals(layout)) {
            subtype = findByLanguage("kok");

        } else if ("kok_knda".equals(localeCode) && "konkani_knda".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("kok", "konkani", LayoutDefaults.buildExtraValues("kok", "konkani")), true);

        } else if ("ne".equals(localeCode) && "hindi".equals(layout)) {
            subtype = findByLanguage("ne");

        } else if ("ne_devanagari".equals(localeCode) && "nepali".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("ne", "nepali", LayoutDefaults.buildExtraValues("ne", "nepali")), true);

        } else if ("mr".equals(localeCode) && "hindi".equals(layout)) {
            subtype = findByLanguage("mr");

        } else if ("mr_inscript".equals(localeCode) && "marathi".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("mr", "marathi", LayoutDefaults.buildExtraValues("mr", "marathi")), true);

        } else if ("ml".equals(localeCode) && "malayalam".equals(layout)) {
            subtype = findByLanguage("ml");

        } else if ("ml_inscript".equals(localeCode) && "malayalam_inscript".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("ml", "malayalam", LayoutDefaults.buildExtraValues("ml", "malayalam")), true);

        } else if ("gu".equals(localeCode) && "gujarati".equals(layout)) {
            subtype = findByLanguage("gu");

        } else if ("gu_inscript".equals(localeCode) && "gujarati_inscript".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("gu", "gujarati", LayoutDefaults.buildExtraValues("gu", "gujarati")), true);

        } else if ("as_bangla".equals(localeCode) && "assamese".equals(layout)) {
            subtype = findByLanguage("as");

        } else if ("as".equals(localeCode) && "assamese_bangla".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("as", "assamese", LayoutDefaults.buildExtraValues("as", "assamese")), true);

        } else if ("kn".equals(localeCode) && "kannada".equals(layout)) {
            subtype = findByLanguage("kn");

        } else if ("kn_inscript".equals(localeCode) && "kannada_inscript".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("kn", "kannada", LayoutDefaults.buildExtraValues("kn", "kannada")), true);

        } else if ("te".equals(localeCode) && "telugu".equals(layout)) {
            subtype = findByLanguage("te");

        } else if ("te_inscript".equals(localeCode) && "telugu_inscript".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("te", "telugu", LayoutDefaults.buildExtraValues("te", "telugu")), true);

        } else if ("pa".equals(localeCode) && "punjabi".equals(layout)) {
            subtype = findByLanguage("pa");

        } else if ("pa_inscript".equals(localeCode) && "punjabi_inscript".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("pa", "punjabi", LayoutDefaults.buildExtraValues("pa", "punjabi")), true);

        } else if ("or".equals(localeCode) && "oriya".equals(layout)) {
            subtype = findByLanguage("or");

        } else if ("or_inscript".equals(localeCode) && "oriya_inscript".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("or", "oriya", LayoutDefaults.buildExtraValues("or", "oriya")), true);

        } else if ("mni".equals(localeCode) && "manipuri".equals(layout)) {
            subtype = findByLanguage("mni");

        } else if ("mni_bengali".equals(localeCode) && "manipuri_bengali".equals(layout)) {
            subtype = addCustomSubtype(LayoutCodec.createSubtype("mni", "manipuri", LayoutDefaults.buildExtraValues("mni", "manipuri")), true);
        }

        // Any pair not listed, or a null from addCustomSubtype when an equal active subtype with
        // that layout exists, yields AppLocale.defaultSubtype.
        return subtype != null ? subtype : AppLocale.defaultSubtype;
    }

    /**
     * Takes the result of splitting "locale:layout" on ":"; a single part, as from "fr", is looked
     * up by language only.
     */
    public LocaleLayout parseSubtype(String[] param) {
        if (param.length > 1) {
            return findByLocaleAndLayout(param[0], param[1]);
        } else {
            return findByLanguage(param[0]);
        }
    }

    /**
     * Returns the subtype at currentIndex, or null when nothing is active. Besides reading, it may
     * write the reset index and shadow flag, set EventTracker.lang, and add and select a new
     * subtype.
     */
    public LocaleLayout getCurrentSubtype() {
        // Sanitize invalid index
        if (this.currentIndex >= this.activeSubtypes.size() || this.currentIndex < 0) {
            this.currentIndex = 0;
            PrefUtils.putInt("PREF_SUBTYPE_CURRENT", 0);
            PrefUtils.putBoolean("PREF_SUBTYPE_SHADOW", false);
        }

        // The index check above runs first, so with an empty list the index is reset to 0 and the
        // preferences rewritten on each call before null is returned.
        if (this.activeSubtypes == null || this.activeSubtypes.isEmpty()) {
            return null;
        }

        LocaleLayout subtype = (LocaleLayout) this.activeSubtypes.get(this.currentIndex);

        // When shadow subtype is enabled, might make us return a different subtype than active one
        boolean shadow = PrefUtils.getBoolean("PREF_SUBTYPE_SHADOW", false);
        if (shadow) {
            subtype = resolveShadow(subtype);
        }

        if (subtype != null) {
            // Records the language of the subtype being returned, which is the shadow-resolved one
            // when the flag is set.
            EventTracker.lang = subtype.locale;

            // Only the "zz" subtype is active: switch once to the subtype of the current locale
            if (!autoSwitched &&
                instance.activeSubtypes.size() == 1 && "zz".equals(subtype.locale)) {
                // Looked up by language from LocaleUtils' current locale string; a code with no
                // catalog row yields AppLocale.defaultSubtype, which is used only if its locale is
                // neither "zz" nor "ZZ_zz".
                LocaleLayout defaultSubtype = instance.findByLanguage(LocaleUtils.getCurrentLocaleString());
                if (!"zz".equals(defaultSubtype.locale) && !"ZZ_zz".equals(defaultSubtype.locale)) {
                    // Saves the added subtype, then selects it through setCurrentSubtype;
                    // autoSwitched is set only on this path, so when the lookup yields a "zz"
                    // locale the switch is tried again on the next call.
                    instance.addSubtype(defaultSubtype, true);
                    instance.setCurrentSubtype(defaultSubtype);
                    autoSwitched = true;
                    // Returned as it is, without shadow resolution.
                    return defaultSubtype;
                }
            }
        }
        return subtype;
    }

    /**
     * Returns the catalog row named by the "ShadowSubtype" extra value, found through
     * findByLanguage, or the same object when that value is absent; the constructor compares the
     * result by reference to tell whether anything changed.
     */
    public LocaleLayout resolveShadow(LocaleLayout originalSubtype) {
        LocaleLayout subtype = originalSubtype;

        String shadowLanguageRef = (String) subtype.getExtraValues().get("ShadowSubtype");

        if (shadowLanguageRef != null) {
            return findByLanguage(shadowLanguageRef);
        }

        return subtype;
    }

    /**
     * Returns the active subtype at index, or null for an out-of-range index or a null entry. A
     * failure is reported through Logger.logException with a dump of each entry: its index, then
     * its toString or "null".
     */
    public LocaleLayout getSubtypeByIndex(int index) {
        if (index >= 0 && index < this.activeSubtypes.size() && this.activeSubtypes.get(index) != null) {
            return (LocaleLayout) this.activeSubtypes.get(index);

        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(String.format("SubtypeContainer.getSubtypeByIndex has problem! mCurrentSubtypeIndex is %1$s pls check mActiveSubtypeDatas as below:", new Object[]{Integer.valueOf(index)}));
            for (int i = 0; i < this.activeSubtypes.size(); i++) {
                // A null Locale makes String.format apply no localisation; %n inserts the platform
                // line separator around each index.
                builder.append(String.format((Locale) null, "%n%1$d%n", new Object[]{Integer.valueOf(i)}));
                if (this.activeSubtypes.get(i) != null) {
                    builder.append(((LocaleLayout) this.activeSubtypes.get(i)).toString());
                } else {
                    builder.append("null");
                }
            }
            Logger.logException(new Exception(builder.toString()));
            return null;
        }
    }

    /**
     * Removes an active subtype and keeps currentIndex on the same entry where it can, returning
     * the removed subtype, or null when nothing was removed. Its language stays in addedLanguages,
     * so unless another active subtype shares it, saveState now writes it as a "0," entry.
     */
    public LocaleLayout removeSubtype(LocaleLayout subType) {
        if (this.activeSubtypes == null) {
            return null;
        } else if (this.activeSubtypes.size() == 1) { // To always ensure there is at least one active layout
            return null;
        } else if (subType == null) {
            return null;
        } else if (!this.activeSubtypes.contains(subType)) {
            return null;
        }

        // Taken before removal so the comparison below sees the old position; remove(Object) drops
        // the first equal entry, the same one indexOf found.
        int index = this.activeSubtypes.indexOf(subType);
        this.activeSubtypes.remove(subType);

        // Example: active [a, b, c] with c current at 2; removing a moves currentIndex to 1, which
        // is still c.
        if (index < this.currentIndex) {
            this.currentIndex--;

        } else if (index == this.currentIndex) {
            // Removing the current entry selects whatever now sits in its slot, wrapping to 0 when
            // it was last: removing c at 2 from [a, b, c] leaves index 0, which is a.
            // setCurrentSubtype then finds the index unchanged and writes nothing, so saveState
            // below stores the index.
            if (this.currentIndex >= this.activeSubtypes.size()) {
                this.currentIndex = 0;
            }

            setCurrentSubtype((LocaleLayout) this.activeSubtypes.get(this.currentIndex));
        }

        saveState();

        return subType;
    }

    /**
     * Serialises addedLanguages into pref_added_subtypes, the format the constructor parses first.
     * Each language emits one "1,locale:layout;" entry per active subtype with exactly that
     * locale, or one "0,locale;" entry if none has it, and the trailing ";" is then dropped.
     * Example: addedLanguages [af, fr] with only an af subtype active gives "1,af:" plus its
     * layout name, then ";0,fr".
     */
    public void saveAddedLanguages() {
        StringBuilder builder = new StringBuilder();

        Iterator<String> i = this.addedLanguages.iterator();

        while (i.hasNext()) {
            String lang = i.next();

            LocaleLayout subtype = null;
            boolean canBeSpecialized = false;

            for (LocaleLayout locale : (ArrayList<LocaleLayout>) activeSubtypes) {
                if (TextUtils.equals(locale.locale, lang)) {
                    subtype = locale;
                    canBeSpecialized = true;
                    builder.append("1,");
                    builder.append(lang).append(":").append(subtype.getKeyboardLayoutName());
                    builder.append(";");
                }
            }

            // Set once any active subtype matched, so a language with several active layouts gets
            // only "1," entries.
            if (!canBeSpecialized) {
                builder.append("0,");
                builder.append(lang);
                builder.append(";");
            }
        }

        // An empty addedLanguages leaves an empty string, which the constructor treats as nothing
        // stored.
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ';') {
            builder.deleteCharAt(builder.length() - 1);
        }

        PrefUtils.putString("pref_added_subtypes", builder.toString());
    }

    /**
     * Copies customSubtypes into an array for LayoutCodec.toPrefString and stores the result under
     * "custom_input_styles", replacing the previous value; an empty list is still written.
     */
    public void saveCustomInputStyles() {
        ArrayList inputStyles = this.customSubtypes;
        LocaleLayout[] configs = new LocaleLayout[inputStyles.size()];

        for (int i = 0; i < inputStyles.size(); ++i) {
            configs[i] = (LocaleLayout) inputStyles.get(i);
        }

        String customInputStylesSerialized = LayoutCodec.toPrefString(configs);
        PrefUtils.putString("custom_input_styles", customInputStylesSerialized);
    }

    /**
     * Writes the languages first, then the current index, both through PrefUtils.
     */
    public void saveState() {
        saveAddedLanguages();
        PrefUtils.putInt("PREF_SUBTYPE_CURRENT", this.currentIndex);
    }

    /**
     * Selects the first active entry equal to the argument. currentIndex, EventTracker.lang, the
     * stored index and the shadow flag change only when the found position differs from
     * currentIndex; if no entry is equal, nothing changes.
     */
    public void setCurrentSubtype(LocaleLayout newCurrentSubtype) {
        boolean b = false;
        int newCurrentIndex;

        ListIterator listIterator = this.activeSubtypes.listIterator();
        while (listIterator.hasNext()) {
            LocaleLayout localeLayout = (LocaleLayout) listIterator.next();
            // Nulls before the match are pruned; the scan stops at the match, so nulls after it
            // stay.
            if (localeLayout == null) {
                listIterator.remove();
            } else {
                if (localeLayout.equals(newCurrentSubtype)) {
                    // After next(), previousIndex is the position of the element just returned.
                    newCurrentIndex = listIterator.previousIndex();

                    if (this.currentIndex != newCurrentIndex) {
                        this.currentIndex = newCurrentIndex;

                        EventTracker.lang = newCurrentSubtype.locale;
                        PrefUtils.putInt("PREF_SUBTYPE_CURRENT", newCurrentIndex);
                        PrefUtils.putBoolean("PREF_SUBTYPE_SHADOW", false);
                    }

                    b = true;
                }

                if (b) {
                    break;
                }
            }
        }
    }

    /**
     * Creates the container lazily with double-checked locking; the first call runs the whole
     * constructor, including its preference reads and writes, on the calling thread.
     */
    public static SubtypeContainer getInstance() {
        if (instance == null) {
            synchronized (SubtypeContainer.class) {
                if (instance == null) {
                    instance = new SubtypeContainer();
                }
            }
        }
        return instance;
    }

    /**
     * Lets callers test for a container without triggering that construction.
     */
    public static boolean isCreated() {
        return instance != null;
    }
}
