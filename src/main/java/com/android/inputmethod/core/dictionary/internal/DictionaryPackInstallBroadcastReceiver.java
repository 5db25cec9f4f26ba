package com.android.inputmethod.core.dictionary.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.input2.InputManager;

/**
 * Reloads the main dictionary when a dictionary pack is installed, replaced or removed, or when the
 * dictionary provider says a new dictionary is there.
 */
public final class DictionaryPackInstallBroadcastReceiver extends BroadcastReceiver {
    public static final String NEW_DICTIONARY_INTENT_ACTION = "com.ikeyboard.theme.zombie.skull.dictionarypack.aosp.newdict";

    public final Context context;

    public DictionaryPackInstallBroadcastReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action)
                || NEW_DICTIONARY_INTENT_ACTION.equals(action)) {
            InputManager manager = InputManager.instance;
            if (manager.candidateView != null) {
                manager.candidateView.addWord("main");
            }
        }
    }
}
