/*
 * Abstract fragment that inflates the shared category layout, adjusts padding on the inner list of
 * its recycler widget, and reports the subclass's category name as the tracked page name. Every
 * lifecycle override here is final, so a subclass can supply only getCategoryName.
 */
package sticker.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.widget.UltimateRecyclerView;

public abstract class CategoryFragment extends BaseScreenFragment implements View.OnClickListener {

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attach leaves adding the returned view to the container to the
        // fragment framework.
        return inflater.inflate(R.layout.fragment_category,
                container,
                false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UltimateRecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Padding is applied to the wrapped inner RecyclerView rather than to the
        // UltimateRecyclerView wrapper, keeping the existing left, top and right values.
        View realView = recyclerView.getRecyclerView();
        realView.setPadding(
                realView.getPaddingLeft(),
                realView.getPaddingTop(),
                realView.getPaddingRight(),
                realView.getPaddingBottom() + 0);
    }

    @Override
    public final void onClick(View view) {

    }

    public abstract String getCategoryName();

    /**
     * The tracking page name is taken from the subclass, so each concrete category is tracked
     * under its own name.
     */
    @Override
    public final String getPageName() {
        return getCategoryName();
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
