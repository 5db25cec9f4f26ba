/*
 * Rewrites a Vietnamese syllable for one more Telex keystroke, working on the word's NFD character
 * list and recomposing the result with NFC. applyTelexKey first parses the list into onset,
 * nucleus and coda. It records in a WordState where each vowel letter, shape mark and tone mark
 * sits, and checks the parts against the tables built in the constructor. A nonblank word that
 * fails the parse, or a key outside telexLetters, is answered with a_2.d(currentWord, typedChar).
 * Letter keys add, swap or undo a circumflex, breve, horn or stroke by index, with w handed to
 * applyVowelW; tone keys replace, remove or place a tone through insertAfterAnchor and a position
 * rule. When a vowel key changes a word that already had a tone, the tone is stripped and the
 * method calls itself with that tone key while the shared reprocessing flag is set.
 */
package vietnamese.telex;

import com.android.billingclient.api.x_2;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Applies a Telex keystroke to a Vietnamese syllable, working on its NFD decomposition.
 */
public final class TelexEngine {
    public static TelexEngine instance;
    /**
     * Set only around the nested applyTelexKey call at the end of applyTelexKey; while true,
     * parsing skips the allVowelNuclei check and the early return for invalid words, so a tone can
     * be re-placed on an intermediate spelling.
     */
    public boolean reprocessing = false;
    /**
     * Chooses tone placement for nuclei in glideNuclei when no shaped vowel exists: true puts the
     * mark after the first vowel (onset length + 1), false after the second (onset length + 2).
     */
    public boolean shortFinalFlag = false;
    /**
     * Tone marks met in the nucleus set WordState.toneIndex and are kept out of the nucleus
     * string; the retone step at the end of applyTelexKey searches letters with this set too.
     */
    public HashSet toneMarks = x_2.q("\u0301\u0300\u0309\u0303\u0323");
    /**
     * Looked up with the lowercased tone key to get the combining mark that is inserted or swapped
     * in.
     */
    public HashMap toneKeyToMark = x_2.o("sfrxj".toCharArray(), "\u0301\u0300\u0309\u0303\u0323".toCharArray());
    /**
     * Turns an existing tone mark back into its key, used both to spot a repeated tone key and to
     * rebuild the key for the nested retone call.
     */
    public HashMap markToToneKey = x_2.o("\u0301\u0300\u0309\u0303\u0323".toCharArray(), "sfrxj".toCharArray());
    /**
     * A typed key in this set, on a word that already had a tone, triggers the strip-and-reapply
     * step at the end of applyTelexKey.
     */
    public HashSet vowelsWithW;
    /**
     * Membership here ends readOnset's consonant scan and keeps the nucleus loop going, so shape
     * marks stay with the vowel they follow.
     */
    public HashSet vowelsWithMarks;
    /**
     * Any member seen in the nucleus updates lastMarkPos, which z removes when there is no tone.
     */
    public HashSet diacriticMarks;
    /**
     * Keys outside this set get no edits: applyTelexKey returns the pass-through right after its
     * blank-word check.
     */
    public HashSet telexLetters;
    /**
     * Compared with the lowercased consonant run; the parse extends the onset to "gi" or "qu" only
     * after this check.
     */
    public HashSet onsets;
    /**
     * A consonant run after the nucleus outside this set makes the word invalid.
     */
    public HashSet codas;
    /**
     * Allowed rimes (nucleus string plus coda), consulted only when a coda exists.
     */
    public HashSet nucleusPatterns;
    /**
     * Nuclei whose tone position depends on shortFinalFlag rather than on nucleus length.
     */
    public HashSet glideNuclei;
    /**
     * A nonempty nucleus outside this set marks the word invalid, except while reprocessing.
     */
    public HashSet allVowelNuclei;

    /**
     * Parse result for one applyTelexKey call; every position indexes the NFD letters list and -1
     * means not present.
     */
    public final class WordState {
        public boolean valid = true;
        public int toneIndex = -1;
        /**
         * aPos, ePos and oPos hold the first index of that vowel; a second occurrence sets them to
         * letters.size(), a sentinel the key handlers treat like absence by appending the key.
         * E.g. "boo": o at 1, then oPos becomes 3, so typing o appends.
         */
        public int aPos = -1;
        public int ePos = -1;
        public int oPos = -1;
        /**
         * Unlike the three above, uPos keeps the first u and has no sentinel; the u of a qu onset
         * is never recorded.
         */
        public int uPos = -1;
        /**
         * Last combining mark of any kind in the nucleus, tone included; z removes it only when no
         * tone exists.
         */
        public int lastMarkPos = -1;
        public int brevePos = -1;
        public int circumflexPos = -1;
        /**
         * First horn seen; a second horn, as on the o of ươ, goes to secondHornPos.
         */
        public int hornPos = -1;
        public int secondHornPos = -1;
        public String onset = "";
        public String nucleus = "";
        public String coda = "";
        public String rime = "";
    }

