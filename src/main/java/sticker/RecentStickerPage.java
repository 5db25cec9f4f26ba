package sticker;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;
import com.bralerix.ui.main.MainActivity;

import app.dispatch2.ResultDispatcher;
import app.input3.ActivityLauncher;
import app.misc.Sticker2Manager;
import app.splash.SplashArgs;
import app.startup.AppSettings;

/** The first page of the keyboard's sticker panel: the stickers sent lately, newest first. */
public final class RecentStickerPage extends StickerStubView {

    public static final int MAX_COUNT = 40;
    public int workId;

    public RecentStickerPage(Context context) {
        super(context);
    }

    @Override
    public String getKAELayout() {
        return "kb_sticker_recent";
    }

    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter(Context context) {
        Context appContext = context.getApplicationContext();
        StickerAdapter2.DownloadContext ctx = new StickerAdapter2.DownloadContext(appContext, com.android.billingclient.api.y_2.s());
        StickerAdapter2 adapter = new StickerAdapter2(color, ctx);
        adapter.layoutResId = com.ikeyboard.theme.zombie.skull.R.layout.item_view_sticker2_content_no_title;
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), AppSettings.isLargeScreen() ? 5 : 4);
    }

    @Override
    public StickerAdapter2 getAdapter() {
        return (StickerAdapter2) super.getAdapter();
    }

    // reads the recent stickers off the main thread; ResultDispatcher 14 shows them
    @Override
    public void onRefreshStub() {
        showLoading();
        WorkMan.getInstance().cancel(workId);
        workId = WorkMan.getInstance().obtain(null)
                .next(WorkMode.IO(), input -> {
                    java.util.List<com.bralerix.model.Sticker2> recent = Sticker2Manager.getInstance().getRecentStickers();
                    return recent.size() > MAX_COUNT ? new java.util.ArrayList<>(recent.subList(0, MAX_COUNT)) : recent;
                })
                .submit(WorkMode.UI(), new ResultDispatcher(this, 14));
    }

    @Override
    public void cancelRequest() {
        WorkMan.getInstance().cancel(workId);
    }

    // no recent sticker yet: opens the sticker store
    public View.OnClickListener getRecentEmptyClickListener() {
        return v -> {
            Intent intent = MainActivity.getStartIntent(v.getContext().getApplicationContext(), 1);
            SplashArgs args = new SplashArgs();
            args.setMainTab(2);
            args.setChildTab(1);
            args.setSource("keyboard_sticker_recent");
            ActivityLauncher.launch(intent, args, false, false);
        };
    }
}
