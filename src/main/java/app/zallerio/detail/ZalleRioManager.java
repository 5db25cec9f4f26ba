/*
 * Keeps one process-wide registry of letter-styling resources, tracks which one is applied and
 * which ones the user added, and turns ASCII letters into their styled strings. getInstance builds
 * the single instance and fills resourceMap from presetResources plus the currently applied
 * resource. applyResource, saveAppliedResource and unapplyResource keep that map, the cached
 * appliedResource and its stored copy in step. Each resource lists its letters in keyboard row
 * order, and letterIndexOrder turns an alphabet position into that order for both styleChar and
 * styleText. Changes to the added list are signalled through refreshTrigger, and applyResource
 * sends a local refresh broadcast.
 */
package app.zallerio.detail;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.startup2.AppContextHolder;
import app.text.InputTypeUtils;
import com.android.inputmethod.latin.LatinIME;
import com.facebook.appevents.j_2;
import com.google.gson.Gson;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.modularization.ZalleRio;

import util.DeviceInfo;
import util.FileUtils;
import util.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the cool font resources and maps letters to their styled forms.
 */
public final class ZalleRioManager {

    /**
     * Holds two kinds of keys: each preset under its getID(), and the applied resource under its
     * preview text, or under the empty key when its preview is "Default". The empty key is the
     * fallback that unapplyResource, styleChar and styleText read when nothing else matches.
     */
    public final HashMap<String, ZalleRioResouce> resourceMap = new HashMap<String, ZalleRioResouce>();

    /**
     * In-memory cache for getAppliedResource. It is set by saveAppliedResource, reset to the
     * empty-key entry by unapplyResource, and filled lazily from storage on first read.
     */
    public ZalleRioResouce appliedResource;

    /**
     * Lazily loaded by getRecentResources and then mutated in place. Every change must be followed
     * by PrefUtils.putList, or it is lost when the process ends.
     */
    private List<ZalleRioResouce> recentResources;

    /**
     * Assigned before initResourceMap runs, so the nested getInstance call inside initResourceMap
     * sees this object and does not build a second one.
     */
    public static ZalleRioManager instance;

    /**
     * Uses double-checked locking, so only the first caller builds and fills the map. Later
     * callers return the existing instance without taking the lock.
     */
    public static ZalleRioManager getInstance() {
        if (instance == null) {
            synchronized (ZalleRioManager.class) {
                if (instance == null) {
                    // The assignment must come before initResourceMap. That method calls
                    // getInstance itself, and if instance were still null it would construct
                    // another manager.
                    instance = new ZalleRioManager();
                    instance.initResourceMap();
                }
            }
        }
        return instance;
    }

    /**
     * Used both as the file name passed to FileUtils and as the legacy preferences key, so the
     * stored copy and its migration source share one name.
     */
    public static final String PREF_KEY_APPLIED_COOL_FONT = "applied_zallerio";

    /**
     * Maps an alphabet position (letter minus 'a' or 'A') to the slot of that letter in the
     * resource arrays, which are in QWERTY row order (q w e r t y u i o p, a s d f g h j k l, z x
     * c v b n m). For example, 'a' is position 0, which maps to slot 10, the "a" entry; 'q' is
     * position 16, which maps to slot 0; 'b' is position 1, which maps to slot 23.
     */
    public final int[] letterIndexOrder = {10, 23, 21, 12, 2, 13, 14, 15, 7, 16, 17, 18, 25, 24, 8, 9, 0, 3, 11, 4, 6, 22, 1, 20, 5, 19};

    /**
     * Posted with true whenever the added list changes. postValue lets the add and remove methods
     * run on any thread.
     */
    public final MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>();

    /**
     * The same LiveData object as refreshTrigger under a second name, so observers of either field
     * see the same posts.
     */
    public MutableLiveData<Boolean> refreshState = refreshTrigger;

