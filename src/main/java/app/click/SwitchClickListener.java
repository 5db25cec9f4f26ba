/*
 * Forwards clicks from several screens through one listener: the constructor captures an owner, a
 * payload and a branch number, and onClick casts them as that branch needs. Branches 0 to 2 pass
 * the item to an optional callback, and branch 3 posts the item to a LiveData wrapped in
 * ErrorState. The default branch calls b on a tab and then hands the clicked view to the
 * fragment's emptyPlaceholder.
 */
package app.click;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.quaberia.diy.theme.res.bg.model.BackgroundActionItem;
import com.bralerix.selledor.data.SelleDorSpecificTimeItem;
import com.bralerix.data.model.Item;

import app.diy.effect.ItemSelectHost;
import app.engine.Intrinsics;
import app.util.click.ErrorState;
import app.wallpaper2.WallpaperHomeFragment;
import selledor.holder.TimeItemHolder;

import kotlin.jvm.functions.Function1;

import feed.ItemLiveDataHost;

import kotlin.Unit;

public final class SwitchClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    // Selects which of the captured click actions runs.
    public final int branch;

    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                BgAiItemHolder this$0 = (BgAiItemHolder) this.owner;
                BackgroundActionItem $item = (BackgroundActionItem) this.payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($item, "$item");
                Function1<Object, Unit> function1 = this$0.onItemClick;
                // An unset onItemClick makes the click a no-op.
                if (function1 != null) {
                    function1.invoke($item);
                    return;
                }
                return;
            case 1:
                ItemSelectHost this$02 = (ItemSelectHost) this.owner;
                Item $data = (Item) this.payload;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter($data, "$data");
                Function1 function12 = this$02.onItemSelected;
                // With no onItemSelected callback, the selection click is ignored.
                if (function12 != null) {
                    function12.invoke($data);
                    return;
                }
                return;
            case 2:
                Function1 $onClick = (Function1) this.owner;
                SelleDorSpecificTimeItem $item2 = (SelleDorSpecificTimeItem) this.payload;
                TimeItemHolder.Companion companion = TimeItemHolder.companion;
                Intrinsics.checkNotNullParameter($item2, "$item");
                // A null onClick function makes the click a no-op; only the item itself is
                // null-checked.
                if ($onClick != null) {
                    $onClick.invoke($item2);
                    return;
                }
                return;
            case 3:
                ItemLiveDataHost this$03 = (ItemLiveDataHost) this.owner;
                Item $item3 = (Item) this.payload;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter($item3, "$item");
                // LiveData.setValue must run on the main thread, which holds inside a click
                // callback; observers receive the item wrapped in a new ErrorState.
                this$03.liveData.setValue(new ErrorState<>($item3));
                return;
            default:
                // Here owner is the tab and payload is the fragment, the reverse of the usual
                // roles.
                TabLayout.g $tab = (TabLayout.g) this.owner;
                WallpaperHomeFragment this$04 = (WallpaperHomeFragment) this.payload;
                WallpaperHomeFragment.TabCompanion tabCompanion = WallpaperHomeFragment.companion;
                Intrinsics.checkNotNullParameter($tab, "$tab");
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // b is called on the tab first; the same clicked view then goes to
                // emptyPlaceholder's onClick.
                $tab.b();
                this$04.emptyPlaceholder.onClick(view);
                return;
        }
    }

    /**
     * Stores the branch and both objects without type checks; the casts in onClick depend on them
     * matching the branch.
     */
    public SwitchClickListener(Object obj, Object obj2, int i) {
        this.branch = i;
        this.owner = obj;
        this.payload = obj2;
    }
}
