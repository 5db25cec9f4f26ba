/*
 * Routes one View click to one of many handlers, picked by an integer type fixed at construction,
 * with the stored target cast to the class that branch expects. The constructor stores the target
 * and type, and onClick switches on the type, casts the target and calls into that screen, dialog,
 * adapter or holder. Several branches also reach app-wide singletons such as subscription,
 * reward-ad, tracking and clipboard objects. A target whose class does not match its type fails
 * with a ClassCastException at click time, not at construction.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import app.ai.unlock.AiUnlockAgainDialogFragment;
import app.ai.unlock.AiUnlockDialogFragment;
import app.galvedex.GalvedexRewardManager;
import selledor.holder.SelleDorHeaderHolder;
import selledor.holder.SelleDorListener;
import autowallpaper.AutoWallpaperHelper;
import app.board.BoardType;
import clipboard.ExtraClipboardView;
import lanberen.ZalleRioDetailViewModel;
import ui.binding.FragmentKeyboardHome2Binding;
import databinding.CoolFontDetailBinding;
import ui.binding.DiyBgAiUnlockSheetBinding;
import diy.preview.DiyPreviewFragment;
import diy.theme.DiyThemeTracker;
import event.EmojiEvent;
import exitpage.FinishableFragment;
import app.home.HomeFragment;
import app.homepager.HomePagerAdapter;
import app.keyboard.draw.InputViewUtils;
import launcher.ActivityLauncher;
import app.misc.ClipboardHistory;
import app.misc.CodecHelper;
import navigation.ActivityStarter;
import app.keyboard.panel.InputViewModule;
import app.recommend.RecommendAdapter;
import app.mibetro.MibeTroUnlockRw;
import app.setup.ActivateBundles;
import app.setup.SetupBottomFragment;
import app.setup.ThemeSetupFragment;
import subscribe.Subscribe2;
import app.store.ThemeListFragment;
import track.EntryType;
import track.EventTracker;
import track.TrackSpecUtils;
import app.wallpaper2.WallpaperHomeFragment;
import app.wallpaper.manage.WallpaperManagementFragment;
import theme.create.ThemeEventListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import app.ai.unlock.UnlockTimeoutCoroutineKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.ai.data.DiyBgAiItem;
import com.kk.subscribe.ui.SubscribeActivity;
import com.bralerix.selledor.AutoWallpaperDetailActivity;
import com.bralerix.zallerio.ZalleRioDetailActivity;
import com.bralerix.zallerio.model.ZalleRioResourceExtKt;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.ui.detail.StickerDetailActivity;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.puzzle.result.PuzzleWallpaperResultActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;
import com.bralerix.ui.themes.download.recommend.zallerio.RecommendZalleRioActivity;
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity;

import org.greenrobot.eventbus.EventBus;

public final class m_2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick: values 0 to 22 have their own cases, and any other value,
     * negatives included, goes to the default branch.
     */
    public final int type;
    /**
     * Held as a plain Object and cast inside each branch, so its runtime class must match what the
     * branch for the chosen type casts it to.
     */
    public final Object target;

    /**
     * Arguments come target first, then type, which is the reverse of the field order above.
     */
    public m_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The type selects which click handler runs against the target object.
        switch (type) {
            case 0:
                e_2.a((e_2) target, view);
                break;
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c((com.applovin.impl.mediation.debugger.ui.testmode.a_2) target, view);
                break;
            // Unlock paths are tried in order: a subscriber finishes at once, a loaded reward ad
            // is shown, and otherwise a load starts behind a progress overlay. The unlock is
            // recorded only in the first two paths, while the click is tracked after all three.
            case 2: {
                final AiUnlockAgainDialogFragment fragment = (AiUnlockAgainDialogFragment) target;
                if (Subscribe2.INSTANCE.isSubscribed()) {
                    fragment.onUnlockFinished();
                    fragment.getViewModel().recordUnlock();
                } else if (MibeTroUnlockRw.INSTANCE.isLoaded()) {
                    MibeTroUnlockRw unlockRw = MibeTroUnlockRw.INSTANCE;
                    FragmentActivity activity = fragment.requireActivity();
                    unlockRw.showRewardAd(activity);
                    fragment.getViewModel().recordUnlock();
                } else {
                    ((DiyBgAiUnlockSheetBinding) fragment.getBinding()).progressLoading.progressText.setText(fragment.getString(R.string.loading));
                    View loadingRoot = ((DiyBgAiUnlockSheetBinding) fragment.getBinding()).progressLoading.getRoot();
                    loadingRoot.setVisibility(0);
                    fragment.setUnlocking(true);
                    MibeTroUnlockRw unlockRw = MibeTroUnlockRw.INSTANCE;
                    FragmentActivity activity = fragment.requireActivity();
                    unlockRw.load(activity, null);
                    // The timeout coroutine runs in the fragment's lifecycle scope. Checking
                    // unlockJob first means repeated clicks during one load do not start a second
                    // timeout while the first is still active; a finished or null job lets a new
                    // one start.
                    if (GalvedexRewardManager.INSTANCE.isTimeoutEnabled()) {
                        Job job = fragment.unlockJob;
                        boolean jobActive = job != null && job.isActive();
                        if (!jobActive) {
                            fragment.unlockJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> UnlockTimeoutCoroutineKt.awaitTimeoutGalvedex(fragment, cont));
                        }
                    }
                }

                // Runs after whichever unlock path was taken and reads the item state's current
                // value at click time.
                DiyThemeTracker.INSTANCE.trackUnlockClick((DiyBgAiItem) fragment.getViewModel().getItemState().getValue());
                break;
            }
            case 3: {
                final AiUnlockDialogFragment fragment = (AiUnlockDialogFragment) target;
                fragment.dismissAllowingStateLoss();
                break;
            }
            case 4: {
                final DiyPreviewFragment fragment = (DiyPreviewFragment) target;
                FragmentActivity activity = fragment.getActivity();
                // A detached fragment returns a null activity, which fails the instanceof test
                // just like a host that does not implement ThemeEventListener, so in both cases
                // the click does nothing.
                ThemeEventListener listener = activity instanceof ThemeEventListener ? (ThemeEventListener) activity : null;
                if (listener != null) {
                    listener.onPrimaryAction();
                }
                break;
            }
            case 5: {
                final AutoWallpaperDetailActivity activity = (AutoWallpaperDetailActivity) target;
                // The helper's close is called with the activity before finish is called on it.
                AutoWallpaperHelper.INSTANCE.close(activity);
                activity.finish();
                break;
            }
            case 6: {
                final SelleDorHeaderHolder holder = (SelleDorHeaderHolder) target;
                SelleDorListener listener = holder.listener;
                // The holder's listener may be unset; then the click has no effect.
                if (listener != null) {
                    listener.onLoadingChanged(false);
                }
                break;
            }
            case 7: {
                final ZalleRioDetailActivity activity = (ZalleRioDetailActivity) target;
                ZalleRioDetailViewModel vm = activity.getViewModel();
                Intent intent = activity.getIntent();
                // Tracking needs the launching intent. With a null intent the event is skipped,
                // but the input setup or focus step below still runs.
                if (intent != null) {
                    TrackSpec trackSpec = vm.buildTrackSpec(intent);
                    // The spec gets the resource's lock state and a page name from the intent
                    // before being turned into a Bundle and dispatched as "enter_click" on
                    // "rs_detail_page".
                    TrackSpecUtils.applyLock(trackSpec, ZalleRioResourceExtKt.lock(vm.getResource()));
                    TrackSpecUtils.setPageNameFromIntent(trackSpec, intent);
                    EventTracker.dispatchEvent(1, "rs_detail_page", "enter_click", TrackSpecUtils.toBundle(trackSpec));
                }

                View editInput = ((CoolFontDetailBinding) activity.binding).editInput;
                // If the input method still needs setup, SetupKeyboardActivity opens through the
                // activity's result launcher with setup arguments under "extra_bundle". Otherwise
                // the edit field takes focus and pendingTask is posted on it to run 200 ms later.
                if (CodecHelper.needsInputMethodSetup(activity)) {
                    Bundle bundle = ActivateBundles.createArgs("coolfonts_page_ownfont", "", "", "zallerio", "other");
                    Intent setupIntent = new Intent(activity, SetupKeyboardActivity.class);
                    setupIntent.putExtra("extra_bundle", bundle);
                    ActivityLauncher.launch(activity.getResultLauncher(), setupIntent);
                } else {
                    editInput.requestFocus();
                    ((CoolFontDetailBinding) activity.binding).editInput.postDelayed(activity.pendingTask, 200L);
                }
                break;
            }
            case 8: {
                final ExtraClipboardView view1 = (ExtraClipboardView) target;
                // Sends the extra-clipboard board event first, then posts an EmojiEvent with code
                // 17 carrying the view's extraContent on the default EventBus.
                InputViewUtils.dispatchEvent(BoardType.EXTRA_CLIPBOARD);
                EventBus.getDefault().post(new EmojiEvent(17, view1.extraContent));
                // Sets the clipboard history's last change time back to zero.
                ClipboardHistory.getInstance().lastChangeTime = 0L;
                view.getContext();
                // The input panel lookup can return null, so the function strip is reset only when
                // a panel is present.
                InputViewModule module = (InputViewModule) InputViewUtils.getPanel(BoardType.BOARD_INPUT);
                if (module != null) {
                    module.functionStrip.onReset();
                }
                break;
            }
            case 9: {
                final StickerDetailActivity activity = (StickerDetailActivity) target;
                activity.onClick(view);
                break;
            }
            case 10: {
                final FinishableFragment fragment = (FinishableFragment) target;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached, so a late click after detach fails instead of being ignored.
                fragment.requireActivity().finish();
                break;
            }
            case 11: {
                final ThemeSetupFragment fragment = (ThemeSetupFragment) target;
                // Only setup step 1 records "result_step1" and dismisses; clicks at any other step
                // do nothing.
                if (fragment.getSetupStep() == 1) {
                    fragment.setResultCode("result_step1");
                    fragment.dismiss();
                }
                break;
            }
            case 12: {
                final SetupBottomFragment fragment = (SetupBottomFragment) target;
                fragment.dismiss();
                break;
            }
            case 13: {
                final HomeFragment fragment = (HomeFragment) target;
                FragmentActivity activity = fragment.requireActivity();
                TrackSpec spec = new TrackSpec();
                FragmentKeyboardHome2Binding binding = (FragmentKeyboardHome2Binding) fragment.get_binding();
                TabLayout tabLayout;
                int tabCount;
                // A missing binding or tab layout counts as zero tabs.
                if (binding != null && (tabLayout = binding.tabLayout) != null) {
                    tabCount = tabLayout.getTabCount();
                } else {
                    tabCount = 0;
                }

                String pageName = "";
                // With zero tabs the page name stays empty. Otherwise the pager's current item
                // picks the title, falling back to position 0 if the binding or pager is gone, so
                // a current item of 2 gives "keyboard_page_" followed by the adapter's title for
                // position 2.
                if (tabCount > 0) {
                    int position = 0;
                    FragmentKeyboardHome2Binding pagerBinding = (FragmentKeyboardHome2Binding) fragment.get_binding();
                    if (pagerBinding != null) {
                        ViewPager2 viewPager = pagerBinding.viewPager2;
                        if (viewPager != null) {
                            position = viewPager.getCurrentItem();
                        }
                    }

                    HomePagerAdapter pagerAdapter = fragment.homePagerAdapter;
                    pageName = "keyboard_page_" + pagerAdapter.getPageTitle(position);
                }

                spec.setPageName(pageName);
                // The spec carries the page name and source "icon" into the intent built for the
                // subscribe screen.
                spec.putExtra("source", "icon");
                ActivityStarter.start(activity, SubscribeActivity.Companion.createIntent(activity, spec));
                break;
            }
            case 14: {
                final WallpaperManagementFragment fragment = (WallpaperManagementFragment) target;
                FragmentActivity hostActivity = fragment.getActivity();
                MainActivity mainActivity;
                // Both steps below need a MainActivity host; any other host, or none, leaves the
                // click with no effect.
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                } else {
                    mainActivity = null;
                }

                if (mainActivity != null) {
                    Intent intent = mainActivity.getIntent();
                    if (intent != null) {
                        // The entry type is written into the host activity's existing intent, not
                        // a new one, and this happens before tab 1 is selected with false as the
                        // second argument.
                        intent.putExtra("extra_home_list_entry_type", EntryType.JUMP_MINE);
                    }
                }

                if (mainActivity != null) {
                    mainActivity.selectTab(1, false);
                }
                break;
            }
            case 15: {
                final WallpaperHomeFragment fragment = (WallpaperHomeFragment) target;
                AppSettingsActivity.Companion navigator = AppSettingsActivity.Companion;
                FragmentActivity activity = fragment.requireActivity();
                // Opens the settings screen from the fragment's host; like requireActivity
                // elsewhere, this throws if the fragment is detached.
                navigator.start(activity);
                break;
            }
            case 16: {
                final PuzzleWallpaperResultActivity activity = (PuzzleWallpaperResultActivity) target;
                activity.finish();
                break;
            }
            case 17: {
                final AppSettingsActivity activity = (AppSettingsActivity) target;
                activity.finish();
                break;
            }
            case 18: {
                final ThemeListFragment fragment = (ThemeListFragment) target;
                fragment.requestThemes();
                break;
            }
            case 19: {
                final ThemeDetailStyle2Activity activity = (ThemeDetailStyle2Activity) target;
                activity.finish();
                break;
            }
            case 20: {
                final RecommendAdapter adapter = (RecommendAdapter) target;
                Function0<Unit> loadMoreCallback = adapter.getLoadMoreCallback();
                // The adapter's load-more callback is optional, so a click with none set does
                // nothing.
                if (loadMoreCallback != null) {
                    loadMoreCallback.invoke();
                }
                break;
            }
            case 21: {
                final RecommendZalleRioActivity activity = (RecommendZalleRioActivity) target;
                activity.finish();
                break;
            }
            case 22: {
                final WallpaperDetailNewActivity activity = (WallpaperDetailNewActivity) target;
                activity.finish();
                break;
            }
            default:
                // Also catches every type outside 0 to 22, so an unexpected type casts the target
                // to this class and fails there if it does not match.
                com.vungle.ads.b_2.f((com.vungle.ads.b_2) target, view);
        }

    }
}