    /**
     * Built-in styles, each with 26 entries per array in the row order described on
     * letterIndexOrder. Index 0 is what getAppliedResource returns when nothing is stored. Styles
     * that set only one array depend on the fallback in styleChar and styleText to serve the other
     * case.
     */
    public final ZalleRioResouce[] presetResources = {

            new ZalleRioResouce("", "Default", true, true, false)
            .setLowCaseArray(new String[]{"q", "w", "e", "r", "t", "y", "u", "i", "o", "p",
                    "a", "s", "d", "f", "g", "h", "j", "k", "l",
                    "z", "x", "c", "v", "b", "n", "m"})
            .setUpperCaseArray(new String[]{"Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P",
                    "A", "S", "D", "F", "G", "H", "J", "K", "L",
                    "Z", "X", "C", "V", "B", "N", "M"}),

            new ZalleRioResouce("h\u0489e\u0489l\u0489l\u0489o\u0489", "h\u0489e\u0489l\u0489l\u0489o\u0489", true, true, false)
            .setLowCaseArray(new String[]{"q\u0489", "w\u0489", "e\u0489", "r\u0489", "t\u0489", "y\u0489", "u\u0489", "i\u0489", "o\u0489", "p\u0489",
                    "a\u0489", "s\u0489", "d\u0489", "f\u0489", "g\u0489", "h\u0489", "j\u0489", "k\u0489", "l\u0489",
                    "z\u0489", "x\u0489", "c\u0489", "v\u0489", "b\u0489", "n\u0489", "m\u0489"})
            .setUpperCaseArray(new String[]{"Q\u0489", "W\u0489", "E\u0489", "R\u0489", "T\u0489", "Y\u0489", "U\u0489", "I\u0489", "O\u0489", "P\u0489",
                    "A\u0489", "S\u0489", "D\u0489", "F\u0489", "G\u0489", "H\u0489", "J\u0489", "K\u0489", "L\u0489",
                    "Z\u0489", "X\u0489", "C\u0489", "V\u0489", "B\u0489", "N\u0489", "M\u0489"}),

            new ZalleRioResouce("H\u018E\u02e5\u02e5O", "H\u018E\u02e5\u02e5O", true, false, false)
            .setLowCaseArray(new String[]{"\u1f49", "M", "\u018e", "\u1d1a", "\u22a5", "\u028e", "\u2229", "I", "O", "\u0500",
                    "\u2200", "S", "\u15e1", "\u2132", "\u0183", "H", "\u017f", "\u029e", "\u02e5",
                    "Z", "X", "\u03FD", "\u039b", "q", "N", "W"}),

            new ZalleRioResouce("h\u035Ae\u035Al\u035Al\u035Ao\u035A", "h\u035Ae\u035Al\u035Al\u035Ao\u035A", true, false, false)
            .setLowCaseArray(new String[]{"q\u035A", "w\u035A", "e\u035A", "r\u035A", "t\u035A", "y\u035A", "u\u035A", "i\u035A", "o\u035A", "p\u035A",
                    "a\u035A", "s\u035A", "d\u035A", "f\u035A", "g\u035A", "h\u035A", "j\u035A", "k\u035A", "l\u035A",
                    "z\u035A", "x\u035A", "c\u035A", "v\u035A", "b\u035A", "n\u035A", "m\u035A"}),

            new ZalleRioResouce("h\u034Ee\u034El\u034El\u034Eo\u034E", "h\u034Ee\u034El\u034El\u034Eo\u034E", false, true, false)
            .setLowCaseArray(new String[]{"q\u034E", "w\u034E", "e\u034E", "r\u034E", "t\u034E", "y\u034E", "u\u034E", "i\u034E", "o\u034E", "p\u034E",
                    "a\u034E", "s\u034E", "d\u034E", "f\u034E", "g\u034E", "h\u034E", "j\u034E", "k\u034E", "l\u034E",
                    "z\u034E", "x\u034E", "c\u034E", "v\u034E", "b\u034E", "n\u034E", "m\u034E"}),

            new ZalleRioResouce("h\u0353\u033de\u0353\u033dl\u0353\u033dl\u0353\u033do\u0353\u033d", "h\u0353\u033de\u0353\u033dl\u0353\u033dl\u0353\u033do\u0353\u033d", false, true, false)
            .setLowCaseArray(new String[]{"q\u0353\u033d", "w\u0353\u033d", "e\u0353\u033d", "r\u0353\u033d", "t\u0353\u033d", "y\u0353\u033d", "u\u0353\u033d", "i\u0353\u033d", "o\u0353\u033d", "p\u0353\u033d",
                    "a\u0353\u033d", "s\u0353\u033d", "d\u0353\u033d", "f\u0353\u033d", "g\u0353\u033d", "h\u0353\u033d", "j\u0353\u033d", "k\u0353\u033d", "l\u0353\u033d",
                    "z\u0353\u033d", "x\u0353\u033d", "c\u0353\u033d", "v\u0353\u033d", "b\u0353\u033d", "n\u0353\u033d", "m\u0353\u033d"}),

            new ZalleRioResouce("h\u0303e\u0303l\u0303l\u0303\u00f5", "h\u0303e\u0303l\u0303l\u0303\u00f5", true, true, false)
            .setLowCaseArray(new String[]{"q\u0303", "w\u0303", "e\u0303", "r\u0303", "t\u0303", "y\u0303", "u\u0303", "i\u0303", "\u00f5", "p\u0303",
                    "\u00e3", "s\u0303", "d\u0303", "f\u0303", "g\u0303", "h\u0303", "j\u0303", "k\u0303", "l\u0303",
                    "z\u0303", "x\u0303", "c\u0303", "v\u0303", "b\u0303", "\u00f1", "m\u0303"})
            .setUpperCaseArray(new String[]{"Q\u0303", "W\u0303", "E\u0303", "R\u0303", "T\u0303", "Y\u0303", "U\u0303", "I\u0303", "\u00d5", "P\u0303",
                    "\u00c3", "S\u0303", "D\u0303", "F\u0303", "G\u0303", "H\u0303", "J\u0303", "K\u0303", "L\u0303",
                    "Z\u0303", "X\u0303", "C\u0303", "V\u0303", "B\u0303", "\u00d1", "M\u0303"}),

            new ZalleRioResouce("H\u039E\u0141\u0141\u0424", "H\u039E\u0141\u0141\u0424", false, true, false)
            .setUpperCaseArray(new String[]{"\u01ea", "\u0428", "\u039E", "\u042F", "\u0422", "\u040F", "U", "\u0142", "\u0424", "P",
                    "\u039B", "S", "\u00D0", "\u0166", "G", "H", "J", "\u041A", "\u0141",
                    "Z", "\u0416", "\u03FE", "V", "\u0411", "\u041B", "M"}),

            new ZalleRioResouce("\u0266\u025B\u029F\u029F\u0585", "\u0266\u025B\u029F\u029F\u0585", true, false, false)
            .setLowCaseArray(new String[]{"\u0566", "\u0561", "\u025b", "\u0280", "t", "\u028f", "\u028a", "\u0268", "\u0585", "\u0584",
                    "a", "s", "\u0256", "\u0284", "\u0262", "\u0266", "\u029d", "\u04a1", "\u029f",
                    "\u0290", "x", "\u010b", "\u028b", "\u026e", "\u057c", "\u028d"}),

            new ZalleRioResouce("\u04bb\u0454\u0131\u0131o", "\u04bb\u0454\u0131\u0131o", true, false, false)
            .setLowCaseArray(new String[]{"\u0566", "\u0270", "\u0454", "\u044f", "\u0163", "\u028f", "u", "\u0131", "o", "p",
                    "\u0467", "s", "\u0500", "\u0493", "\u0262", "\u04bb", "j", "\u04a1", "\u029f",
                    "z", "\u00D7", "\u010B", "\u03BD", "\u025E", "\u0148", "m"}),

            new ZalleRioResouce("\u24D7\u24D4\u24DB\u24DB\u24DE", "\u24D7\u24D4\u24DB\u24DB\u24DE", true, false, false)
            .setLowCaseArray(new String[]{"\u24E0", "\u24E6", "\u24D4", "\u24E1", "\u24E3", "\u24E8", "\u24E4", "\u24D8", "\u24DE", "\u24DF",
                    "\u24D0", "\u24E2", "\u24D3", "\u24D5", "\u24D6", "\u24D7", "\u24D9", "\u24DA", "\u24DB",
                    "\u24E9", "\u24E7", "\u24D2", "\u24E5", "\u24D1", "\u24DD", "\u24DC"}),

            new ZalleRioResouce("\u02B0\u1D49\u02E1\u02E1\u1D52", "\u02B0\u1D49\u02E1\u02E1\u1D52", true, true, true)
            .setLowCaseArray(new String[]{"q", "\u02B7", "\u1D49", "\u02B3", "\u1D57", "\u02B8", "\u1D58", "\u2071", "\u1D52", "\u1D56",
                    "\u1D43", "\u02E2", "\u1D48", "\u1DA0", "\u1D4D", "\u02B0", "\u02B2", "\u1D4F", "\u02E1",
                    "\u1DBB", "\u02E3", "\u1D9C", "\u1D5B", "\u1D47", "\u207F", "\u1D50"})
            .setUpperCaseArray(new String[]{"Q", "\u1D42", "\u1D31", "\u1D3F", "\u1D40", "\u02B8", "\u1D41", "\u1D35", "\u1D3C", "\u1D3E",
                    "\u1D2C", "\u02E2", "\u1D30", "\u1DA0", "\u1D33", "\u1D34", "\u1D36", "\u1D37", "\u1D38",
                    "\u1DBB", "\u02e3", "\u1D9C", "\u2C7D", "\u1D2E", "\u1D3A", "\u1D39"}),

            new ZalleRioResouce("\u210E\u2147\u2113\u2113\u2134", "\u210E\u2147\u2113\u2113\u2134", true, false, true)
            .setLowCaseArray(new String[]{"\u2640", "\u2375", "\u2147", "\u213D", "\u2351", "y", "\u2330", "\u2148", "\u2134", "\u2117",
                    "\u237A", "\u21AF", "\u2146", "\u2109", "\u210A", "\u210E", "\u2149", "k", "\u2113",
                    "\u2621", "\u2692", "\u2103", "\u2335", "\u266D", "\u213C", "\u2697"}),

            new ZalleRioResouce("HeLLo", "HeLLo", true, false, true)
            .setLowCaseArray(new String[]{"q", "w", "e", "R", "T", "y", "u", "i", "o", "P",
                    "a", "s", "D", "F", "g", "H", "J", "k", "L",
                    "Z", "X", "c", "V", "B\u030A", "N", "m"}),

            new ZalleRioResouce("\u0265\u01DD\u05DF\u05DFo", "\u0265\u01DD\u05DF\u05DFo", true, false, true)
            .setLowCaseArray(new String[]{"b", "\u028d", "\u01dd", "\u0279", "\u0287", "\u028e", "n", "\u0131", "o", "d",
                    "\u0250", "s", "p", "\u025f", "\u0183", "\u0265", "\u027e", "\u029e", "\u05df",
                    "z", "x", "\u0254", "\u028c", "q", "u", "\u026f"}),

            new ZalleRioResouce("\u050B\u04BD\u0285\u0285\u03C3", "\u050B\u04BD\u0285\u0285\u03C3", true, false, true)
            .setLowCaseArray(new String[]{"\u03d9", "\u026f", "\u04bd", "\u027e", "\u019a", "\u10e7", "\u03c5", "\u03b9", "\u03c3", "\u03c1",
                    "\u03b1", "\u0282", "\u0503", "\u03dd", "\u0260", "\u050b", "\u029d", "\u0199", "\u0285",
                    "\u0225", "x", "\u0188", "\u028b", "\u10a6", "\u0273", "\u0271"}),

            new ZalleRioResouce("\u13C2\u13CB\u13DD\u13DD\u13A7", "\u13C2\u13CB\u13DD\u13DD\u13A7", true, false, true)
            .setLowCaseArray(new String[]{"\u13a4", "\u13c7", "\u13cb", "\u13d2", "\u13d6", "\u13a9", "\u13ec", "\u13a5", "\u13a7", "\u13ae",
                    "\u13d7", "\u13d5", "\u13b4", "\u13a6", "\u13b6", "\u13c2", "\u13e0", "\u13e6", "\u13dd",
                    "\u135a", "\u1300", "\u1348", "\u13c9", "\u13f0", "\u13c1", "\u13b7"}),

            new ZalleRioResouce("H\u0308\u00CBL\u0308L\u0308\u00D6", "H\u0308\u00CBL\u0308L\u0308\u00D6", true, true, true)
            .setLowCaseArray(new String[]{"q\u0308", "w\u0308", "\u00eb", "r\u0308", "t\u0308", "\u00ff", "\u00fc", "\u00ef", "\u00f6", "p\u0308",
                    "\u00e4", "s\u0308", "d\u0308", "f\u0308", "g\u0308", "h\u0308", "j\u0308", "k\u0308", "l\u0308",
                    "z\u0308", "x\u0308", "c\u0308", "v\u0308", "b\u0308", "n\u0308", "m\u0308"})
            .setUpperCaseArray(new String[]{"Q\u0308", "W\u0308", "\u00cb", "R\u0308", "T\u0308", "\u0178", "\u00dc", "\u00cf", "\u00d6", "P\u0308",
                    "\u00c4", "S\u0308", "D\u0308", "F\u0308", "G\u0308", "H\u0308", "J\u0308", "K\u0308", "L\u0308",
                    "Z\u0308", "X\u0308", "C\u0308", "V\u0308", "B\u0308", "N\u0308", "M\u0308"}),

            new ZalleRioResouce("\u157C\u164D\u14AA\u14AA\u14CE", "\u157C\u164D\u14AA\u14AA\u14CE", false, true, true)
            .setUpperCaseArray(new String[]{"\u1574", "\u164E", "\u164D", "\u1587", "\u15B6", "\u15BB", "\u1457", "\u14FF", "\u14CE", "\u157F",
                    "\u15C5", "S", "\u15EB", "\u15B4", "\u161C", "\u157C", "\u1499", "\u15BD\u1438", "\u14AA",
                    "\u1663", "\u166D", "\u1464", "\u143B", "\u1658", "\u1609", "\u1662"}),

            new ZalleRioResouce("h\u0336e\u0336l\u0336l\u0336o\u0336", "h\u0336e\u0336l\u0336l\u0336o\u0336", true, false, true)
            .setLowCaseArray(new String[]{"q\u0336", "w\u0336", "e\u0336", "r\u0336", "t\u0336", "y\u0336", "u\u0336", "i\u0336", "o\u0336", "p\u0336",
                    "a\u0336", "s\u0336", "d\u0336", "f\u0336", "g\u0336", "h\u0336", "j\u0336", "k\u0336", "l\u0336",
                    "z\u0336", "x\u0336", "c\u0336", "v\u0336", "b\u0336", "n\u0336", "m\u0336"}),

            new ZalleRioResouce("h\u0337e\u0337l\u0337l\u0337o\u0337", "h\u0337e\u0337l\u0337l\u0337o\u0337", true, false, true)
            .setLowCaseArray(new String[]{"q\u0337", "w\u0337", "e\u0337", "r\u0337", "t\u0337", "y\u0337", "u\u0337", "i\u0337", "o\u0337", "p\u0337",
                    "a\u0337", "s\u0337", "d\u0337", "f\u0337", "g\u0337", "h\u0337", "j\u0337", "k\u0337", "l\u0337",
                    "z\u0337", "x\u0337", "c\u0337", "v\u0337", "b\u0337", "n\u0337", "m\u0337"}),

            new ZalleRioResouce("h\u033Ee\u033El\u033El\u033Eo\u033E", "h\u033Ee\u033El\u033El\u033Eo\u033E", true, false, true)
            .setLowCaseArray(new String[]{"q\u033E", "w\u033E", "e\u033E", "r\u033E", "t\u033E", "y\u033E", "u\u033E", "i\u033E", "o\u033E", "p\u033E\u033E",
                    "a\u033E", "s\u033E", "d\u033E", "f\u033E", "g\u033E", "h\u033E", "j\u033E", "k\u033E", "l\u033E",
                    "z\u033E", "x\u033E", "c\u033E", "v\u033E", "b\u033E", "n\u033E", "m\u033E"}),

            new ZalleRioResouce("\u0265\u01DDllo", "\u0265\u01DDllo", true, false, true)
            .setLowCaseArray(new String[]{"b", "\u028d", "\u01dd", "\u0279", "\u0287", "\u028e", "n", "\u0131", "o", "d",
                    "\u0250", "s", "p", "\u025f", "\u0183", "\u0265", "\u027e", "\u029e", "l",
                    "z", "x", "\u0254", "\u028c", "q", "n", "\u026f"}),

            new ZalleRioResouce("\u0126\u0247\u0141\u0141\u00D8", "\u0126\u0247\u0141\u0141\u00D8", true, false, true)
            .setLowCaseArray(new String[]{"q", "w", "\u0247", "r", "\u0166", "\u024f", "u", "i", "\u00D8", "p",
                    "\u023a", "s", "\u0110", "f", "g", "\u0126", "\u0249", "k", "\u0141",
                    "\u01b6", "x", "\u023c", "v", "\u0243", "n", "m"}),

            new ZalleRioResouce("h\u00ebll\u00f6", "h\u00ebll\u00f6", true, false, true)
            .setLowCaseArray(new String[]{"q", "w", "\u00eb", "r", "t", "\u00ff", "\u00fc", "\u00ef", "\u00f6", "p",
                    "\u00e4", "s", "d", "f", "\u0121", "h", "j", "k", "l",
                    "\u017c", "x", "\u010b", "v", "b", "n", "m"}),

            new ZalleRioResouce("h\u00a3ll\u06de", "h\u00a3ll\u06de", true, false, true)
            .setLowCaseArray(new String[]{"q", "\u0bf0", "\u00a3", "r", "\u0236", "y", "\u0171", "\u00a1", "\u06de", "p",
                    "a", "\u023f", "\u0221", "f", "g", "h", "j", "k", "l",
                    "\u0293", "x", "c", "v", "b", "\u0235", "\u0bb1"}),

            new ZalleRioResouce("\u0124\u0114\u0139\u0139o", "\u0124\u0114\u0139\u0139o", false, true, true)
            .setUpperCaseArray(new String[]{"Q", "\u0174", "\u0114", "\u0154", "\u0164", "\u0176", "\u00da", "\u0128", "o", "P",
                    "\u00c1", "\u015A", "\u010E", "\u0166", "\u011E", "\u0124", "\u0134", "\u0136", "\u0139",
                    "\u0179", "\u0416", "\u010C", "V", "\u00DF", "\u0143", "M"}),

            new ZalleRioResouce("\u0570\u04BD\u04C0\u04C0\u0585", "\u0570\u04BD\u04C0\u04C0\u0585", true, false, true)
            .setLowCaseArray(new String[]{"\u0251", "\u0561", "\u04bd", "\u027e", "\u0535", "\u057e", "\u0574", "\u00ed", "\u0585", "\u0539",
                    "\u0251", "\u054f", "\u056a", "\u0192", "\u0581", "\u0570", "\u0575", "k", "\u04c0",
                    "\u0540", "\u00d7", "\u03c2", "\u0475", "\u048d", "\u0572", "\u028d"}),

            new ZalleRioResouce("\u0570\u04bd\u026d\u026d\u0277", "\u0570\u04bd\u026d\u026d\u0277", true, false, true)
            .setLowCaseArray(new String[]{"q", "w", "\u04bd", "\u027e", "t", "\u028f", "\u0173", "\u0269", "\u0277", "p",
                    "a", "\u0649", "\u0256", "\u0286", "\u0260", "\u0267", "\u025f", "k", "\u026d",
                    "\u0291", "\u04b3", "c", "\u0475", "b", "\u014b", "m"}),

            new ZalleRioResouce("\u0452\u0454ll\u0e4f", "\u0452\u0454ll\u0e4f", true, false, true)
            .setLowCaseArray(new String[]{"\u1ee3", "\u0e2c", "\u0454", "\u0433", "t", "y", "\u0e22", "\u0e40", "\u0e4f", "\u05e7",
                    "\u0e04", "\u0e23", "\u0e54", "\uff93", "\ufeee", "\u0452", "\u05df", "\u043a", "l",
                    "z", "\u05d0", "\u03c2", "\u05e9", "\u0e52", "\u0e20", "\u0e53"}),

            new ZalleRioResouce("\u0267\u025b\u0673\u0673\u01a1", "\u0267\u025b\u0673\u0673\u01a1", true, false, true)
            .setLowCaseArray(new String[]{"\u0566", "\u026f", "\u025b", "\u0159", "\u0167", "\u10e7", "\u0173", "\u0131", "\u01a1", "\u05e7",
                    "\u0105", "\u015e", "\u0256", "\u0284", "\u0260", "\u0267", "\u029d", "\u04a0", "\u0673",
                    "\u0291", "\u04b3", "\u0106", "\u06f7", "\u10ea", "\u014b", "m"}),

            new ZalleRioResouce("\u043dello", "\u043dello", true, false, true)
            .setLowCaseArray(new String[]{"q", "w", "e", "r", "\u0442", "y", "\u03c5", "\u03b9", "o", "p",
                    "a", "\u0455", "d", "\u0493", "g", "\u043d", "j", "\u0138", "l",
                    "z", "\u0445", "c", "v", "\u0432", "n", "\u043c"}),

            new ZalleRioResouce("\u220F\u03bell\u263B", "\u220F\u03bell\u263B", true, false, true)
            .setLowCaseArray(new String[]{"\u03c3", "w", "\u03be", "\u00ae", "t", "\u00ff", "\u222a", "\u00a1", "\u263b", "p",
                    "\u039b", "\u00a7", "\u00d0", "\u222b", "g", "\u220f", "j", "k", "l",
                    "2", "\u00d7", "\u2282", "\u03bd", "\u00de", "\u2229", "m"}),

            new ZalleRioResouce("\u0124\u00CA\u0139\u0139\u00D5", "\u0124\u00CA\u0139\u0139\u00D5", false, true, true)
            .setUpperCaseArray(new String[]{"\u00d8", "\u0174", "\u00ca", "\u0158", "\u0164", "\u0176", "\u0168", "\u0128", "\u00d5", "P",
                    "\u0102", "\u015c", "\u010e", "\u0492", "\u011c", "\u0124", "\u0134", "\u049a", "\u0139",
                    "\u017d", "\u04b2", "\u0108", "V", "\u0431", "\u0147", "M"}),

            new ZalleRioResouce("\u0127\u326B\u3057\u3057\u273F", "\u0127\u326B\u3057\u3057\u273F", true, false, true)
            .setLowCaseArray(new String[]{"q", "\u0174", "\u326b", "r", "\u2020", "\u01b4", "\u00b5", "\u00cf", "\u273f", "p",
                    "A", "\uff04", "d", "\u0192", "\uff27", "\u0127", "\ufedd", "\u0138", "\u3057",
                    "z", "x", "\u0d8b", "v", "\u0299", "\u01f8", "\u0e53"}),

            new ZalleRioResouce("\u0126\u20AC\u0141\u0141\u00D8", "\u0126\u20AC\u0141\u0141\u00D8", false, true, true)
            .setUpperCaseArray(new String[]{"\u03a9", "\u0174", "\u20ac", "\u0158", "\u0166", "\u00a5", "\u1eee", "\u039e", "\u00d8", "\u0420",
                    "\u0394", "\u015e", "\u0110", "\u20a3", "g", "\u0126", "\u0134", "\u049c", "\u0141",
                    "\u017d", "\u0416", "\u0106", "V", "\u03b2", "\u0147", "\u039c"}),

            new ZalleRioResouce("\u0127ELL\u3289", "\u0127ELL\u3289", false, true, true)
            .setUpperCaseArray(new String[]{"Q", "W", "E", "R", "\u0166", "\u04b0", "U", "I", "\u3289", "P",
                    "A", "S", "\u00d0", "\u20a3", "G", "\u0127", "J", "\u049e", "L",
                    "\u01b5", "X", "C", "V", "B", "N", "M"}),

            new ZalleRioResouce("\u0266\u025B\u0286\u0286\u0473", "\u0266\u025B\u0286\u0286\u0473", true, false, true)
            .setLowCaseArray(new String[]{"q", "w", "\u025b", "\u0280", "t", "y", "u", "i", "\u0473", "p",
                    "\u0251", "\u0e23", "\u0257", "\u0532", "g", "\u0266", "\u029d", "k", "\u0286",
                    "z", "x", "c", "\u0475", "\u0253", "\u0273", "\u0271"}),

    };

