/*
 * Handles a tap on a suggestion candidate by recording the chosen word, then classifying the tap
 * against the composing word and committing it in one batch. Finally it either tells listeners
 * about the commit or refreshes the suggestions. State is shared through the owner's inputState
 * (composer, connectionState and inputAction) and its listener list. The classification reads the
 * composer's current word before updateSuggestions commits the candidate, so those steps must keep
 * this order.
 */
package app.input2;

import android.text.TextUtils;

import stats.Analytics;
import app.engine.DictionaryEngine;
import app.suggestion.SuggestionStrategy;
import app.input.InputState;
import app.inputstate.InputSession;
import app.startup.AppSettings;
import app.state.DownloadCache;
import app.state.TimestampHolder;

import com.android.billingclient.api.y_2;
import com.android.inputmethod.core.dictionary.internal.UserBinaryDictionary;

import result.SuggestionResult;

import service.ServiceManager;
import service.ServiceType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

public final class CandidateSelectListener implements AdScene {

    /**
     * Supplies the input state, dictionary facilitator and listeners that every step of a pick
     * reads or changes.
     */
    public final SuggestionController owner;

    public CandidateSelectListener(SuggestionController owner) {
        this.owner = owner;
    }

    /**
     * 候选词被点击后上屏
     *
     * @param x    int
     * @param word SuggestedWord
     */
    @Override
    public void onCandidateSelected(int x, final SuggestionResult.SuggestedWord word) {
        Objects.requireNonNull(owner.inputState.composer);
        y_2.z(word.dictionary, word.score);
        owner.recordKeyword(word.word);

        Objects.requireNonNull(TimestampHolder.instance);
        Analytics plugin = Analytics.getInstance();
        plugin.flush();

        InputState state = owner.inputState.composer;
        // Classification and emoji bookkeeping run only while the composer is unlocked. The
        // branches are tested in order and the first match wins: a word that passes the completion
        // check, then a tap with x == 1, autocorrect on and a word that differs from the composing
        // word, then any other differing word. A word equal to the composing word that fails the
        // first check is not counted.
        if (!state.locked) {
            if (y_2.g(state.currentWord(), word.word)) {
                y_2.f++;
                y_2.a = 0;
                androidx.appcompat.widget.a_2.g(android.support.v4.media.e_2.b("补全--点击--上屏: "), y_2.f);
            } else if (x == 1 && ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).isAutoCorrectEnabled() && !word.word.equals(owner.inputState.composer.currentWord())) {
                y_2.i++;
                y_2.a = 3;
                androidx.appcompat.widget.a_2.g(android.support.v4.media.e_2.b("纠错--点击--上屏: "), y_2.i);
            } else if (!TextUtils.equals(owner.inputState.composer.currentWord(), word.word)) {
                if (y_2.D) {
                    y_2.j++;
                    y_2.a = 6;
                    androidx.appcompat.widget.a_2.g(android.support.v4.media.e_2.b("联想--点击--上屏: "), y_2.j);
                } else {
                    y_2.k++;
                    y_2.a = 7;
                    androidx.appcompat.widget.a_2.g(android.support.v4.media.e_2.b("前联想--点击--上屏: "), y_2.k);
                }
            }
            // A main_emoji entry registers an empty bucket under the current package name at most
            // once. An empty name or an existing bucket leaves the map unchanged.
            if (word.dictionary != null && word.dictionary.mDictType.equals("main_emoji")) {
                HashMap<String, DownloadCache.Bucket> pending = DownloadCache.pending;
                String emojiPkgName = InputSession.instance.getPackageName();
                if (!TextUtils.isEmpty(emojiPkgName) && DownloadCache.pending.get(emojiPkgName) == null) {
                    DownloadCache.Bucket bucket = new DownloadCache.Bucket();
                    DownloadCache.pending.put(emojiPkgName, bucket);
                }
            }
        }
        AppSettings settings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // The batch groups the optional space and the commit into a single edit on the connection.
        owner.inputState.connectionState.beginBatch();
        // A space is added only when the previous action was also a pick (4), the word is
        // non-empty and the composer is unlocked. It is skipped when the first code point is a
        // delimiter that is not special. For example, a word starting with a letter gets the
        // space.
        if (owner.inputState.inputAction == 4 && word.word.length() > 0 && (!owner.inputState.composer.locked)) {
            int firstCodePoint = Character.codePointAt(word.word, 0);
            if (!(settings.isDelimiter(firstCodePoint)) || (settings.isSpecialDelimiter(
                    firstCodePoint))) {
                // 变成选择了候选词之后,自动输出空格
                owner.maybeInsertSpace();
            }
        }
        owner.candidatePicked = true;
        owner.updateSuggestions(word.word, 1, "");
        owner.inputState.connectionState.endBatch();

        // Marking every pick as action 4 makes the next consecutive pick reach the space branch
        // above.
        owner.inputState.inputAction = 4;
        boolean isKeepSuggestions = false;
        // Suggestions are kept only for words flagged special 0 or 10 that the strategy does not
        // know, and only when an enabled user dictionary exists. Any other case refreshes instead.
        if (word.isSpecial(0) || word.isSpecial(10)) {
            isKeepSuggestions = !(((SuggestionStrategy) owner.dictionaryFacilitator).isKnownWord(word.word));
        }

        if (isKeepSuggestions) {
            UserBinaryDictionary dictionary = ((UserBinaryDictionary) ((SuggestionStrategy) owner.dictionaryFacilitator).dictionaryFacilitator.getDictionary(
                    "user"));
            isKeepSuggestions = dictionary != null && dictionary.isEnabled();
        }

        if (isKeepSuggestions) {
            // Listeners are held weakly, so cleared references are skipped rather than notified.
            for (WeakReference<InputListener> listener : owner.listeners) {
                if (listener.get() != null) {
                    listener.get().onTextCommitted(word.word);
                }
            }
        } else {
            owner.refreshSuggestions();
            y_2.D();
        }
    }
}
