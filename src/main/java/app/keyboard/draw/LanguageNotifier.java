/*
 * Decides whether to show a banner above the input keyboard that suggests more languages, and
 * builds it. showLanguageNotify passes a chain of gates: remote config, device locale, user state,
 * the top board, preferences, a once-a-day limit, and whether only English is selected. It then
 * inflates the banner, lists the suggested layouts with flags, sets the banner as the input
 * panel's top content, and saves the show count and time. notifyShowing keeps the banner coming
 * back on later calls until the shared click listener clears it.
 */
package app.keyboard.draw;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.LanguageChooserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.startup2.AppContextHolder;
import app.board.BoardType;
import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;
import app.engine.ViewStack;
import app.featureconfig.FeatureConfigManager;
import app.keyboard.panel.InputViewModule;
import coroutines.DimensionUtils;
import util.DeviceInfo;
import util.PrefUtils;

public final class LanguageNotifier {

    /**
     * Set true once the banner is shown, and from then on makes showLanguageNotify rebuild it
     * without checking the gates. Only the click listener sets it back to false.
     */
    public static boolean notifyShowing;

    /**
     * Shared by all three banner buttons. Only the positive one opens the language chooser and
     * records notify_try_now, which blocks future showings. Every button hides the banner by
     * clearing the top content with height 0. If the input panel is gone, the listener returns
     * early and notifyShowing stays set.
     */
    public static View.OnClickListener tryNowClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            InputViewModule inputModule = ((InputViewModule) InputViewUtils.getPanel(BoardType.BOARD_INPUT));
            if (inputModule == null) {
                return;
            }

            if (view.getId() == R.id.positive) {
                Intent intent = new Intent();
                intent.setClass(AppContextHolder.getInstance().getContext(), LanguageChooserActivity.class);
                intent.setFlags(268435456);
                AppContextHolder.getInstance().getContext().startActivity(intent);
                PrefUtils.putBoolean("notify_try_now", true);
            }