    /**
     * Runs once from getInstance. Presets go in first, so an applied resource whose preview text
     * equals a preset key replaces that preset's entry.
     */
    public final void initResourceMap() {
        for (ZalleRioResouce resouce : presetResources) {
            resourceMap.put(resouce.getID(), resouce);
        }
        // Loads the applied resource from memory, file or legacy preferences, or returns
        // presetResources[0]. Because of that fallback, the null check passes whenever the preset
        // array is present.
        final ZalleRioResouce applied = getInstance().getAppliedResource();
        if (applied != null) {
            // The default style is stored under the empty key rather than under its preview text.
            // The empty key is the lookup that the other methods fall back on.
            if ("Default".equals(applied.getPreview())) {
                resourceMap.put("", applied);
            } else {
                resourceMap.put(applied.getPreview(), applied);
            }
        }
    }

    /**
     * Returns null for an unknown id. Callers pass either a preset ID or the preview text of the
     * applied resource, since both kinds of key are present.
     */
    public final ZalleRioResouce getResource(String id) {
        return resourceMap.get(id);
    }

    /**
     * Ignores a null argument. Otherwise it resets the cache to the default, drops the resource's
     * map entry, and deletes both stored copies, so a later getAppliedResource falls back to the
     * first preset.
     */
    public final void unapplyResource(ZalleRioResouce resource) {
        if (resource == null) {
            return;
        }
        // Reads the empty-key entry before the removal below. When the default style itself is
        // unapplied, its entry is kept, because only non-default previews are removed.
        appliedResource = resourceMap.get("");
        // User-built (DIY) resources are keyed by ID and other resources by preview text, which
        // matches the id that applyResource writes for each kind.
        if (resource.isDiyResource()) {
            resourceMap.remove(resource.getID());
        } else {
            if (!"Default".equals(resource.getPreview())) {
                resourceMap.remove(resource.getPreview());
            }
        }
        // Deletes both the file copy and the legacy preference, so getAppliedResource cannot pick
        // up a stale value from either one.
        FileUtils.delete(AppContextHolder.getInstance().getContext(), PREF_KEY_APPLIED_COOL_FONT);
        PrefUtils.remove(PREF_KEY_APPLIED_COOL_FONT);
    }

