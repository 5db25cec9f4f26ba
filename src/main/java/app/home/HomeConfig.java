package app.home;

import android.preference.PreferenceManager;
import android.view.View;

import app.startup.AppSettings;
import service.ServiceManager;
import service.ServiceType;

public final class HomeConfig {
    /** The tool bar's "close suggested words" entry: the strip stops suggesting words ("show_suggestions_setting" 2, off). */
    public static final View.OnClickListener clickListener = view -> {
        PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putString("show_suggestions_setting", "2").apply();
        ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).reloadSettings();
    };
}
