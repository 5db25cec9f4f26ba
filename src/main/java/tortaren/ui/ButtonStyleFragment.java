/*
 * Lists keyboard button styles in a five-column grid and forwards the chosen style to an outside
 * listener. onViewCreated creates the adapter with this fragment as its select listener, and
 * onActivityCreated then fills it. Two built-in styles come first, followed by styles from a
 * remote-config JSON array whose ButtonInfo is read from files in ButtonDownloader's style
 * directory. The style whose id matches the incoming ButtonInfo is marked both selected and
 * applied. A permission result can start a pending download.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.res.button.model.ButtonInfo;
import com.bralerix.tortaren.model.ButtonItem;
import com.bralerix.ui.BaseActivity;

import tortaren.ButtonDownloader;
import decoration.SpacingItemDecoration;
import app.diy.ButtonItemAdapter;
import ui.theme.holder.ThemeButtonViewHolder;
import app.remoteconfig.RemoteConfig;
import util.DeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ButtonStyleFragment extends TortaRenBaseFragment implements ButtonItemAdapter.ButtonSelectListener {
    public ButtonItemAdapter adapter;
    public ButtonItemAdapter.ButtonSelectListener selectListener;
    public ArrayList<ButtonItem> buttonItems;
    public RecyclerView recyclerView;

    @Override
    public final void onButtonSelected(ButtonItem buttonItem) {
        // The adapter reports selections to this fragment, which passes them to selectListener.
        // When no listener is set, the selection goes no further.
        ButtonItemAdapter.ButtonSelectListener buttonSelectListener = this.selectListener;
        if (buttonSelectListener != null) {
            buttonSelectListener.onButtonSelected(buttonItem);
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        ButtonInfo buttonInfo = null;
        if (bundle != null) {
            bundle.getInt("key_border_style", 0);
            buttonInfo = (ButtonInfo) bundle.getParcelable("button_info");
        }
        // When arguments exist, their button_info replaces whatever the saved bundle supplied,
        // including with null if the key is absent. ButtonInfo.getDefault() fills the gap when
        // neither source yields one.
        if (getArguments() != null) {
            getArguments().getInt("key_border_style", 0);
            buttonInfo = (ButtonInfo) getArguments().getParcelable("button_info");
        }
        if (buttonInfo == null) {
            buttonInfo = ButtonInfo.getDefault();
        }
        ButtonDownloader buttonStyleManager = ButtonDownloader.getInstance();
        Objects.requireNonNull(buttonStyleManager);
        ArrayList arrayList2 = new ArrayList();
        // The built-in entries use ids "0" and "1" for the flat and normal styles, so an incoming
        // ButtonInfo with either id selects one of them.
        ButtonItem buttonItem = new ButtonItem("0", "", "#1E1E1E", "");
        buttonItem.setButtonInfo(ButtonInfo.getFlat());
        ButtonItem buttonItem2 = new ButtonItem("1", "", "#1E1E1E", "");
        buttonItem2.setButtonInfo(ButtonInfo.getNormal());
        arrayList2.add(buttonItem);
        arrayList2.add(buttonItem2);
        ArrayList arrayList3 = new ArrayList();
        try {
            // Any failure while reading the array stops the loop, but remote styles already parsed
            // stay in arrayList3 and are still added below.
            JSONArray jSONArray = new JSONArray(RemoteConfig.getString("theme_creator_button_styles"));
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                ButtonItem buttonItem3 = new ButtonItem(jSONObject);
                try {
                    // A style whose local files cannot be loaded is still listed, with a null
                    // ButtonInfo, rather than dropped.
                    buttonItem3.setButtonInfo(new ButtonInfo(new File(buttonStyleManager.getStyleDir(), buttonItem3.getId())));
                } catch (Exception unused) {
                    buttonItem3.setButtonInfo(null);
                }
                arrayList3.add(buttonItem3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        arrayList2.addAll(arrayList3);
        this.buttonItems = arrayList2;
        // Only the two built-in styles are present: pad the grid with placeholders
        if (arrayList2.size() == 2) {
            ArrayList<ButtonItem> arrayList4 = this.buttonItems;
            for (int i2 = 0; i2 < 8; i2++) {
                arrayList4.add(new ButtonItem("placeholder_id", "", "#FFF0F3F6", ""));
            }
        }
        ButtonItemAdapter buttonItemAdapter = this.adapter;
        ArrayList<ButtonItem> arrayList5 = this.buttonItems;
        // The item list is replaced under the adapter's lock; the selection is set afterwards,
        // outside it.
        synchronized (buttonItemAdapter.lock) {
            buttonItemAdapter.items.clear();
            buttonItemAdapter.items.addAll(arrayList5);
        }
        Iterator<ButtonItem> it = this.buttonItems.iterator();
        while (true) {
            if (it.hasNext()) {
                ButtonItem buttonItem4 = (ButtonItem) it.next();
                // The first item whose id equals the incoming style id becomes both selected and
                // applied, and the scan stops there.
                if (buttonInfo.id.equals(buttonItem4.getId())) {
                    buttonItemAdapter.selectedItem = buttonItem4;
                    buttonItemAdapter.appliedItem = buttonItem4;
                    buttonItemAdapter.notifyDataSetChanged();
                    break;
                }
            } else {
                break;
            }
        }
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
        textView.setText(R.string.resource_download_size_tips_under_100);
        ((ViewGroup) inflate.findViewById(R.id.ll_resource_download_size)).setVisibility(8);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        this.recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (strArr.length != 0) {
            // A non-zero first grant result means the permission was refused and shows the host's
            // permission dialog, so the host must be a BaseActivity.
            if (iArr[0] != 0) {
                ((BaseActivity) getActivity()).showPermissionDialog(null, null, null);
            } else if (i != 4) {
            } else {
                if (this.adapter != null) {
                    ThemeButtonViewHolder buttonItemExtraHolder = this.adapter.pendingHolder;
                    if (buttonItemExtraHolder != null && buttonItemExtraHolder.actionButton != null) {
                        buttonItemExtraHolder.startDownload();
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This uses the same spacing formula as the effect grid, based on the button item size:
        // the width left after five cells is divided into six gaps.
        int screenWidth = (DeviceInfo.getScreenWidth(getContext()) - (getResources().getDimensionPixelSize(R.dimen.custom_theme_btn_item_size) * 5)) / 6;
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(screenWidth));
        this.recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 5));
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
                // Any non-zero dy asks the host, through TortaRenBaseFragment.requestMore, to
                // refresh its layout.
                if (i2 != 0) {
                    ButtonStyleFragment.this.requestMore();
                }
            }
        });
        // Passing this fragment as the listener routes adapter selections through
        // onButtonSelected.
        ButtonItemAdapter buttonItemAdapter = new ButtonItemAdapter(this);
        this.adapter = buttonItemAdapter;
        this.recyclerView.setAdapter(buttonItemAdapter);
    }
}