    /**
     * Writes the resource as the current cool font style and asks the keyboard to refresh.
     *
     * @return true if the style was changed
     */
    public final boolean applyResource(Context context, ZalleRioResouce resouce) {
        // Returns true only when a new style id was written and the refresh broadcast was sent. A
        // null resource, or one already in use, returns false.
        boolean enabled = false;
        if (resouce != null) {
            // The style id now in use, compared below with both the resource's ID and its preview
            // text.
            String oldId = ZalleRio.getInstance().getZalleRioStyle();
            // A DIY resource whose ID is already the active style is skipped. Non-DIY resources
            // always pass this test and are checked only against their preview text below.
            if (!resouce.isDiyResource() || !TextUtils.equals(oldId, resouce.getID())) {
                // getPreview must not be null here. For example, with a preset whose preview is P
                // while P is active, nothing is written; if another id is active, P is written and
                // the method returns true.
                if (!resouce.getPreview().equals(oldId)) {
                    String id;
                    // DIY resources are identified by ID and others by preview text, which matches
                    // the keys that unapplyResource removes.
                    if (resouce.isDiyResource()) {
                        id = resouce.getID();
                    } else {
                        id = resouce.getPreview();
                    }
                    ZalleRio.getInstance().writeZalleRioStyle(context, id, resouce);
                    // LocalBroadcastManager only delivers within this process, so only receivers
                    // registered for "action_refresh_keyboard" in the app itself react.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_refresh_keyboard"));
                    int ignored = j_2.f;
                    enabled = true;
                }
            }
        }
        // Stays false when nothing was written, so callers can skip follow-up work for a style
        // that was already active.
        return enabled;
    }

