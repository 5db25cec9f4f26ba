package com.android.billingclient.api;

import android.view.View;

/**
 * App view helpers (R8-merged): {@link #K} shows a view, {@link #t} removes it from the layout.
 */
public final class y_2 {

    /** The package of the app whose editor the keyboard types into; "" when none. */
    public static String s() {
        com.android.inputmethod.latin.LatinIME ime = com.android.inputmethod.latin.LatinIME.instance;
        android.view.inputmethod.EditorInfo info = ime == null ? null : ime.getCurrentInputEditorInfo();
        return info == null || info.packageName == null ? "" : info.packageName;
    }

    /** Whether the app holds every one of [permissions]. */
    public static boolean u(android.content.Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void K(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void t(View view) {
        view.setVisibility(View.GONE);
    }

    /** Hides a view but keeps its place in the layout. */
    public static void v(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    // Typing statistics of the input engine (debug log): how words went in.
    // a: the last way a word was committed; D: the strip shows predictions after a picked candidate
    public static int a;
    public static int c;
    public static int f;
    public static int g_3;
    public static int h;
    public static int i;
    public static int j;
    public static int k;
    public static int t;
    public static int u;
    public static int completedBySpace;
    public static int completedBySymbol;
    public static int typedAsIs;
    public static int gestureCommits;
    public static int candidateCommits;
    public static int reverts;
    public static boolean D;
    public static String topDictType;
    public static int topScore;

    /** Whether the candidate completes the typed text (longer, starting with it, case ignored). */
    public static boolean g(String typed, String candidate) {
        return typed != null && candidate != null && candidate.length() > typed.length()
                && candidate.regionMatches(true, 0, typed, 0, typed.length());
    }

    public static void x() {
        completedBySpace++;
        a = 1;
    }

    public static void w() {
        completedBySymbol++;
        a = 2;
    }

    public static void C() {
        typedAsIs++;
        a = 0;
    }

    public static void A() {
        gestureCommits++;
        a = 8;
    }

    public static void B() {
        candidateCommits++;
    }

    public static void D() {
        D = true;
    }

    public static void y() {
        reverts++;
    }

    /** The dictionary and score of the first candidate when a word went in. */
    public static void z(com.android.inputmethod.core.dictionary.internal.Dictionary dictionary, int score) {
        topDictType = dictionary == null ? null : dictionary.mDictType;
        topScore = score;
    }
}
