/*
 * Loads store categories into a two-column grid and swaps the screen between loading, content and
 * an empty or error message. onViewCreated sets up the EmptyLayout and a RecyclerView with a
 * two-span GridLayoutManager, shows the loading state and calls loadCategories. On success, the
 * request callback turns each returned layout row into adapter items: a container for type-17
 * rows, and a flat run of CategoryThumb cells for type-18 rows. Failures and API errors go through
 * showError, which needs emptyTitle; EmptyLayoutBinder.onInflate sets that field and the retry
 * button.
 */
package app.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collections.ListUtils;

import com.facebook.appevents.j_2;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.model.app.Item;
import com.bralerix.model.app.LayoutItem;
import com.bralerix.model.app.LayoutList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.category.model.CategoryThumb;
import com.bralerix.ui.store.category.model.ColorGroup;
import com.bralerix.ui.store.category.model.ColorGroupHorizontalContainer;
import com.bralerix.widget.EmptyLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapters.CategoryAdapter;
import rest.ApiResponse;

public class CategoryListFragment extends Fragment {
    /**
     * Its items list is cleared and refilled on each successful load and never appended to.
     */
    public CategoryAdapter adapter;
    public RecyclerView recyclerView;

    public TextView emptyTitle;
    public EmptyLayout emptyLayout;
    /**
     * Read from the "source" argument in onViewCreated and passed to the adapter; it stays null
     * when the fragment has no arguments.
     */
    public String source;
    public TextView emptyButton;

