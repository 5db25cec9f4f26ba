package creator;

/** The classic DIY editor page, told by its tab pages when their lists scroll (it then folds the keyboard preview). */
public interface ThemeSettingsListener {
    void onSetup();

    void onLayoutRefresh();
}