    /**
     * Builds the lookup tables; nucleusPatterns is assembled from head and tail lists through
     * addCombinations plus single rimes.
     */
    public TelexEngine() {
        x_2.q("aeiouy");
        this.vowelsWithW = x_2.q("aeiouyw");
        this.vowelsWithMarks = x_2.q("aeiouy\u0302\u031b\u0306");
        this.diacriticMarks = x_2.q("\u0301\u0300\u0309\u0303\u0323\u0302\u031b\u0306");
        this.telexLetters = x_2.q("frxjszaeowdiuycptmn");
        this.onsets = x_2.r(new String[]{"b", "c", "ch", "d", String.valueOf('\u0111'), "g", "gh", "h", "k", "kh", "l", "m", "n", "ng", "ngh", "nh", "p", "ph", "q", "r", "s", "t", "th", "tr", "v", "x"});
        this.codas = x_2.r(new String[]{"c", "ch", "p", "t", "m", "n", "ng", "nh"});
        // Each rime added here ends in one of its listed codas, matching how the parse consults
        // the set only when the coda is nonempty.
        HashSet<String> set1 = new HashSet<String>();
        addCombinations(set1, new String[]{"a"}, new String[]{"c", "ng", "t", "n", "nh", "ch", "p", "m"});
        addCombinations(set1, new String[]{"a\u0302", "a\u0306", "e", "u\u031bo\u031b", "uo\u031b", "uo\u0302", "u\u031bo\u0302", "uo", "u\u031bo", "u", "e\u0302", "ie", "ie\u0302", "o", "o\u0302", "o\u031b"}, new String[]{"c", "ng", "t", "n", "p", "m"});
        addCombinations(set1, new String[]{"e\u0302", "e", "i"}, new String[]{"t", "n", "nh", "ch", "p", "m"});
        addCombinations(set1, new String[]{"uo\u0302", "oa\u0306", "oa", "o\u031ba\u0306", "o\u031ba", "o\u0302a\u0306", "o\u0302a", "u\u031bo\u0302", "uo", "u\u031bo", "uo\u031b", "u\u031bo\u031b"}, new String[]{"c", "ng", "t", "n"});
        addCombinations(set1, new String[]{"oa\u0306", "oa", "o\u031ba\u0306", "o\u031ba", "o\u0302a\u03ab", "o\u0302a"}, new String[]{"ch", "nh"});
        addCombinations(set1, new String[]{"oo", "u\u031b", "u"}, new String[]{"c", "ng"});
        set1.add("u\u031bt");
        set1.add("ut");
        set1.add("yp");
        addCombinations(set1, new String[]{"o\u031b", "oe", "o\u0302e", "o\u031be", "uye", "uye\u0302", "u\u031bye", "u\u031bye\u0302", "ua\u0302", "ua", "u\u031ba\u0306", "u\u031ba", "u\u031ba\u0302"}, new String[]{"t", "n"});
        set1.add("o\u031bp");
        set1.add("o\u0302p");
        set1.add("op");
        set1.add("o\u031bm");
        set1.add("o\u0302m");
        set1.add("om");
        addCombinations(set1, new String[]{"ua\u0302", "ua", "u\u031ba\u0306", "u\u031ba", "u\u031ba\u0302"}, new String[]{"ng"});
        addCombinations(set1, new String[]{"uy", "ue\u0302", "ue", "u\u031by", "u\u031be\u0302", "u\u031be"}, new String[]{"nh", "ch"});
        set1.add("uyt");
        set1.add("u\u031byt");
        this.nucleusPatterns = set1;
        this.glideNuclei = x_2.r(new String[]{"oa", "oe", "oo", "uy", "oai", "oay", "oeo"});
        this.allVowelNuclei = x_2.r(new String[]{"a", "e", "i", "o", "u", "y", "a\u0302", "e\u0302", "o\u0302", "a\u0306", "o\u031b", "u\u031b", "ia", "ua", "ai", "oi", "ui", "ao", "eo", "au", "iu", "ay", "oa", "oe", "oo", "uy", "uo\u031b", "uya", "u\u031ba", "oai", "o\u0302i", "o\u031bi", "u\u031bi", "oeo", "oao", "a\u0302u", "e\u0302u", "uyu", "u\u031bu", "a\u0302y", "oa\u0306", "ua\u0302", "ie\u0302", "ue\u0302", "uo\u0302", "uo\u0302i", "u\u031bo\u031b", "ye\u0302u", "uye\u0302", "ie\u0302u", "u\u031bo\u031bu", "u\u031bo\u031bi", "oay", "eu", "uo", "ye", "ie", "ue", "uu", "ieu", "ye\u0302", "uye", "uo\u0302", "u\u031bo", "uoi", "ua\u0306", "yeu", "u\u031bo\u0302", "uou", "a\u0306u", "a\u0306y", "o\u0302e", "o\u031ba", "u\u031boi", "u\u031bou"});
    }

    /**
     * Adds every head followed by every tail, so 3 heads and 6 tails add up to 18 strings, fewer
     * if any repeat.
     */
    public final void addCombinations(HashSet<String> outSet, String[] heads, String[] tails) {
        for (String head : heads) {
            for (String tail : tails) {
                outSet.add(head + tail);
            }
        }
    }

    /**
     * Inserts the mark right after primaryAnchor, else after secondaryAnchor, and returns false
     * with letters unchanged when both are -1; the tone step calls it with breve before
     * circumflex, then second horn before first horn.
     */
    public final boolean insertAfterAnchor(java.util.ArrayList<Character> letters, char mark, int primaryAnchor, int secondaryAnchor) {
        if (primaryAnchor != -1) {
            letters.add(primaryAnchor + 1, mark);
            return true;
        }
        if (secondaryAnchor != -1) {
            letters.add(secondaryAnchor + 1, mark);
            return true;
        }
        return false;
    }

