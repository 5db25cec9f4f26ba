/*
 * Shows a five-column grid of keyboard button effects and remembers the selected one across
 * recreation. onViewCreated creates the adapter with the id of a previously chosen effect, and
 * onActivityCreated, which runs after it, fills that adapter from a remote-config JSON list with
 * the manager's default item first. The selection is written to the saved-state bundle under the
 * same key that onViewCreated reads. A permission result can replay a pending item click.
 */
package tortaren.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.res.effect.ButtonEffectItem;
import com.bralerix.ui.BaseActivity;

import creator.ButtonEffectManager;
import decoration.SpacingItemDecoration;
import app.diy.ButtonEffectAdapter;
import app.remoteconfig.RemoteConfig;
import util.DeviceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ButtonEffectFragment extends TortaRenBaseFragment {
    public ButtonEffectAdapter adapter;
    public ButtonEffectListener effectListener;
    public RecyclerView recyclerView;

    public interface ButtonEffectListener {
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // The adapter must already exist here; onViewCreated creates it, and the fragment
        // lifecycle runs that method first.
        ButtonEffectAdapter buttonEffectAdapter = this.adapter;
        ButtonEffectManager buttonEffectManager = ButtonEffectManager.getInstance();
        Objects.requireNonNull(buttonEffectManager);
        List list;
        try {
            list = LoganSquare.parseList(RemoteConfig.getString("theme_creator_button_effect"), ButtonEffectItem.class);
            if (list != null && !list.isEmpty()) {
                for (ButtonEffectItem buttonEffectItem : (List<ButtonEffectItem>) list) {
                    buttonEffectItem.setResource(ButtonEffectManager.getInstance().getResource(String.valueOf(buttonEffectItem.id)));
                }
            } else {
                // Placeholders shown while the effect list is unavailable
                list = new ArrayList();
                // Nine placeholders plus the default item added below give ten cells, which is two
                // full rows of the five-column grid.
                for (int i = 0; i < 9; i++) {
                    ButtonEffectItem buttonEffectItem = new ButtonEffectItem();
                    buttonEffectItem.progress = 100;
                    list.add(buttonEffectItem);
                }
            }
            // The manager's default item takes index 0 whether the list came from remote config or
            // from placeholders.
            list.add(0, buttonEffectManager.defaultItem);
        } catch (IOException e) {
            e.printStackTrace();
            // A null list makes the block below leave the adapter empty instead of keeping older
            // items.
            list = null;
        }
        // Items are swapped under the adapter's lock. The loop keeps the last item whose id equals
        // initialId, so among duplicate ids the later one wins, and with no match selectedItem
        // keeps its earlier value.
        synchronized (buttonEffectAdapter.lock) {
            buttonEffectAdapter.items.clear();
            if (list != null) {
                buttonEffectAdapter.items.addAll(list);
                Iterator<ButtonEffectItem> it = list.iterator();
                while (it.hasNext()) {
                    ButtonEffectItem next = it.next();
                    if (next != null && next.id == buttonEffectAdapter.initialId) {
                        buttonEffectAdapter.selectedItem = next;
                    }
                }
            }
        }
        buttonEffectAdapter.notifyDataSetChanged();
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_custom_theme_list, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        // The download-size stub is inflated and its text is set, but its container is then set to
        // GONE (8), so the hint stays hidden.
        View inflate2 = ((ViewStub) inflate.findViewById(R.id.view_stub_resource_download_size)).inflate();
        TextView textView = (TextView) inflate2.findViewById(R.id.tv_resource_download_size);
        textView.setText(R.string.resource_download_size_tips_under_50);
        ((ViewGroup) inflate.findViewById(R.id.ll_resource_download_size)).setVisibility(8);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        ButtonEffectManager.instance = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        this.recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // An empty permissions array is ignored. A non-zero first grant result means the
        // permission was refused and shows the host's permission dialog, which requires the host
        // to be a BaseActivity.
        if (strArr.length != 0) {
            if (iArr[0] != 0) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ((BaseActivity) activity).showPermissionDialog(null, null, null);
                    return;
                }
                return;
            } else if (i == 148) {
                ButtonEffectAdapter buttonEffectAdapter = this.adapter;
                if (buttonEffectAdapter != null) {
                    RecyclerView.ViewHolder viewHolder = buttonEffectAdapter.pendingHolder;
                    if (viewHolder != null) {
                        viewHolder.itemView.performClick();
                        return;
                    }
                    return;
                }
                return;
            } else {
                return;
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        ButtonEffectItem buttonEffectItem;
        super.onSaveInstanceState(bundle);
        // Only a non-null selection is saved. Without one, a restored fragment starts with no
        // preselection even if its arguments carry one, because onViewCreated reads arguments only
        // when the bundle is null.
        if (bundle != null && (buttonEffectItem = this.adapter.selectedItem) != null) {
            bundle.putParcelable("key_button_effect_item", buttonEffectItem);
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The gap between cells is the screen width minus five item widths, split into six gaps
        // (two edges and four between cells). Example: a 1080 px screen with 180 px items gives
        // (1080 - 900) / 6 = 30 px.
        int screenWidth = (DeviceInfo.getScreenWidth(getContext()) - (getResources().getDimensionPixelSize(R.dimen.custom_theme_effect_item_size) * 5)) / 6;
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(screenWidth));
        this.recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 5));
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
                // Only vertical movement (a non-zero dy) asks the host for a layout refresh;
                // horizontal scrolling is ignored.
                if (i2 != 0) {
                    ButtonEffectFragment.this.requestMore();
                }
            }
        });
        ButtonEffectItem buttonEffectItem = null;
        if (bundle != null) {
            if (bundle.containsKey("key_button_effect_item")) {
                buttonEffectItem = (ButtonEffectItem) bundle.getParcelable("key_button_effect_item");
            }
        } else if (getArguments() != null && getArguments().containsKey("key_button_effect_item")) {
            buttonEffectItem = (ButtonEffectItem) getArguments().getParcelable("key_button_effect_item");
        }
        // -1 means no effect is preselected. The adapter receives it as the id to match in
        // onActivityCreated.
        int i = -1;
        if (buttonEffectItem != null) {
            i = buttonEffectItem.id;
        }
        ButtonEffectAdapter buttonEffectAdapter = new ButtonEffectAdapter(this, i);
        this.adapter = buttonEffectAdapter;
        this.recyclerView.setAdapter(buttonEffectAdapter);
    }
}
