/*
 * A single click listener that serves many unrelated screens, picking its behaviour from an
 * integer type code fixed at construction. Each case casts the stored target to the one class that
 * case expects and then dismisses, navigates, reports tracking events or forwards the click. The
 * pairing of code and target is set by whoever constructs the listener, so a mismatched pair fails
 * with a ClassCastException only when the view is clicked. No state is kept beyond the two final
 * fields.
 */
package com.applovin.impl.adview.activity.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.y_2;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.internal.x_2;
import com.google.android.material.search.SearchView;
import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.ai.data.DiyBgAiItem;
import com.quaberia.diy.theme.complete.DiyPartSaveActivity;
import com.quaberia.diy.theme.create.CreateThemeActivity;
import com.kk.subscribe.ui.SubscribeActivity;
import com.bralerix.zallerio.ZalleRioLetterActivity;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.ui.detail.StickerDetailActivity;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.puzzle.result.PuzzleWallpaperResultActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.weiget.StatusPageView;

import java.util.HashSet;
import java.util.Objects;

import app.zalrito.listeners.ThemeConfigHolder;
import app.analytics.AnalyticsReporter;
import ui.binding.DiyPreviewBinding;
import clipboard2.ClipboardPanel;
import app.feature.config.LetterExitConfig;
import diy.theme2.DiyItemListener;
import dialog.NoticeDialogFragment;
import diy.theme.DiyThemeTracker;
import diy.theme.UndoUnlockClickTrack;
import app.misc.CodecHelper;
import launcher.ActivityLauncher;
import diy.preview.DiyPreviewFragment;
import puzzle.wallpaper.PuzzleSetDialogFragment;
import app.setup.ActivateBundles;
import app.setup.SetupBottomFragment;
import app.setup.ThemeSetupFragment;
import navigation.ActivityStarter;
import sticker.store.StickerStoreFragment;
import textart.TextArtPage;
import track.EntryType;
import track.EventReporter;
import track.EventTracker;
import track.TrackSpecUtils;
import tryout.ui.TryoutViewModel;
import app.ai.unlock.AiUnlockAgainDialogFragment;
import app.ai.unlock.AiUnlockDialogFragment;
import util.LazyUtils;
import app.wallpaper2.WallpaperHomeFragment;

public final class h_2 implements View.OnClickListener {
    /**
     * Branch selector read on every click: 0 to 22 have their own cases, and any other value,
     * negatives included, falls to the default case.
     */
    public final int a;
    /**
     * Target object whose runtime class must match what the case for a expects.
     */
    public final Object b;