    /**
     * A null argument does nothing. Otherwise the resource becomes the cached applied resource,
     * gets a map entry and is written to the file.
     */
    public final void saveAppliedResource(ZalleRioResouce resource) {
        if (resource != null) {
            appliedResource = resource;
            // getInstance returns this object once the singleton exists, so this writes into the
            // same map that styleChar and styleText read.
            ZalleRioManager manager = getInstance();
            String preview = resource.getPreview();
            // The same key rule as initResourceMap: "Default" goes under the empty key, so the
            // fallback entry stays current.
            if ("Default".equals(preview)) {
                manager.resourceMap.put("", resource);
            } else {
                manager.resourceMap.put(preview, resource);
            }
            // The file becomes the only stored copy. The legacy preference is then removed so that
            // a later migration cannot bring back an older value.
            FileUtils.write(AppContextHolder.getInstance().getContext(), PREF_KEY_APPLIED_COOL_FONT, resource, false);
            PrefUtils.remove(PREF_KEY_APPLIED_COOL_FONT);
        }
    }

    /**
     * The null return is reachable only when presetResources is null. In every other case the
     * caller gets a stored resource or the first preset.
     */
    @Nullable
    public final ZalleRioResouce getAppliedResource() {
        // A resource cached by an earlier call or by saveAppliedResource is returned without
        // touching storage.
        if (appliedResource != null) {
            return appliedResource;
        }
        try {
            // The file copy takes priority. The preferences are read only when the file yields
            // null.
            appliedResource = FileUtils.read(AppContextHolder.getInstance().getContext(), PREF_KEY_APPLIED_COOL_FONT, ZalleRioResouce.class);
            if (appliedResource == null) {
                // Migrate a resource still stored in the preferences
                final String appliedResourceJson = PrefUtils.getString(PREF_KEY_APPLIED_COOL_FONT);
                // An empty or missing JSON string means nothing was stored, so the method moves on
                // to the preset fallback.
                if (!TextUtils.isEmpty(appliedResourceJson)) {
                    try {
                        Gson gson = new Gson();
                        appliedResource = gson.fromJson(appliedResourceJson, ZalleRioResouce.class);
                        if (appliedResource != null) {
                            // After a successful parse, the value moves from preferences to the
                            // file, so later calls take the file path. A parse failure is printed
                            // and leaves the preference in place.
                            PrefUtils.remove(PREF_KEY_APPLIED_COOL_FONT);
                            FileUtils.write(AppContextHolder.getInstance().getContext(), PREF_KEY_APPLIED_COOL_FONT, appliedResource, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only values read from storage are cached in appliedResource. The preset fallback
            // below is not cached, so the next call reads storage again.
            if (appliedResource != null) {
                return appliedResource;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when storage holds nothing or reading threw. presetResources[0] is the default
        // style.
        ZalleRioResouce[] presetResources = getInstance().presetResources;
        if (presetResources != null) {
            return presetResources[0];
        }
        return null;
    }

    /**
     * Loads once from the "added_coolfonts" preference and keeps the result. A missing value
     * becomes an empty list, so callers never receive null.
     */
    public final List<ZalleRioResouce> getRecentResources() {
        if (recentResources == null) {
            // The list comes from preferences and may hold copies of resources rather than the
            // same objects, so contains and remove depend on how ZalleRioResouce defines equality.
            recentResources = PrefUtils.getList(ZalleRioResouce.class, "added_coolfonts");
            if (recentResources == null) {
                recentResources = new ArrayList<>();
            }
        }
        return recentResources;
    }

    /**
     * False for null or an empty list. Otherwise the result is the list's contains check.
     */
    public final boolean isRecentResource(ZalleRioResouce resource) {
        if (resource == null) {
            return false;
        }
        List<ZalleRioResouce> added = getRecentResources();
        if (added == null || added.isEmpty()) {
            return false;
        }
        // Uses the list's equality check, so a resource counts as added when any entry is equal to
        // it, not only the same object.
        return added.contains(resource);
    }

    /**
     * New entries go to the front, so the list runs from newest to oldest. Duplicates are not
     * added again.
     */
    public final void addRecentResource(ZalleRioResouce resource) {
        if (resource == null) {
            return;
        }
        List<ZalleRioResouce> added = getRecentResources();
        // The list is saved only when it actually changes.
        if (!added.contains(resource)) {
            added.add(0, resource);
            PrefUtils.putList(added, ZalleRioResouce.class, "added_coolfonts");
        }
        // Posts even when the resource was already present, so observers also refresh after a
        // repeated add.
        refreshTrigger.postValue(true);
    }

    /** Takes a cool font off the user's added list ("Mine" page edit mode). */
    public final void removeRecentResource(ZalleRioResouce resource) {
        // The list returned is non-null, so removing a resource that is not in it simply returns
        // false.
        List<ZalleRioResouce> added = getRecentResources();
        // Saves and notifies only when an entry was actually removed. A resource that is not
        // present changes nothing.
        if (added.remove(resource)) {
            PrefUtils.putList(added, ZalleRioResouce.class, "added_coolfonts");
            refreshTrigger.postValue(true);
        }
    }

    /**
     * Styles one code point using the globally selected style. Anything other than ASCII A–Z or
     * a–z is returned unchanged as a string; Character.toChars also handles code points above the
     * BMP.
     */
    public final String styleChar(int codePoint, boolean isCipher) {
        // Only plain ASCII letters have slots in the 26-entry arrays, so accented or non-Latin
        // letters go straight to the unchanged return.
        if ((codePoint >= 'a' && codePoint <= 'z') || (codePoint >= 'A' && codePoint <= 'Z')) {
            int base = 'a';
            if (codePoint >= 'A' && codePoint <= 'Z') {
                base = 'A';
            }
            try {
                // The global style id is looked up as a map key; an id that is not registered
                // falls back to the default entry under the empty key.
                ZalleRioResouce resourceInfo = resourceMap.get(com.bralerix.zallerio.ZalleRio.sZalleRioStyle);
                if (resourceInfo == null) {
                    resourceInfo = resourceMap.get("");
                }
                if (resourceInfo != null) {
                    String[] cfArray;
                    // A letter uses its own case's array when the resource supports that case, and
                    // otherwise the other case's array. For example, a lowercase letter in a style
                    // without lowercase support is served from the uppercase array.
                    if ('a' == base) {
                        if (resourceInfo.isSupportLowCase()) {
                            cfArray = resourceInfo.getLowCaseArray();
                        } else {
                            cfArray = resourceInfo.getUpperCaseArray();
                        }
                    } else {
                        if (resourceInfo.isSupportUpperCase()) {
                            cfArray = resourceInfo.getUpperCaseArray();
                        } else {
                            cfArray = resourceInfo.getLowCaseArray();
                        }
                    }
                    // If the chosen array is null, the method tries the lowercase array and then
                    // the uppercase one, so a resource with only one array still styles both
                    // cases.
                    if (cfArray == null) {
                        cfArray = resourceInfo.getLowCaseArray();
                    }
                    if (cfArray == null) {
                        cfArray = resourceInfo.getUpperCaseArray();
                    }
                    if (cfArray != null) {
                        // For example, 'C' gives position 2, and letterIndexOrder[2] is 21, the
                        // slot of c in row order. An array shorter than 26 entries throws here,
                        // and the catch below falls back to the unchanged letter.
                        String newChar = cfArray[letterIndexOrder[codePoint - base]];
                        // A dot is appended for this one style id unless isCipher is set.
                        if (!isCipher && "🇭 🇮".equals(com.bralerix.zallerio.ZalleRio.sZalleRioStyle))
                            newChar += ".";
                        return newChar;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Reached for non-letters, for a missing resource or array, and after any exception.
        return new String(Character.toChars(codePoint));
    }

    /**
     * Returns false when there is no active service or editor info. Otherwise it reports whether
     * the focused field is a password type or one of two email input types.
     */
    public final boolean isSensitiveInput() {
        // A null static reference means no service is running, so nothing counts as sensitive.
        InputMethodService service = LatinIME.k;
        if (service == null) {
            return false;
        }
        boolean isSensitive = false;
        EditorInfo editorInfo = service.getCurrentInputEditorInfo();
        if (editorInfo != null) {
            final int inputType = editorInfo.inputType;
            // The email checks compare the whole inputType. 33 is TYPE_CLASS_TEXT (1) plus the
            // email-address variation (32), and 209 is 1 plus the web-email variation (208). A
            // field that adds any other flag, such as no-suggestions, therefore does not match.
            isSensitive = InputTypeUtils.isPasswordOrVisibleType(inputType);
            if (!isSensitive) {
                // text email address (33) and web email address (209) inputs
                isSensitive = inputType == 33
                        || inputType == 209;
            }
        }
        return isSensitive;
    }

    /**
     * Styles text one UTF-16 char at a time using the given resource, or the default entry when it
     * is null, rather than the global style that styleChar uses. A null text throws, and an empty
     * text returns an empty string.
     */
    public final String styleText(String text, ZalleRioResouce resourceInfo) {
        final StringBuilder targetText = new StringBuilder();
        final char[] chars = text.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            String newChar;
            // Checked again for every char. When the focused field is sensitive, each char is
            // copied unchanged.
            if (isSensitiveInput()) {
                // Character.toChars of a single char value returns that same char, including lone
                // surrogate halves, so characters outside the BMP pass through as their two halves
                // unchanged.
                newChar = String.valueOf(Character.toChars(chars[i])[0]);
            } else {
                // Works on chars rather than code points, but only ASCII letters are restyled, so
                // surrogate halves always take the unchanged branch.
                final int codePoint = chars[i];

                if ((codePoint >= 'a' && codePoint <= 'z') || (codePoint >= 'A' && codePoint <= 'Z')) {
                    int base = 'a';
                    if (codePoint >= 'A' && codePoint <= 'Z') {
                        base = 'A';
                    }
                    try {
                        // Unlike styleChar, the resource comes from the caller, and the global
                        // style is used only for the dot check below.
                        ZalleRioResouce resouce = resourceInfo;
                        if (resouce == null) {
                            resouce = resourceMap.get("");
                        }
                        if (resouce != null) {
                            String[] cfArray;
                            // The same case choice and null fallbacks as styleChar, so both
                            // methods pick the same array for the same resource.
                            if ('a' == base) {
                                if (resouce.isSupportLowCase()) {
                                    cfArray = resouce.getLowCaseArray();
                                } else {
                                    cfArray = resouce.getUpperCaseArray();
                                }
                            } else {
                                if (resouce.isSupportUpperCase()) {
                                    cfArray = resouce.getUpperCaseArray();
                                } else {
                                    cfArray = resouce.getLowCaseArray();
                                }
                            }
                            if (cfArray == null) {
                                cfArray = resouce.getLowCaseArray();
                            }
                            if (cfArray == null) {
                                cfArray = resouce.getUpperCaseArray();
                            }
                            if (cfArray != null) {
                                // The same mapping as styleChar; for example, 'b' gives position
                                // 1, which maps to slot 23.
                                newChar = cfArray[letterIndexOrder[codePoint - base]];
                                // Unlike styleChar, the dot is added here without any cipher flag,
                                // whenever this style id is active.
                                if ("🇭 🇮".equals(com.bralerix.zallerio.ZalleRio.sZalleRioStyle)) {
                                    newChar += ".";
                                }
                            } else {
                                newChar = String.valueOf(Character.toChars(codePoint)[0]);
                            }
                        } else {
                            newChar = String.valueOf(Character.toChars(codePoint)[0]);
                        }
                    } catch (Exception ignored) {
                        // Any failure, such as an array shorter than 26, keeps the original char.
                        newChar = String.valueOf(Character.toChars(codePoint)[0]);
                    }
                } else {
                    // Non-letters are copied as they are. They still go through the support check
                    // below, but either branch appends the same char.
                    newChar = String.valueOf(Character.toChars(codePoint)[0]);
                }
            }
            // Use the styled text only when it ends with '.' or is supported; otherwise keep the original char
            if (newChar.charAt(newChar.length() - 1) == '.' || DeviceInfo.isSupported(newChar)) {
                // A styled string ending in '.' is kept without the device check. Any other string
                // is kept only if DeviceInfo.isSupported accepts it, and otherwise the original
                // char is written instead.
                targetText.append(newChar);
            } else {
                targetText.append(chars[i]);
            }
        }
        // The result has one entry per input char, and each entry is either the styled string or
        // the original char.
        return targetText.toString();
    }

}
