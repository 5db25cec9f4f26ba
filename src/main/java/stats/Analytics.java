package stats;

import android.content.Context;

import app.agent2.AgentUtil;
import core.CoreConfig;

/** Keyboard core statistics: counts kept beside CoreConfig's, summed by the agent's core upload. */
public final class Analytics {

    private static final Analytics instance = new Analytics();

    public final CoreConfig config = CoreConfig.instance;

    /** Times the space bar was drawn (keyboard shown or redrawn) in this process. */
    public int spacebarDrawCount;

    public static Analytics getInstance() {
        return instance;
    }

    public void onSpacebarDrawn() {
        spacebarDrawCount++;
    }

    /** The theme icon on the keyboard's tool bar was tapped. */
    public void icon() {
        Context context = config.context;
        if (context != null) {
            AgentUtil.putSavedInt(context, AgentUtil.getSavedInt(context, "core_count_theme_icon_click") + 1,
                    "core_count_theme_icon_click");
        }
    }

    /** The keyboard types into its own field (the in-keyboard search bar) instead of the app's editor. */
    public final State state = new State();

    /** How the suggestion strip looks now. */
    public final analytics.SuggestionState suggestionState = new analytics.SuggestionState();

    /** Key strokes and committed texts in this process. */
    public int keyCount;
    public int commitCount;
    public int spaceLongPressCount;

    /** Taps on the keyboard's tool bar entries in this process. */
    public int entryClickCount;

    /** An entry of the keyboard's tool bar was tapped. */
    public void onEntryClicked() {
        entryClickCount++;
    }

    /** A key went in. */
    public void flush() {
        keyCount++;
    }

    /** A text was committed to the editor. */
    public void onCommit() {
        commitCount++;
    }

    /** The space bar was held (the input method picker opens). */
    public void trackSpaceLongPress() {
        spaceLongPressCount++;
    }

    public static final class State {
        public boolean active;
    }
}
