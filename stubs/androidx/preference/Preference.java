// Stand-in for AndroidX Preference (androidx.preference): one settings item with a key, title and summary,
// persisted to the default shared preferences once it is in a hierarchy; clicks go to its listener.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

public class Preference {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Context context;
    private PreferenceManager preferenceManager;
    PreferenceGroup parent;
    private String key;
    private CharSequence title;
    private CharSequence summary;
    private boolean persistent = true;
    private boolean enabled = true;
    private boolean visible = true;
    private boolean shouldDisableView = true;
    private Object defaultValue;
    private OnPreferenceClickListener onClickListener;

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    public Preference(Context context) {
        this.context = context;
    }

    public Preference(Context context, AttributeSet attrs) {
        this(context);
        if (attrs != null) {
            key = attrs.getAttributeValue(ANDROID_NS, "key");
            title = text(attrs, "title");
            summary = text(attrs, "summary");
            persistent = attrs.getAttributeBooleanValue(ANDROID_NS, "persistent", true);
            enabled = attrs.getAttributeBooleanValue(ANDROID_NS, "enabled", true);
            visible = attrs.getAttributeBooleanValue(ANDROID_NS, "visible", true);
            if (attrs.getAttributeValue(ANDROID_NS, "defaultValue") != null) {
                defaultValue = onGetDefaultValue(attrs);
            }
        }
    }

    /** A text attribute given either as a string resource or as plain text. */
    CharSequence text(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        return res != 0 ? context.getText(res) : attrs.getAttributeValue(ANDROID_NS, name);
    }

    protected Object onGetDefaultValue(AttributeSet attrs) {
        return text(attrs, "defaultValue").toString();
    }

    /** Restores the persisted value (defaultValue null) or takes the default value. */
    protected void onSetInitialValue(Object defaultValue) {
    }

    void onAttachedToHierarchy(PreferenceManager manager) {
        preferenceManager = manager;
        if (shouldPersist() && getSharedPreferences().contains(key)) {
            onSetInitialValue(null);
        } else if (defaultValue != null) {
            onSetInitialValue(defaultValue);
        }
    }

    public Context getContext() {
        return context;
    }

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    public SharedPreferences getSharedPreferences() {
        return preferenceManager == null ? null : preferenceManager.getSharedPreferences();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean isPersistent() {
        return persistent;
    }

    protected boolean shouldPersist() {
        return preferenceManager != null && persistent && key != null;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        notifyChanged();
    }

    public void setTitle(int titleRes) {
        setTitle(context.getText(titleRes));
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
        notifyChanged();
    }

    public void setSummary(int summaryRes) {
        setSummary(context.getText(summaryRes));
    }

    public CharSequence getSummary() {
        return summary;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChanged();
    }

    public boolean isEnabled() {
        return enabled && (parent == null || parent.isEnabled());
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyChanged();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setShouldDisableView(boolean shouldDisableView) {
        this.shouldDisableView = shouldDisableView;
        notifyChanged();
    }

    public boolean getShouldDisableView() {
        return shouldDisableView;
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        onClickListener = listener;
    }

    public OnPreferenceClickListener getOnPreferenceClickListener() {
        return onClickListener;
    }

    protected void onClick() {
    }

    public void performClick() {
        if (!isEnabled() || !isVisible()) {
            return;
        }
        onClick();
        if (onClickListener != null) {
            onClickListener.onPreferenceClick(this);
        }
    }

    protected void notifyChanged() {
        if (preferenceManager != null) {
            preferenceManager.notifyHierarchyChanged();
        }
    }

    protected boolean persistString(String value) {
        if (!shouldPersist()) {
            return false;
        }
        getSharedPreferences().edit().putString(key, value).apply();
        return true;
    }

    protected String getPersistedString(String defaultReturnValue) {
        return shouldPersist() ? getSharedPreferences().getString(key, defaultReturnValue) : defaultReturnValue;
    }

    protected boolean persistBoolean(boolean value) {
        if (!shouldPersist()) {
            return false;
        }
        getSharedPreferences().edit().putBoolean(key, value).apply();
        return true;
    }

    protected boolean getPersistedBoolean(boolean defaultReturnValue) {
        return shouldPersist() ? getSharedPreferences().getBoolean(key, defaultReturnValue) : defaultReturnValue;
    }

    protected boolean persistInt(int value) {
        if (!shouldPersist()) {
            return false;
        }
        getSharedPreferences().edit().putInt(key, value).apply();
        return true;
    }

    protected int getPersistedInt(int defaultReturnValue) {
        return shouldPersist() ? getSharedPreferences().getInt(key, defaultReturnValue) : defaultReturnValue;
    }

    @Override
    public String toString() {
        return title + (summary != null ? " " + summary : "");
    }
}