    /**
     * The request is enqueued and its callbacks run later, so each callback checks that the
     * fragment is still usable before touching views. It is called from onViewCreated and again on
     * every retry tap.
     */
    public final void loadCategories() {
        RequestManager.getInstance().getApi().fetchCategories().enqueue(new RequestManager.RequestCallback() {
            @Override
            public final void onSuccess(ApiResponse response, Object result) {
                ResultData data = (ResultData) result;
                // A response can arrive after the user has left. It is dropped when the activity
                // is gone or finishing, or when the fragment is detached or not added.
                if (CategoryListFragment.this.getActivity() != null && !CategoryListFragment.this.getActivity().isFinishing() && !CategoryListFragment.this.isDetached() && CategoryListFragment.this.isAdded()) {
                    // A missing response or body counts as no data and shows the empty_data
                    // message instead of content.
                    if (response != null && response.body != null) {
                        CategoryListFragment fragment = CategoryListFragment.this;
                        LayoutList layoutData = (LayoutList) data.data;
                        if (!fragment.isDetached() && fragment.isAdded()) {
                            EmptyLayout emptyLayout = fragment.emptyLayout;
                            if (emptyLayout != null) {
                                emptyLayout.showContent(true);
                                fragment.emptyLayout.showEmpty(false);
                                fragment.emptyLayout.showLoading(false);
                                // A raw list because it mixes color-group containers and
                                // CategoryThumb objects. Containers are added in row order, and
                                // every thumb is appended after all of them.
                                ArrayList items = new ArrayList<>();
                                List<LayoutItem> layoutItems = layoutData.layoutList;
                                ArrayList<CategoryThumb> thumbs = new ArrayList<>();
                                int size = layoutItems.size();
                                for (int i = 0; i < size; i++) {
                                    LayoutItem item = layoutItems.get(i);
                                    // Null rows and rows without an items list are skipped, and
                                    // rows whose type is neither 17 nor 18 add nothing.
                                    if (item != null && item.items != null) {
                                        ArrayList<ColorGroup> groups = new ArrayList<>();
                                        int type = item.type;
                                        // type 17 is a row of color groups, type 18 a grid of category thumbs
                                        if (type == 17) {
                                            int count = item.items.size();
                                            for (int j = 0; j < count; j++) {
                                                Item entry = item.items.get(j);
                                                groups.add(new ColorGroup(entry.key, entry.name, entry.image, entry.url));
                                            }
                                            // Each type-17 row becomes exactly one adapter item
                                            // holding all its groups, even when the row's items
                                            // list is empty.
                                            items.add(new ColorGroupHorizontalContainer(groups));
                                        } else if (type == 18) {
                                            int count = item.items.size();
                                            for (int j = 0; j < count; j++) {
                                                Item entry = item.items.get(j);
                                                CategoryThumb thumb;
                                                // The left flag set here depends only on j within
                                                // this row. The loop below overwrites it from the
                                                // thumb's position in the whole merged grid.
                                                thumb = new CategoryThumb(entry.key, entry.name, entry.image, entry.url,
                                                        j % 2 == 0);
                                                thumbs.add(thumb);
                                            }
                                        }
                                    }
                                }
                                // pad the grid to an even number of cells
                                if (thumbs.size() % 2 == 1) {
                                    // The blank thumb takes the last, odd index, so it is marked
                                    // right. For example, 5 thumbs become 6, and the last row has
                                    // two cells.
                                    thumbs.add(new CategoryThumb());
                                }
                                if (!thumbs.isEmpty()) {
                                    int thumbCount = thumbs.size();
                                    // Any exception while tagging positions is swallowed, and the
                                    // thumbs are still added with whatever flags they already got.
                                    try {
                                        Iterator<CategoryThumb> iterator = thumbs.iterator();
                                        int index = 0;
                                        while (iterator.hasNext()) {
                                            CategoryThumb thumb = iterator.next();
                                            int next = index + 1;
                                            // index overflow guard
                                            if (index < 0) {
                                                j_2.H();
                                                throw null;
                                            }
                                            // Alternates across all type-18 rows together. For
                                            // example, rows of 3 and 2 thumbs plus the pad give
                                            // indices 0 to 5, which go left, right, left, right,
                                            // left, right.
                                            thumb.setLeft(index % 2 == 0);
                                            index = next;
                                        }
                                        // position types of the first and last thumbs of the grid
                                        if (thumbCount == 2) {
                                            // After padding the count is even and non-zero, so
                                            // this branch is the single-row grid. Only these two
                                            // cells are tagged, each with its own position type.
                                            CategoryThumb first = (CategoryThumb) ListUtils.getOrNull(thumbs, 0);
                                            if (first != null) {
                                                first.setPositionType(9);
                                            }
                                            CategoryThumb second = (CategoryThumb) ListUtils.getOrNull(thumbs, 1);
                                            if (second != null) {
                                                second.setPositionType(19);
                                            }
                                        } else {
                                            // Here the count is even and at least 4, so cells 0
                                            // and 1 and the two tagged through j_2.n(thumbs) are
                                            // four different thumbs.
                                            CategoryThumb first = (CategoryThumb) ListUtils.getOrNull(thumbs, 0);
                                            if (first != null) {
                                                first.setPositionType(1);
                                            }
                                            CategoryThumb second = (CategoryThumb) ListUtils.getOrNull(thumbs, 1);
                                            if (second != null) {
                                                second.setPositionType(3);
                                            }
                                            CategoryThumb last = (CategoryThumb) ListUtils.getOrNull(thumbs, j_2.n(thumbs));
                                            if (last != null) {
                                                last.setPositionType(16);
                                            }
                                            CategoryThumb beforeLast = (CategoryThumb) ListUtils.getOrNull(thumbs, j_2.n(thumbs) - 1);
                                            if (beforeLast != null) {
                                                beforeLast.setPositionType(8);
                                            }
                                        }
                                    } catch (Exception e) {}
                                }
                                items.addAll(thumbs);
                                CategoryAdapter adapter = fragment.adapter;
                                // The adapter list is replaced in place and fully redrawn, so a
                                // retry or a repeated load never duplicates rows.
                                adapter.items.clear();
                                adapter.items.addAll(items);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // showError only checks attachment, so this path relies on the activity
                        // check above.
                        CategoryListFragment.showError(CategoryListFragment.this, CategoryListFragment.this.getString(R.string.empty_data));
                    }

                }
            }

            @Override
            public final void onFailure(IOException e) {
                // getContext is checked too because Fragment.getString needs an attached context.
                if (CategoryListFragment.this.getActivity() != null && !CategoryListFragment.this.getActivity().isFinishing() && !CategoryListFragment.this.isDetached() && CategoryListFragment.this.isAdded() && CategoryListFragment.this.getContext() != null) {
                    CategoryListFragment.showError(CategoryListFragment.this, CategoryListFragment.this.getString(R.string.server_error_text));
                }

            }

            @Override
            public final void onError(RequestManager.Error error, String message) {
                // API errors show the server's message as is, and no activity check is made before
                // showError.
                CategoryListFragment.showError(CategoryListFragment.this, message);
            }
        });
    }

    /**
     * Puts the empty layout in its empty state with the given text, and does nothing when the
     * fragment is detached or not added. emptyTitle must already have been set by
     * EmptyLayoutBinder.onInflate, or setText fails.
     */
    public static void showError(CategoryListFragment fragment, String message) {
        if (!fragment.isDetached() && fragment.isAdded()) {
            fragment.emptyLayout.showContent(false);
            fragment.emptyLayout.showEmpty(true);
            fragment.emptyLayout.showLoading(false);
            fragment.emptyTitle.setText(message);
        }

    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate( R.layout.category_fragment_categorylist_new,container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View inflater, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(inflater, savedInstanceState);
        // Arguments are optional, and without them source stays null.
        Bundle extras = this.getArguments();
        if (extras != null) {
            this.source = extras.getString("source");
        }

        this.emptyLayout = (EmptyLayout)inflater.findViewById(R.id.emptyLayout);
        // The binder is registered before inflateEmptyView is called.
        this.emptyLayout.setEmptyLifeCycle(new EmptyLayoutBinder(this));
        this.emptyLayout.inflateEmptyView();
        this.recyclerView = (RecyclerView)inflater.findViewById(R.id.contentContainer);
        this.adapter = new CategoryAdapter(this.getContext(), this.source);
        // Two spans per row, and CategorySpanLookup decides how many spans each adapter item
        // takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);
        layoutManager.setSpanSizeLookup(new CategorySpanLookup(this));
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // Starts in the loading state, and the request callbacks later switch to either content or
        // empty.
        this.emptyLayout.showContent(false);
        this.emptyLayout.showEmpty(false);
        this.emptyLayout.showLoading(true);
        this.loadCategories();
    }
}