    /** Reads consonants from {@code startIdx} up to the next vowel or vowel mark; returns the stop index. */
    public final int readOnset(java.util.ArrayList<Character> letters, int startIdx, StringBuilder onsetChars) {
        // Used twice: from 0 to read the onset, and from the nucleus end to read the coda, where a
        // stop index short of letters.size() means a vowel follows the consonants. Characters are
        // appended lowercased.
        int i = startIdx;
        while (i < letters.size()) {
            char ch = Character.toLowerCase((char) letters.get(i));
            if (vowelsWithMarks.contains(ch)) {
                break;
            }
            onsetChars.append(ch);
            i++;
        }
        return i;
    }

    /**
     * Returns the word for currentWord followed by typedChar; originalWord is only passed on to
     * applyVowelW and to the nested retone call.
     */
    public final String applyTelexKey(String currentWord, char typedChar, String originalWord) {
        if (currentWord == null || currentWord.trim().length() == 0) {
            // Blank input: char code 87 gives Ư, 119 gives ư, and any other key goes through a_2.d
            // with an empty string.
            return (typedChar == 87 ? "Ư" : (typedChar == 119 ? "ư" : androidx.camera.core.impl.utils.a_2.d("", typedChar)));
        }

        if (!this.telexLetters.contains(Character.valueOf(Character.toLowerCase(typedChar)))) {
            return androidx.camera.core.impl.utils.a_2.d(currentWord, typedChar);
        }

        // NFD splits precomposed letters, so marks become separate entries that can be inserted,
        // removed or swapped by index; đ has no decomposition and stays one character.
        char[] normalizedNFD = Normalizer.normalize(currentWord, Normalizer.Form.NFD).toCharArray();
        java.util.ArrayList<Character> letters = new java.util.ArrayList<>(normalizedNFD.length);
        for (char c : normalizedNFD) {
            letters.add(Character.valueOf(c));
        }

        WordState state = new WordState();
        // Split the syllable into onset, nucleus and coda, recording where each vowel and mark sits.
        parse:
        {
            if (letters.size() == 0) {
                break parse;
            }
            // Compared without lowercasing, so only a lowercase q followed by something other than
            // a lowercase u is refused here.
            if (letters.size() >= 2 && letters.get(0).charValue() == 'q' && letters.get(1).charValue() != 'u') {
                state.valid = false;
                break parse;
            }

            StringBuilder onset = new StringBuilder();
            // currentPos now sits on the first vowel, or at the end when the word is all
            // consonants; an empty onset is allowed.
            int currentPos = readOnset(letters, 0, onset);

            String onsetStr = onset.toString();
            if (onsetStr.length() != 0 && !this.onsets.contains(onsetStr)) {
                state.valid = false;
                break parse;
            }
            state.onset = onsetStr;

            StringBuilder nucleus = new StringBuilder();
            // Tone marks keep the loop running although they are not vowels, so a tone after the
            // first vowel does not end the nucleus.
            for (; currentPos < letters.size()
                    && (this.vowelsWithMarks.contains(Character.valueOf(Character.toLowerCase((char) letters.get(currentPos))))
                    || this.toneMarks.contains(letters.get(currentPos)));
                 currentPos++) {

                char ch = Character.toLowerCase((char) letters.get(currentPos));
                // Lowercasing leaves combining marks unchanged, so ch can be compared with the
                // mark sets directly.
                if (this.diacriticMarks.contains(Character.valueOf(ch))) {
                    if (ch == '\u0306') {
                        state.brevePos = currentPos;
                    } else if (ch == '\u031b') {
                        if (state.hornPos == -1) {
                            state.hornPos = currentPos;
                        } else {
                            state.secondHornPos = currentPos;
                        }
                    } else if (ch == '\u0302') {
                        state.circumflexPos = currentPos;
                    }
                    state.lastMarkPos = currentPos;
                }

                // Tone marks are recorded but never appended, so nucleus strings hold only vowel
                // letters and shape marks; e.g. "ướ" gives nucleus u, horn, o, horn.
                if (this.toneMarks.contains(Character.valueOf(ch))) {
                    state.toneIndex = currentPos;
                    continue;
                }

                boolean appendToNucleus;
                switch (ch) {
                    case 'a':
                        if (state.aPos == -1) {
                            state.aPos = currentPos;
                        } else {
                            state.aPos = letters.size();
                        }
                        appendToNucleus = true;
                        break;
                    case 'e':
                        if (state.ePos == -1) {
                            state.ePos = currentPos;
                        } else {
                            state.ePos = letters.size();
                        }
                        appendToNucleus = true;
                        break;
                    case 'i':
                        // "gi" counts as an onset
                        if (onsetStr.equals("g") && currentPos == 1) {
                            // The i stays out of the nucleus, so "gi" alone parses with an empty
                            // nucleus, which the later gi branches rely on.
                            state.onset = android.support.v4.media.session.a_2.c(onsetStr, "i");
                            appendToNucleus = false;
                        } else {
                            appendToNucleus = true;
                        }
                        break;
                    case 'o':
                        if (state.oPos == -1) {
                            state.oPos = currentPos;
                        } else {
                            state.oPos = letters.size();
                        }
                        appendToNucleus = true;
                        break;
                    case 'u':
                        // "qu" counts as an onset
                        if (!onsetStr.equals("q") || currentPos != 1) {
                            if (state.uPos == -1) {
                                state.uPos = currentPos;
                            }
                            appendToNucleus = true;
                        } else {
                            // The u joins the onset instead, so "qua" has nucleus "a".
                            state.onset = android.support.v4.media.session.a_2.c(onsetStr, "u");
                            appendToNucleus = false;
                        }
                        break;
                    default:
                        // y and the shape marks go into the nucleus unchanged.
                        appendToNucleus = true;
                        break;
                }
                if (appendToNucleus) {
                    nucleus.append(Character.toLowerCase((char) letters.get(currentPos)));
                }
            }

            String nucleusStr = nucleus.toString();
            // Skipped while reprocessing so the nested retone call can place a tone on a spelling
            // not in allVowelNuclei.
            if (!this.reprocessing && nucleusStr.length() > 0 && !this.allVowelNuclei.contains(nucleusStr)) {
                state.valid = false;
                break parse;
            }
            state.nucleus = nucleusStr;

            StringBuilder coda = new StringBuilder();
            // Stopping before the end means another vowel follows the coda, as in "ana", which the
            // parse refuses.
            if (readOnset(letters, currentPos, coda) != letters.size()) {
                state.valid = false;
                break parse;
            }

            String codaStr = coda.toString();
            String rime = android.support.v4.media.session.a_2.c(nucleusStr, codaStr);
            state.rime = rime;

            if (codaStr.length() > 0) {
                if (!this.codas.contains(codaStr)) {
                    state.valid = false;
                    break parse;
                }
                state.coda = codaStr;
                // With no nucleus, a gi onset lends its i: "gin" has nucleus "" and coda "n", and
                // "in" is looked up instead.
                state.valid = (this.nucleusPatterns.contains(rime))
                        || (nucleusStr.length() == 0 && state.onset.equals("gi") && this.nucleusPatterns.contains("i" + codaStr));
            }

            // qu syllables override the table both ways: some listed rimes are refused after qu
            // and some unlisted y rimes are accepted.
            if (state.onset.equals("qu")) {
                if (state.valid) {
                    switch (state.rime) {
                        case "yp":
                        case "a\u0302c":
                        case "a\u0302m":
                        case "a\u0302p":
                        case "e\u0302m":
                        case "e\u0302n":
                        case "e\u0302p":
                        case "e\u0302t":
                            state.valid = false;
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (state.rime) {
                        case "yen":
                        case "yet":
                        case "ynh":
                        case "ye\u0302n":
                        case "ye\u0302t":
                            state.valid = true;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Only a word that failed the parse outside reprocessing takes the pass-through here.
        if (!this.reprocessing && !state.valid) {
            return androidx.camera.core.impl.utils.a_2.d(currentWord, typedChar);
        }

        // A dot below placed before a breve or circumflex is moved after it.
        int toneIndex = state.toneIndex;
        // NFD canonical ordering puts the dot below (combining class 220) ahead of a breve or
        // circumflex (class 230); swapping restores vowel, shape mark, tone order, which later
        // checks such as letters.get(ePos + 1) rely on. E.g. ậ: [a, dot, circumflex] with
        // toneIndex 1 and circumflexPos 2 becomes [a, circumflex, dot] with toneIndex 2 and
        // circumflexPos 1.
        if (toneIndex != -1 && letters.get(toneIndex).charValue() == '\u0323' && toneIndex != letters.size() - 1) {
            int nextIndex = toneIndex + 1;
            if (letters.get(nextIndex).charValue() == '\u0306' || letters.get(nextIndex).charValue() == '\u0302') {
                char tone = letters.get(toneIndex).charValue();
                letters.set(toneIndex, letters.get(nextIndex));
                letters.set(nextIndex, Character.valueOf(tone));
                state.toneIndex++;

                // After the swap the shape mark sits at nextIndex - 1, one left of where the parse
                // saw it, so its recorded position is decremented.
                char preMark = letters.get(nextIndex - 1).charValue();
                if (preMark == '\u0302') {
                    state.circumflexPos--;
                } else if (preMark == '\u0306') {
                    state.brevePos--;
                }
                // The local toneIndex is what the gi branch, z and the retone step use, so it must
                // follow the move too.
                toneIndex = nextIndex;
            }
        }

        // A tone right after gi with no nucleus moves to the end when a, e or u is typed: the key
        // takes the mark's slot and the mark is appended, so "gì" plus a gives "già"; other keys
        // pass through.
        if (state.onset.equals("gi") && toneIndex == 2) {
            if (Character.toLowerCase(typedChar) != 'a' && Character.toLowerCase(typedChar) != 'e'
                    && Character.toLowerCase(typedChar) != 'u') {
                return androidx.camera.core.impl.utils.a_2.d(currentWord, typedChar);
            }
            char tone = letters.get(toneIndex).charValue();
            letters.set(toneIndex, Character.valueOf(typedChar));
            letters.add(Character.valueOf(tone));
            return Normalizer.normalize(x_2.Y(letters).toString(), Normalizer.Form.NFC);
        }

        // Letter keys edit letters and leave through break handled, skipping tone placement; tone
        // keys (s, j, and f, r, x outside stop codas) break out of applyTone into it.
        handled:
        {
            applyTone:
            {
                switch (Character.toLowerCase(typedChar)) {
                    case 'a': {
                        String nucleusForA = state.nucleus;
                        int aPos = state.aPos;
                        String codaForA = state.coda;
                        int brevePos = state.brevePos;
                        int circPos = state.circumflexPos;
                        int hornPos = state.hornPos;

                        // No a, or more than one, so the key is typed literally.
                        if (aPos == -1 || aPos == letters.size()) {
                            letters.add(Character.valueOf(typedChar));
                            break;
                        }
                        // An existing circumflex is undone and the a typed: "â" plus a gives "aa".
                        if (circPos != -1) {
                            letters.remove(circPos);
                            letters.add(Character.valueOf(typedChar));
                            break;
                        }

                        if (codaForA.length() > 0) {
                            // E.g. "tuan" plus a inserts the circumflex after a, giving "tuân".
                            if (nucleusForA.equals("ua") && (codaForA.equals("ng") || codaForA.equals("t") || codaForA.equals("n"))) {
                                letters.add(aPos + 1, '\u0302');
                                break;
                            }
                            // The breve becomes a circumflex in place: "ăn" plus a gives "ân".
                            if (brevePos != -1) {
                                letters.set(brevePos, '\u0302');
                                break;
                            }
                            // A lone a before any coda but ch or nh gets the circumflex: "an"
                            // gives "ân", while "anh" gives "anha".
                            if (nucleusForA.length() == 1 && !codaForA.equals("ch") && !codaForA.equals("nh")) {
                                letters.add(aPos + 1, '\u0302');
                                break;
                            }
                            letters.add(Character.valueOf(typedChar));
                            break;
                        }

                        // Open syllables: "ua" takes the circumflex by appending, which lands
                        // after its final a, and "ưa" also loses the horn on u, giving "uâ"; a
                        // tone in the way is re-placed by the retone step.
                        switch (nucleusForA) {
                            case "a":
                            case "au":
                            case "ay":
                                letters.add(aPos + 1, '\u0302');
                                break;
                            case "ua":
                                letters.add('\u0302');
                                break;
                            case "a\u0306":
                            case "a\u0306u":
                            case "a\u0306y":
                                letters.set(brevePos, '\u0302');
                                break;
                            case "u\u031ba":
                                letters.add('\u0302');
                                letters.remove(hornPos);
                                break;
                            default:
                                letters.add(Character.valueOf(typedChar));
                                break;
                        }
                        break;
                    }
                    case 'c':
                    case 'm':
                    case 'n':
                    case 'p':
                    case 't': {
                        String nucPart = state.nucleus;
                        String codaPart = state.coda;
                        int tIdx = state.toneIndex;
                        // An open "ưo" gets its second horn before a final consonant; a tone is
                        // copied to the end and removed from tIdx, which the appends do not shift.
                        // E.g. "ưó" = [u, horn, o, acute] plus n: horn appended, acute moved after
                        // it, n added, giving "ướn".
                        if (nucPart.equals("u\u031bo") && codaPart.length() == 0) {
                            letters.add(Character.valueOf('\u031b'));
                            if (tIdx != -1) {
                                letters.add(letters.get(tIdx));
                                letters.remove(tIdx);
                            }
                        }
                        letters.add(Character.valueOf(typedChar));
                        break;
                    }
                    case 'd': {
                        String onsetPart = state.onset;
                        // A one-letter word toggles, keeping case: d becomes đ, and đ plus d
                        // becomes "dd".
                        if (letters.size() == 1) {
                            char firstChar = letters.get(0);
                            switch (firstChar) {
                                case 'D':
                                    letters.set(0, '\u0110');
                                    break;
                                case 'd':
                                    letters.set(0, '\u0111');
                                    break;
                                case '\u0110':
                                    letters.set(0, 'D');
                                    letters.add(Character.valueOf(typedChar));
                                    break;
                                case '\u0111':
                                    letters.set(0, 'd');
                                    letters.add(Character.valueOf(typedChar));
                                    break;
                                default:
                                    letters.add(Character.valueOf(typedChar));
                                    break;
                            }
                        } else if (onsetPart.length() != 1) {
                            letters.add(Character.valueOf(typedChar));
                        } else if (letters.get(0) == 'd') {
                            letters.set(0, '\u0111');
                        } else if (letters.get(0) == 'D') {
                            letters.set(0, '\u0110');
                        } else {
                            letters.add(Character.valueOf(typedChar));
                        }
                        break;
                    }
                    case 'e': {
                        String nucleusStr = state.nucleus;
                        String codaStr = state.coda;
                        int ePos = state.ePos;
                        int cPos = state.circumflexPos;
                        String onsetPart = state.onset;

                        // No e, or more than one, so the key is typed literally.
                        if (ePos == -1 || ePos == letters.size()) {
                            letters.add(Character.valueOf(typedChar));
                        } else if (ePos == letters.size() - 1 || letters.get(ePos + 1) != '\u0302') {
                            if (codaStr.length() <= 0) {
                                switch (nucleusStr) {
                                    case "e":
                                    case "eu":
                                    case "ie":
                                    case "ieu":
                                    case "ue":
                                    case "ye":
                                    case "uye":
                                    case "yeu":
                                        letters.add(ePos + 1, '\u0302');
                                        break;
                                    default:
                                        letters.add(Character.valueOf(typedChar));
                                        break;
                                }
                            } else {
                                // With a coda the circumflex is added only for these rimes: "tien"
                                // gives "tiên" and "ech" gives "êch", while "ec" gives "ece".
                                if ((nucleusStr.equals("e") && !codaStr.equals("c") && !codaStr.equals("ng")) ||
                                        (nucleusStr.equals("oe") || nucleusStr.equals("uye")) && (codaStr.equals("t") || codaStr.equals("n")) ||
                                        (onsetPart.equals("qu") && nucleusStr.equals("ye") && (codaStr.equals("t") || codaStr.equals("n"))) ||
                                        (nucleusStr.equals("ie") && !codaStr.equals("ch") && !codaStr.equals("nh")) ||
                                        (nucleusStr.equals("ue") && (codaStr.equals("ch") || codaStr.equals("nh")))) {
                                    letters.add(ePos + 1, '\u0302');
                                } else {
                                    letters.add(Character.valueOf(typedChar));
                                }
                            }
                        } else {
                            // A circumflex right after e is undone: "ê" plus e gives "ee".
                            letters.remove(cPos);
                            letters.add(Character.valueOf(typedChar));
                        }
                        break;
                    }
                    case 'f':
                    case 'r':
                    case 'x':
                        // Stop codas only take the acute or dot-below tone.
                        if (!state.coda.equals("c") && !state.coda.equals("ch") && !state.coda.equals("p") && !state.coda.equals("t")) {
                            break applyTone;
                        }
                        return androidx.camera.core.impl.utils.a_2.d(currentWord, typedChar);
                    case 'i':
                    case 'u': {
                        String codaStr = state.coda;
                        String nucleusStr = state.nucleus;
                        int oPos = state.oPos;

                        // An open "ưo" is completed to "ươ" before the vowel is appended: "ưo"
                        // plus i gives "ươi".
                        if (codaStr.length() == 0 && nucleusStr.equals("u\u031bo")) {
                            letters.add(oPos + 1, '\u031b');
                        }
                        letters.add(Character.valueOf(typedChar));
                        break;
                    }
                    case 'j':
                    case 's':
                        break applyTone;
                    case 'o': {
                        int oPos = state.oPos;
                        int cPos = state.circumflexPos;
                        int hornPos = state.hornPos;
                        int secondHornPos = state.secondHornPos;
                        String nucleusStr = state.nucleus;
                        String codaStr = state.coda;

                        // No o, or more than one, so the key is typed literally.
                        if (oPos == -1 || oPos == letters.size()) {
                            letters.add(Character.valueOf(typedChar));
                            break;
                        }
                        // An existing circumflex is undone ("ô" plus o gives "oo"), except in ôa
                        // and ôe, which go on to the branches below.
                        if (cPos != -1 && !nucleusStr.equals("o\u0302a") && !nucleusStr.equals("o\u0302e")) {
                            letters.remove(cPos);
                            letters.add(Character.valueOf(typedChar));
                            break;
                        }
                        if (codaStr.length() > 0) {
                            if (nucleusStr.equals("o")) {
                                letters.add(oPos + 1, '\u0302');
                                break;
                            }
                            if (nucleusStr.equals("o\u031b")) {
                                // NFD keeps the horn (class 216) directly after o and ahead of any
                                // tone, so oPos + 1 is the horn: "ơn" plus o gives "ôn".
                                letters.set(oPos + 1, '\u0302');
                                break;
                            }
                            boolean closedCoda = codaStr.equals("c") || codaStr.equals("m") || codaStr.equals("n")
                                    || codaStr.equals("t") || codaStr.equals("ng");
                            // Before c, m, n, t or ng the uo family becomes "uô"; each case
                            // inserts or sets at the higher index before removing the lower horn,
                            // so the removal cannot shift an index still to be used. Other nuclei
                            // leave letters as they were.
                            if (closedCoda) {
                                switch (nucleusStr) {
                                    case "uo":
                                        letters.add(oPos + 1, '\u0302');
                                        break;
                                    case "uo\u031b":
                                        letters.set(hornPos, '\u0302');
                                        break;
                                    case "u\u031bo":
                                        letters.add(oPos + 1, '\u0302');
                                        letters.remove(hornPos);
                                        break;
                                    case "u\u031bo\u031b":
                                        letters.set(secondHornPos, '\u0302');
                                        letters.remove(hornPos);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // The remaining codas (ch, nh, p) take the o literally.
                                letters.add(Character.valueOf(typedChar));
                            }
                            break;
                        }
                        // Open syllables: o-type nuclei get a circumflex after o, horned ones have
                        // the horn replaced ("ơ" plus o gives "ô"), and ôa, ôe append the o before
                        // removing the circumflex so cPos still points at it.
                        switch (nucleusStr) {
                            case "o":
                            case "oi":
                            case "uo":
                            case "uoi":
                                letters.add(oPos + 1, '\u0302');
                                break;
                            case "o\u031b":
                            case "uo\u031b":
                            case "o\u031bi":
                            case "uo\u031bi":
                                letters.set(hornPos, '\u0302');
                                break;
                            case "o\u0302a":
                            case "o\u0302e":
                                letters.add(Character.valueOf(typedChar));
                                letters.remove(cPos);
                                break;
                            case "u\u031bo":
                            case "u\u031boi":
                                letters.add(oPos + 1, '\u0302');
                                letters.remove(hornPos);
                                break;
                            case "u\u031bo\u031b":
                            case "u\u031bo\u031bi":
                                letters.set(secondHornPos, '\u0302');
                                letters.remove(hornPos);
                                break;
                            default:
                                letters.add(Character.valueOf(typedChar));
                                break;
                        }
                        break;
                    }
                    case 'w':
                        applyVowelW(letters, state, typedChar, originalWord);
                        break;
                    case 'y':
                        letters.add(Character.valueOf(typedChar));
                        break;
                    case 'z': {
                        // z strips the tone first, then on the next press the last shape mark,
                        // then passes through: "ấ" gives "â", then "a".
                        if (toneIndex != -1) {
                            letters.remove(toneIndex);
                            break;
                        }
                        int zLastMarkPos = state.lastMarkPos;
                        if (zLastMarkPos != -1) {
                            letters.remove(zLastMarkPos);
                            break;
                        }
                        return androidx.camera.core.impl.utils.a_2.d(currentWord, typedChar);
                    }
                    default:
                        break;
                }
                break handled;
            }

            // Tone keys
            if (state.nucleus.length() == 0 && !state.onset.equals("gi")) {
                return androidx.camera.core.impl.utils.a_2.d(currentWord, typedChar);
            }
            // Typing the same tone key again removes the tone and keeps the key as a letter.
            if (toneIndex != -1 && ((Character) this.markToToneKey.get(letters.get(toneIndex))).charValue() == Character.toLowerCase(typedChar)) {
                // E.g. a word whose tone came from s, typed s again, loses the tone and ends in
                // the letter s.
                letters.remove(toneIndex);
                return Normalizer.normalize(x_2.Y(letters).append(typedChar).toString(), Normalizer.Form.NFC);
            }
            // The lowercased key picks the mark, so capital tone keys act like lowercase ones.
            char mark = (Character) this.toneKeyToMark.get(Character.toLowerCase(typedChar));
            int currentTone = state.toneIndex;
            // An existing tone is replaced in place, so no position rule runs.
            if (currentTone != -1) {
                letters.set(currentTone, Character.valueOf(mark));
            } else {
                String nucleusStr = state.nucleus;
                String onsetStr = state.onset;
                int brevePos = state.brevePos;
                int circumflexPos = state.circumflexPos;
                int hornPos = state.hornPos;
                int secondHornPos = state.secondHornPos;
                // A bare gi onset takes the tone at index 2, right after its i: "gin" gets the
                // mark between i and n.
                if (nucleusStr.length() == 0 && onsetStr.equals("gi")) {
                    letters.add(2, Character.valueOf(mark));
                } else if (!insertAfterAnchor(letters, mark, brevePos, circumflexPos)
                        && !insertAfterAnchor(letters, mark, secondHornPos, hornPos)) {
                    // No shaped vowel: place the tone by the vowel's position in the syllable.
                    int length = onsetStr.length();
                    // E.g. "hoa": onset length 1, so the mark goes to index 2 (after o) when
                    // shortFinalFlag is set and to 3 (after a) otherwise.
                    if (this.glideNuclei.contains(nucleusStr)) {
                        if (this.shortFinalFlag) {
                            length++;
                            letters.add(length, Character.valueOf(mark));
                        } else {
                            length += 2;
                            letters.add(length, Character.valueOf(mark));
                        }
                    } else {
                        // Otherwise the mark goes after the middle vowel, rounding up: "bai" gives
                        // (2+1)/2 + 1 = 2, after a; "khuya" gives (3+1)/2 + 2 = 4, after y; "ba"
                        // gives 2, after a.
                        letters.add((nucleusStr.length() + 1) / 2 + length, Character.valueOf(mark));
                    }
                }
            }
        }

        // After a vowel change, take the tone off and apply it again so it lands on the right vowel.
        if (toneIndex != -1 && this.vowelsWithW.contains(Character.toLowerCase(typedChar))) {
            int markIndex;
            // The mark is searched for again because the key handlers may have moved it since the
            // parse.
            for (markIndex = 0; !this.toneMarks.contains(letters.get(markIndex)); markIndex++) {
            }
            char removedMark = letters.remove(markIndex).charValue();
            char toneKey = (Character) this.markToToneKey.get(removedMark);
            // With the mark removed, the nested call parses with no tone, places it by the usual
            // rules and does not reach this step again. E.g. "toán" plus w: breve inserted after
            // a, acute removed, "toăn" reparsed, acute reinserted after the breve, giving "toắn".
            this.reprocessing = true;
            String result = applyTelexKey(Normalizer.normalize(x_2.Y(letters).toString(), Normalizer.Form.NFC), toneKey, originalWord);
            this.reprocessing = false;
            return result;
        }
        return Normalizer.normalize(x_2.Y(letters).toString(), Normalizer.Form.NFC);
    }

    /**
     * Handles w by adding a horn or breve, turning a circumflex into one, or undoing an earlier w;
     * indexes come from the caller's parse, and the caller's retone step re-places any tone
     * afterwards.
     */
    public final void applyVowelW(java.util.ArrayList<Character> letters, WordState state, char typedChar, String originalWord) {
        String nucleus = state.nucleus;
        String onset = state.onset;
        String coda = state.coda;
        int brevePos = state.brevePos;
        int circumflexPos = state.circumflexPos;
        int hornPos = state.hornPos;
        int secondaryHornPos = state.secondHornPos;
        int toneIndex = state.toneIndex;
        int oPos = state.oPos;
        int aPos = state.aPos;
        int uPos = state.uPos;

        // With no vowel, w types ư: "th" plus w gives "thư"; typedChar code 119 appends lowercase
        // u, anything else capital U. A word whose first letter lowercases to code 113 skips this.
        if (nucleus.length() == 0 && Character.toLowerCase((char) letters.get(0)) != 113) {
            if (typedChar == 119) {
                letters.add(Character.valueOf('u'));
            } else {
                letters.add(Character.valueOf('U'));
            }
            letters.add(Character.valueOf('\u031b'));
            return;
        }

        // A breve is undone: "ă" plus w gives "aw".
        if (brevePos != -1) {
            letters.remove(brevePos);
            letters.add(Character.valueOf(typedChar));
            return;
        }

        // Typing w again on a horned vowel undoes the horn.
        boolean handled = true;
        switch (nucleus) {
            case "o\u031b":
            case "o\u031bi":
            case "u\u031bi":
            case "u\u031bu":
                letters.remove(hornPos);
                letters.add(Character.valueOf(typedChar));
                break;
            case "u\u031bo\u031b":
            case "u\u031bo\u031bi":
            case "u\u031bo\u031bu":
                // The later horn is removed first so hornPos still points at the earlier one.
                letters.remove(secondaryHornPos);
                letters.remove(hornPos);
                letters.add(Character.valueOf(typedChar));
                break;
            case "u\u031b":
                // uPos lies below hornPos, so it stays valid after the removal. When originalWord
                // has no u and there is no tone, the u itself becomes w, with its case taken from
                // comparing the u against code 117.
                letters.remove(hornPos);
                if (!originalWord.toLowerCase().contains("u") && toneIndex == -1) {
                    if (letters.get(uPos).charValue() == 117) {
                        letters.set(uPos, Character.valueOf('w'));
                    } else {
                        letters.set(uPos, Character.valueOf('W'));
                    }
                } else {
                    letters.add(Character.valueOf(typedChar));
                }
                break;
            default:
                handled = false;
                break;
        }
        if (handled) {
            return;
        }

        // The circumflex is replaced in place: "â" plus w gives "ă".
        if (nucleus.equals("a\u0302")) {
            letters.set(circumflexPos, Character.valueOf('\u0306'));
            return;
        }

        if (coda.length() != 0) {
            // E.g. "tung" plus w inserts the horn after u, giving "tưng".
            if (nucleus.equals("u") && (coda.equals("c") || coda.equals("ng") || coda.equals("t"))) {
                uPos++;
                letters.add(uPos, '\u031b');
                return;
            }
            // Before codas other than c and ng, o gets a horn ("on" gives "ơn") and ô turns into
            // ơ; with c or ng they fall through to the default below, which appends w.
            if (!coda.equals("c") && !coda.equals("ng")) {
                if (nucleus.equals("o")) {
                    letters.add(oPos + 1, '\u031b');
                    return;
                } else if (nucleus.equals("o\u0302")) {
                    letters.set(circumflexPos, '\u031b');
                    return;
                }
            }
            // Before ch or nh the key is typed literally.
            if (coda.equals("ch") || coda.equals("nh")) {
                letters.add(Character.valueOf(typedChar));
                return;
            }

            switch (nucleus) {
                case "oa":
                case "a":
                    letters.add(aPos + 1, '\u0306');
                    break;
                // Inserting at oPos + 1 first and then at oPos leaves one horn after o and one
                // right after u: "uon" gives "ươn".
                case "uo":
                    letters.add(oPos + 1, '\u031b');
                    letters.add(oPos, '\u031b');
                    break;
                case "uo\u031b":
                    // Only u lacks its horn: "uơn" gives "ươn".
                    uPos++;
                    letters.add(uPos, '\u031b');
                    break;
                case "uo\u0302":
                    // set does not shift indexes, so uPos + 1 is still right after u when its horn
                    // is inserted.
                    letters.set(circumflexPos, '\u031b');
                    uPos++;
                    letters.add(uPos, '\u031b');
                    break;
                case "o\u031ba":
                    // Inserting after a before removing the earlier horn keeps aPos + 1 correct:
                    // "ơa" becomes "oă".
                    letters.add(aPos + 1, '\u0306');
                    letters.remove(hornPos);
                    break;
                case "u\u031bo":
                    letters.add(oPos + 1, '\u031b');
                    break;
                default:
                    letters.add(Character.valueOf(typedChar));
                    break;
            }
        } else {
            switch (nucleus) {
                case "o":
                case "oi":
                case "u\u031bo":
                case "u\u031boi":
                case "u\u031bou":
                    letters.add(oPos + 1, '\u031b');
                    break;
                case "oa":
                case "a":
                    letters.add(aPos + 1, '\u0306');
                    break;
                case "uo":
                    // After h, q or th only o gets the horn ("huo" gives "huơ"); otherwise both
                    // do, with the later index first so uPos + 1 is not shifted.
                    if (onset.equals("h") || onset.equals("q") || onset.equals("th")) {
                        letters.add(oPos + 1, '\u031b');
                    } else {
                        letters.add(oPos + 1, '\u031b');
                        letters.add(uPos + 1, '\u031b');
                    }
                    break;
                // Same double insertion as the closed "uo" case: "muoi" gives "mươi".
                case "uou":
                case "uoi":
                    letters.add(oPos + 1, '\u031b');
                    letters.add(oPos, '\u031b');
                    break;
                case "uo\u0302":
                case "uo\u0302u":
                case "uo\u0302i":
                    letters.set(circumflexPos, '\u031b');
                    uPos++;
                    letters.add(uPos, '\u031b');
                    break;
                case "u":
                case "uu":
                case "ua":
                case "uo\u031b":
                case "uo\u031bi":
                case "uo\u031bu":
                    // Horn right after u: "mua" gives "mưa".
                    letters.add(uPos + 1, '\u031b');
                    break;
                case "o\u0302i":
                    // The circumflex becomes a horn in place: "ôi" gives "ơi".
                    letters.set(circumflexPos, '\u031b');
                    break;
                case "o\u031ba":
                    letters.add(aPos + 1, '\u0306');
                    letters.remove(hornPos);
                    break;
                default:
                    letters.add(Character.valueOf(typedChar));
                    break;
            }
        }
    }
}