    public h_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    /**
     * Switches on a once per click; each case touches only its own target and the clicked view.
     */
    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 0: {
                // Forwards both the target and the clicked view to a static handler on a_2.
                a_2.f((a_2) b, view);
                break;
            }
            case 1: {
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.b((com.applovin.impl.mediation.debugger.ui.testmode.a_2) b, view);
                break;
            }
            case 2: {
                var controls = (StyledPlayerControlView.a_2) b;
                // Does nothing unless v0 is present and v0.j(29) returns true, so a click with no
                // v0 or a false check leaves the selection, the label and k untouched.
                if (controls.this$0$.v0 != null && controls.this$0$.v0.j(29)) {
                    var parameters = controls.this$0$.v0.o().a().b(1);
                    controls.this$0$.v0.v(parameters.h(1).a());
                    StyledPlayerControlView styledPlayerControlView = controls.this$0$;
                    // Writes the auto track-selection string into slot 1 of f's b array before
                    // dismissing k.
                    styledPlayerControlView.f.b[1] = styledPlayerControlView.getResources().getString(R.string.exo_track_selection_auto);
                    controls.this$0$.k.dismiss();
                }
                break;
            }
            case 3: {
                var searchView = (SearchView) b;
                // A click while the view is already SHOWN or SHOWING returns at once, so repeated
                // clicks do not restart the transition.
                if (searchView.y.equals(SearchView.b_2.SHOWN)
                        || searchView.y.equals(SearchView.b_2.SHOWING)) {
                    return;
                }
                var searchViewAnimationHelper = searchView.o;
                // The two branches depend on whether m is set; both hide c and defer further work
                // with a post.
                if (searchViewAnimationHelper.m != null) {
                    if (searchViewAnimationHelper.a.c()) {
                        searchViewAnimationHelper.a.d();
                    }
                    // Sets the SHOWING state before the menu and text are prepared, so the early
                    // return above catches any click that arrives during that work.
                    searchViewAnimationHelper.a.setTransitionState(SearchView.b_2.SHOWING);
                    Menu menu = searchViewAnimationHelper.g.getMenu();

                    if (menu != null) {
                        // Clears g's menu first so the inflate below does not stack items on top
                        // of old ones.
                        menu.clear();
                    }

                    // Inflates only when m names a real menu resource (-1 means none) and a.u is
                    // true; otherwise g is hidden.
                    if (searchViewAnimationHelper.m.getMenuResId() != -1
                            && searchViewAnimationHelper.a.u) {
                        searchViewAnimationHelper.g.inflateMenu(searchViewAnimationHelper.m.getMenuResId());

                        // Make the toolbar's menu items neither clickable nor focusable.
                        ViewGroup actionMenuView = x_2.a(searchViewAnimationHelper.g);
                        if (actionMenuView != null) {
                            for (int i = 0; i < actionMenuView.getChildCount(); i++) {
                                View actionMenuChild = actionMenuView.getChildAt(i);

                                actionMenuChild.setClickable(false);
                                actionMenuChild.setFocusable(false);
                                actionMenuChild.setFocusableInTouchMode(false);
                            }
                        }

                        searchViewAnimationHelper.g.setVisibility(View.VISIBLE);
                    } else {
                        searchViewAnimationHelper.g.setVisibility(View.GONE);
                    }

                    // Copy the search bar's text and move the cursor to its end.
                    searchViewAnimationHelper.i.setText(searchViewAnimationHelper.m.getText());
                    searchViewAnimationHelper.i.setSelection(searchViewAnimationHelper.i.getText().length());
                    searchViewAnimationHelper.c.setVisibility(View.INVISIBLE);

                    // The continuation is posted to c, so it runs later on the UI thread, after
                    // this click handler has returned.
                    searchViewAnimationHelper.c.post(new androidx.appcompat.widget.d_2(searchViewAnimationHelper, 17));
                } else {
                    if (searchViewAnimationHelper.a.c()) {
                        // Only when a.c() is true, a runnable on a is scheduled 150 ms later.
                        searchViewAnimationHelper.a.postDelayed(
                                new androidx.activity.d_2(searchViewAnimationHelper.a, 21), 150L);
                    }
                    searchViewAnimationHelper.c.setVisibility(View.INVISIBLE);

                    searchViewAnimationHelper.c.post(new androidx.constraintlayout.helper.widget.a_2(searchViewAnimationHelper, 21));
                }

                // Applied on both branches once the SHOWN and SHOWING early return has been
                // passed.
                searchView.setModalForAccessibility(true);
                break;
            }
            case 4: {
                com.google.android.material.textfield.d_2 textfield = (com.google.android.material.textfield.d_2) b;
                EditText editText = textfield.i;
                // With no edit text, neither the clear nor q() runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }

                    // Called even when the text was null and nothing was cleared.
                    textfield.q();
                }
                break;
            }
            case 5: {
                AiUnlockAgainDialogFragment dialog = (AiUnlockAgainDialogFragment) b;
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 6: {
                AiUnlockDialogFragment dialog = (AiUnlockDialogFragment) b;
                // Cleared before the dismiss call, so the flag is already false while the
                // dismissal runs.
                dialog.shouldReportDismiss = false;
                // Throws NullPointerException if the dialog has no view model, before any flag is
                // published or the dialog is dismissed.
                Objects.requireNonNull(dialog.getViewModel());
                ThemeConfigHolder.INSTANCE.getAiClick().setValue(Boolean.TRUE);
                dialog.dismissAllowingStateLoss();
                // Reads the selected item after dismissal; the value must be a DiyBgAiItem, or the
                // cast throws.
                DiyThemeTracker.INSTANCE.trackUnlockClick((DiyBgAiItem) dialog.getViewModel().getSelectedItem().getValue());
                break;
            }
            case 7: {
                DiyPartSaveActivity activity = (DiyPartSaveActivity) b;
                // One listener serves four buttons, told apart by view id; any other id is
                // ignored.
                switch (view.getId()) {
                    case R.id.btnAction:
                        activity.getViewModel().saveTheme(activity);
                        DiyThemeTracker.INSTANCE.trackActionClick(2, activity.unlockedSet);
                        break;
                    case R.id.btnBack: {
                        activity.closeActivity(false);
                        DiyThemeTracker tracker = DiyThemeTracker.INSTANCE;
                        HashSet<String> unlockedSet = activity.unlockedSet;
                        TrackSpec spec = tracker.basePageSpec();
                        // Builds the tracking spec with a fixed "ad" unlock list and the tracker's
                        // current page counter, for example cnt "3" when the counter reads 3.
                        spec.putExtra("unlock_list", "ad").putExtra("cnt", String.valueOf(tracker.getPageCounter()));
                        tracker.reportTabs(spec, unlockedSet, UndoUnlockClickTrack.INSTANCE);
                        break;
                    }
                    case R.id.btnSaveNow: {
                        // Runs y_2.t on the back group and the action button, then makes the
                        // progress view visible while the save work is queued.
                        LinearLayout backGroup = ((DiyPreviewBinding) activity.binding).llBackGroup;
                        y_2.t(backGroup);
                        AppCompatButton actionButton = ((DiyPreviewBinding) activity.binding).btnAction;
                        y_2.t(actionButton);
                        View progressRoot = ((DiyPreviewBinding) activity.binding).progressBar.getRoot();
                        progressRoot.setVisibility(View.VISIBLE);
                        DiyPreviewBinding binding = (DiyPreviewBinding) activity.binding;
                        if (binding != null) {
                            View contentView = binding.contentView;
                            if (contentView != null) {
                                // Queues the next step on the content view, so it runs after the
                                // current click and layout pass.
                                contentView.post(new androidx.constraintlayout.helper.widget.a_2(activity, 23));
                            }
                        }
                        DiyThemeTracker.INSTANCE.trackSaveClick(2, activity.unlockedSet);
                        AnalyticsReporter.logEvent("diytheme_unlock");
                        break;
                    }
                    case R.id.ivBack:
                        // Unlike btnBack, ivBack closes with true and reports nothing.
                        activity.closeActivity(true);
                        break;
                    default:
                        break;
                }
                break;
            }
            case 8: {
                CreateThemeActivity activity = (CreateThemeActivity) b;
                activity.handleExit(true);
                break;
            }
            case 9: {
                DiyPreviewFragment fragment = (DiyPreviewFragment) b;
                FragmentActivity activity = fragment.getActivity();
                DiyItemListener listener;
                // getActivity() may be null when the fragment is detached; instanceof is then
                // false and the close is skipped.
                if (activity instanceof DiyItemListener) {
                    listener = (DiyItemListener) activity;
                } else {
                    listener = null;
                }
                if (listener != null) {
                    listener.onClose();
                }
                break;
            }
            case 10: {
                ZalleRioLetterActivity activity = (ZalleRioLetterActivity) b;
                // The close event is reported before finish(), while the view model and source
                // name can still be read.
                EventReporter.report(1, "letter_detail_page", "close_click",
                        TrackSpecUtils.toExtra(tracking.ZalleRioTrackSpecKt.trackSpec(activity.sourceName, activity.getViewModel().getResource())));
                LetterExitConfig.INSTANCE.enter(activity);
                activity.finish();
                break;
            }
            case 11: {
                // Clicks the checkbox itself, so whatever listener it has runs exactly as if the
                // user had tapped it.
                View actionView = ((ClipboardPanel) b).switchCheckBox;
                if (actionView != null) {
                    actionView.performClick();
                }
                break;
            }
            case 12: {
                StickerDetailActivity activity = (StickerDetailActivity) b;
                activity.onActionClick(view);
                break;
            }
            case 13: {
                NoticeDialogFragment dialog = (NoticeDialogFragment) b;
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 14: {
                ThemeSetupFragment fragment = (ThemeSetupFragment) b;
                // Only at setup step 2 is a result code set and the fragment dismissed; on any
                // other step the click does nothing.
                if (fragment.getSetupStep() == 2) {
                    fragment.setResultCode("result_step2");
                    fragment.dismiss();
                }
                break;
            }
            case 15: {
                SetupBottomFragment fragment = (SetupBottomFragment) b;
                fragment.dismiss();
                break;
            }
            case 16: {
                StickerStoreFragment fragment = (StickerStoreFragment) b;
                FragmentActivity activity = fragment.requireActivity();
                AppSettingsActivity.Companion.start(activity);
                break;
            }
            case 17: {
                TextArtPage page = (TextArtPage) b;
                var state = page.state;
                // Navigation is blocked while the page state is busy; a missing state counts as
                // not busy.
                if (state == null || !state.busy) {
                    Context activity = page.getActivity();
                    if (activity != null) {
                        // The intent carries the JUMP_MINE entry type so the main screen knows
                        // where it was opened from.
                        Intent intent = MainActivity.Companion.createIntent(activity, 2, 2);
                        intent.putExtra("extra_home_list_entry_type", EntryType.JUMP_MINE);
                        activity.startActivity(intent);
                    }
                }
                break;
            }
            case 18: {
                WallpaperHomeFragment fragment = (WallpaperHomeFragment) b;
                FragmentActivity activity = fragment.requireActivity();
                // Builds a fresh spec naming this page and the icon source, then passes it to the
                // subscribe screen's intent.
                TrackSpec spec = new TrackSpec();
                spec.setPageName("wallpaper_page");
                spec.putExtra("source", "icon");
                ActivityStarter.start(activity, SubscribeActivity.Companion.newIntent(activity, spec));
                break;
            }
            case 19: {
                PuzzleWallpaperResultActivity activity = (PuzzleWallpaperResultActivity) b;
                Uri wallpaperUri = activity.wallpaperUri;
                // The set-wallpaper dialog opens only when a wallpaper URI exists, and
                // showAllowingStateLoss lets it show even after state is saved.
                if (wallpaperUri != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_wallpaper_uri", wallpaperUri);
                    PuzzleSetDialogFragment dialog = new PuzzleSetDialogFragment();
                    dialog.setArguments(bundle);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    dialog.showAllowingStateLoss(supportFragmentManager, "SetWallpaper");
                }
                // The apply click is reported whether or not the dialog was shown.
                TrackSpec trackSpec = activity.trackSpec;
                EventReporter.report(1, "puzzle_unlock_page", "apply_click", TrackSpecUtils.toExtra(trackSpec));
                break;
            }
            case 20: {
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) b;
                // Invokes the stored callback with false and ignores its return value.
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 21: {
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) b;
                // When input-method setup is needed, the setup screen is launched through the
                // activity's result launcher; otherwise an activation prompt is shown in place.
                if (CodecHelper.needsInputMethodSetup(activity)) {
                    String source = activity.getSource();
                    String themeName = activity.getTrackName();
                    String themeId = activity.getTrackKey();
                    int contentType = activity.getTryoutType();
                    // Tracking category of the previewed content.
                    String category;
                    // Maps the tryout type to a tracking category; for example type 10 gives
                    // "supertheme" when isSuper() is true and "cool_font" otherwise, and unlisted
                    // types such as 1 give "keyboard".
                    switch (contentType) {
                        case 5:
                            category = "diy";
                            break;
                        case 9:
                            category = "cool_font";
                            break;
                        case 10:
                            category = activity.isSuper() ? "supertheme" : "cool_font";
                            break;
                        case 11:
                            category = "sticker";
                            break;
                        case 13:
                            category = "textface";
                            break;
                        case 16:
                            category = "britenix";
                            break;
                        case 17:
                            category = "textart";
                            break;
                        case 18:
                            category = "quote";
                            break;
                        default:
                            category = "keyboard";
                            break;
                    }
                    Bundle bundle = ActivateBundles.createArgs(source, themeName, themeId, category, "rs_preview_page");
                    Intent intent = new Intent(activity, SetupKeyboardActivity.class);
                    intent.putExtra("extra_bundle", bundle);
                    ActivityLauncher.launch(activity.getActivityResultLauncher(), intent);
                } else {
                    activity.showActivatePrompt();
                }
                int type = activity.getTryoutType();
                // Reporting runs after either branch: types 1, 3, 9 and 20 report through the view
                // model, and every other type, for example 5, sends its own event with name, key,
                // setup step and source.
                if (type == 1 || type == 3 || type == 9 || type == 20) {
                    TryoutViewModel viewModel = activity.getViewModel();
                    Intent intent = activity.getIntent();
                    viewModel.reportPage(intent, "activate_click");
                } else {
                    Context context = App.getContext();
                    var extra = TrackSpecUtils.newExtra(context);
                    extra.put("name", activity.getTrackName());
                    extra.put("key", activity.getTrackKey());
                    // Stores the current setup step as a string under "n".
                    extra.put("n", String.valueOf(ActivateBundles.getSetupStep(activity)));
                    extra.put("source", activity.getSource());
                    EventTracker.track("theme_apply_page", "activate_click", extra);
                }
                break;
            }
            case 22: {
                StatusPageView statusPageView = (StatusPageView) b;
                // A view with no retry listener ignores the click.
                var onRetry = statusPageView.getRetryListener();
                if (onRetry != null) {
                    onRetry.invoke();
                }
                break;
            }
            default: {
                // Any code outside 0 to 22 is handed, with the clicked view, to a static handler
                // on com.vungle.ads.b_2.
                com.vungle.ads.b_2.d((com.vungle.ads.b_2) b, view);
                break;
            }
        }
    }
}