            LanguageNotifier.notifyShowing = false;
            inputModule.setTopContent(null, 0);
        }
    };

    public static void showLanguageNotify() {
        BoardType boardType = BoardType.BOARD_INPUT;
        InputViewModule inputModule = (InputViewModule) InputViewUtils.getPanel(boardType);
        if (inputModule == null) {
            return;
        }

        ExecutorService executor = FeatureConfigManager.executor;
        boolean shouldShow = false;
        // The gates in order: the config value must not be "0", the device locale must equal en_US
        // ignoring case, and the user must not be on a new user's first open. The input board must
        // also be on top of container 0, try-now must never have been tapped, and fewer than 2
        // showings must have been recorded.
        if (!FeatureConfigManager.Holder.INSTANCE.getString("old_users_language_setting", "0").equals("0")) {
            Locale locale = Locale.getDefault();
            if ((locale.getLanguage() + "_" + locale.getCountry()).equalsIgnoreCase("en_US")) {
                if (App.getInstance() == null || !App.getInstance().isNewUserFirstOpen()) {
                    ViewStack boardStack = LatinIME.instance.rootController.getContainer(0);
                    if ((boardStack != null) && (boardStack.getTopView() != null) &&
                            (boardStack.getTopView().getClass().getName().equals(boardType.getClassName())) &&
                            (!PrefUtils.getBoolean("notify_try_now", false)) &&
                            (PrefUtils.getInt("notify_show_counts", 0) < 2)) {
                        long lastShowTime = PrefUtils.getLong("notify_last_show_time");
                        // Requires a full day since the last showing, or no showing yet. A call 23
                        // hours after the last one fails; a call 24 hours after passes.
                        if ((lastShowTime == 0L) || (System.currentTimeMillis() - lastShowTime >= TimeUnit.DAYS.toMillis(1L))) {
                            Locale defaultLocale = Locale.getDefault();
                            boolean onlyEnglishSelected = false;
                            // When no nation language matches the default locale and device
                            // nation, onlyEnglishSelected stays false and nothing is shown.
                            if (SubtypeContainer.NationLanguage.findByNation(
                                    defaultLocale.getLanguage() + "_" + defaultLocale.getCountry(),
                                    DeviceInfo.getNation()) != null) {
                                // The selected list is the active subtypes in order, then each
                                // added language code not already active. Codes are resolved
                                // through a map of all subtypes, where custom subtypes replace
                                // built-in ones with the same code because they are put later.
                                // Codes with no layout are skipped.
                                ArrayList<LocaleLayout> selectedLayouts = new ArrayList<>();
                                HashMap<String, LocaleLayout> layoutsByCode = new HashMap<>();
                                for (LocaleLayout layout : SubtypeContainer.getInstance().allSubtypes) {
                                    layoutsByCode.put(layout.locale, layout);
                                }
                                for (LocaleLayout layout : SubtypeContainer.getInstance().customSubtypes) {
                                    layoutsByCode.put(layout.locale, layout);
                                }
                                ArrayList<LocaleLayout> activeLayouts = new ArrayList<>();
                                if (SubtypeContainer.getInstance().activeSubtypes != null) {
                                    for (LocaleLayout layout : SubtypeContainer.getInstance().activeSubtypes) {
                                        activeLayouts.add(layout);
                                        selectedLayouts.add(layout);
                                    }
                                }
                                HashSet<String> activeCodes = new HashSet<>();
                                for (LocaleLayout layout : activeLayouts) {
                                    activeCodes.add(layout.locale);
                                }
                                for (String code : SubtypeContainer.getInstance().addedLanguages) {
                                    if (activeCodes.contains(code)) {
                                        continue;
                                    }
                                    LocaleLayout layout = layoutsByCode.get(code);
                                    if (layout != null) {
                                        selectedLayouts.add(layout);
                                    }
                                }

                                // For example, active [en_US] plus added [en_US] leaves one entry,
                                // so the result is true. Adding a known fr_FR makes two entries,
                                // so the result is false.
                                onlyEnglishSelected = (selectedLayouts.size() == 1) &&
                                        (selectedLayouts.get(0).locale.equals("en_US"));
                            }

                            if (onlyEnglishSelected && !SubtypeContainer.getInstance()
                                    .getSuggestedSubtypes().isEmpty()) {
                                shouldShow = true;
                            }
                        }
                    }
                }
            }
        }

        // A banner already showing bypasses every gate and is rebuilt with fresh content.
        if (shouldShow || LanguageNotifier.notifyShowing) {
            LanguageNotifier.notifyShowing = true;
            View notifyView =
                    LayoutInflater.from(LatinIME.instance).inflate(R.layout.language_notify, null);
            View positiveButton = notifyView.findViewById(R.id.positive);
            View negativeButton = notifyView.findViewById(R.id.negative);
            View closeButton = notifyView.findViewById(R.id.button_close);
            View.OnClickListener listener = LanguageNotifier.tryNowClickListener;
            positiveButton.setOnClickListener(listener);
            negativeButton.setOnClickListener(listener);
            closeButton.setOnClickListener(listener);
            TextView contentView = (TextView) notifyView.findViewById(com.applovin.sdk.R.id.content);
            List<LocaleLayout> suggested = SubtypeContainer.getInstance().getSuggestedSubtypes();
            StringBuilder builder = new StringBuilder();
            int index = 0;
            // Each entry is written as its flag and a space (when the code before the first
            // underscore has a flag), then its display name, with ", " between entries and none
            // after the last. A code starting with an underscore is looked up whole, since the cut
            // needs a separator above 0.
            while (index < suggested.size()) {
                String code = suggested.get(index).locale;
                int separator = code.indexOf("_");
                if (separator > 0) {
                    code = code.substring(0, separator);
                }
                String flag = (String) SubtypeContainer.ShadowRegion.flagEmojis.get(code);
                if (flag != null) {
                    builder.append(flag).append(" ");
                }
                builder.append(suggested.get(index).getDisplayName());
                if (index != suggested.size() - 1) {
                    builder.append(", ");
                }

                ++index;
            }

            contentView.setText(builder.toString());
            // Reserves 100 dp above the keyboard, converted to pixels for the current screen.
            inputModule.setTopContent(notifyView, DimensionUtils.dpToPx(LatinIME.instance, 100.0F));
            // Stores the incremented count and the current time together. Once the count reaches
            // 2, the gate above stops new showings.
            int showCount = PrefUtils.getInt("notify_show_counts", 0);
            HashMap<String, Object> values = new HashMap<>();
            values.put("notify_show_counts", showCount + 1);
            values.put("notify_last_show_time", System.currentTimeMillis());
            PrefUtils.putAll(values);
        }
    }
}
