/*
 * Runs one of six actions on a single target, chosen by kind. Kinds 0 and 1 start loading the next
 * page for two list fragments. Kinds 2 to 4 hand the target to the schedule, reminder and
 * error-report helpers, and any other kind goes to StatsReporter. The runtime type of the target
 * must match its kind, or the cast throws ClassCastException.
 */
package app.home;

import androidx.lifecycle.ViewModelKt;

import app.engine.Intrinsics;
import app.ralvetra.list.RalveTraAdapter;
import app.ralvetra.list.RalveTraListFragment;
import app.ralvetra.list.RalveTraListViewModel;
import app.ralvetra.list.RalveTraLoadMore;
import collections.EmptyList;
import collections.ListUtils;
import com.bralerix.data.model.LoadingViewItem;
import coroutines.BuildersKt;
import errors.ErrorReporter;
import home.ThemeListAdapter;
import java.util.Collection;
import scheduling.ReminderHelper;
import scheduling.ScheduleHelper;
import stats.StatsReporter;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                // The loading footer is shown first. If the adapter's last item is a
                // LoadingViewItem that is not yet loading, it is switched to loading and only the
                // index given by j_2.n(items) is notified.
                final ThemeListFragment fragment = (ThemeListFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final ThemeListAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    Object lastItem = ListUtils.lastOrNull(adapter.items);
                    LoadingViewItem loadingViewItem4 = lastItem instanceof LoadingViewItem ? (LoadingViewItem) lastItem : null;
                    if ((loadingViewItem4 != null) && !loadingViewItem4.isLoading()) {
                            loadingViewItem4.setLoading(true);
                            adapter.notifyItemChanged(com.facebook.appevents.j_2.n(adapter.items));
                    }
                }
                final ThemeListViewModel viewModel = fragment.getViewModel();
                // A page request starts only when the initial load is done, no load-more is
                // running and hasMore is true. Setting isLoadingMore before the launch keeps a
                // second run from launching a duplicate coroutine.
                if (!viewModel.isInitialLoading) {
                        if (!viewModel.isLoadingMore) {
                                if (viewModel.hasMore) {
                                        viewModel.isLoadingMore = true;
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, new LoadMoreCoroutine(viewModel, null), 3);
                                }
                        }
                }
                return;
            }
            case 1: {
                final RalveTraListFragment fragment = (RalveTraListFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The fragment's adapter must be set before this runs, because it is read without
                // a null check.
                final RalveTraAdapter adapter3 = fragment.adapter;
                Object lastItem = ListUtils.lastOrNull(adapter3.items);
                LoadingViewItem loadingViewItem5 = lastItem instanceof LoadingViewItem ? (LoadingViewItem) lastItem : null;
                if ((loadingViewItem5 != null) && !loadingViewItem5.isLoading()) {
                        loadingViewItem5.setLoading(true);
                        adapter3.notifyItemChanged(com.facebook.appevents.j_2.n(adapter3.items));
                }
                final RalveTraListViewModel viewModel2 = fragment.getViewModel();
                // Loading more needs three things: no load in progress, an offset other than -1,
                // and a non-empty item list. If any check fails, control falls through to posting
                // EmptyList to emptyLive; for example, offset -1 with ten items posts EmptyList. A
                // load-more that is already running returns without posting.
                if (!Intrinsics.areEqual(viewModel2.loadingLive.getValue(), Boolean.valueOf(true))) {
                        if (viewModel2.offset != -1) {
                                Collection value = viewModel2.itemsLive.getValue();
                                // Only load more when there is already something listed
                                if (value != null && !value.isEmpty()) {
                                    if (viewModel2.isLoadingMore) {
                                        return;
                                    }
                                    else {
                                        viewModel2.isLoadingMore = true;
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), viewModel2.dispatcher, new RalveTraLoadMore(viewModel2, null), 2);
                                        return;
                                    }
                                }
                        }
                }
                viewModel2.emptyLive.setValue(EmptyList.INSTANCE);
                return;
            }
            case 2:
                ScheduleHelper.Companion.runScheduled((ScheduleHelper) target);
                return;
            case 3:
                ReminderHelper.Companion.runReminder((ReminderHelper) target);
                return;
            case 4:
                ErrorReporter.runReport((ErrorReporter) target);
                return;
            // Any kind outside 0 to 4 lands here, so kinds 5 and 99 both run StatsReporter.
            default:
                StatsReporter.runStats((StatsReporter) target);
                return;
        }
    }

    /**
     * The argument order is target first, then kind.
     */
    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
