/*
 * Builds the keyboard's theme picker panel with three horizontal rows: custom themes, the user's
 * themes and an online store entry. Each row keeps its own item list, which is bound to its own
 * adapter. The constructor colours the headings, fills the store row once, creates the adapters,
 * fills the two theme rows from ThemeManager's current data and then registers for reloads. Every
 * later reload calls onRefresh, which rebuilds both theme rows.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.impl.l_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemAdapter;
import app.theme.Theme2;
import app.theme.ThemeLoader;
import app.theme.ThemeManager;
import builtin.KeyboardProfile;
import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.KeyboardThemeItem;
import gl.GlBufferHolder;
import tasks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class AiPicToPicHost extends GlBufferHolder implements ThemeLoader.ThemeRefreshListener {
    public CustomThemeAdapter customAdapter;
    public MyThemeAdapter myAdapter;
    public OnlineThemeAdapter onlineAdapter;
    public final ArrayList customItems = new ArrayList<>();
    public final ArrayList myItems = new ArrayList<>();
    public final ArrayList onlineItems = new ArrayList<>();
    public Context context;
    public LatinIME ime;
    /**
     * One instance is created in the constructor and reused as the leading "add" entry each time
     * the user-theme row is rebuilt.
     */
    public final l_2 addAction;

    public AiPicToPicHost(Context context, View view, LatinIME latinIME) {
        super(view);
        int colorInt;

        this.context = context;
        this.ime = latinIME;
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        // The colour is read from the current theme and falls back to 0 when "colorSuggested" is
        // absent.
        colorInt = themeManager.getIntValue("colorSuggested", 0);
        TextView customThemeTV = view.findViewById(R.id.customThemeTV);
        TextView myThemeTV = view.findViewById(R.id.myThemeTV);

        TextView onlineThemeTV = view.findViewById(R.id.onlineThemeTV);
        myThemeTV.setTextColor(colorInt);
        customThemeTV.setTextColor(colorInt);
        onlineThemeTV.setTextColor(colorInt);

        addAction = new l_2(this, 24);
        androidx.core.widget.a_2 storeAction = new androidx.core.widget.a_2(this, 26);
        // The online row gets this single store entry here, and refreshThemes never touches it, so
        // it stays the same for the panel's lifetime.
        onlineItems.add(new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_store, storeAction));
        setupRecycler(view.findViewById(R.id.customizedThemesRV), customAdapter = new CustomThemeAdapter(this, this.customItems, this.ime));
        setupRecycler(view.findViewById(R.id.myThemesRV), myAdapter = new MyThemeAdapter(this, this.myItems, this.ime));
        setupRecycler(view.findViewById(R.id.onlineThemesRV), onlineAdapter = new OnlineThemeAdapter(this, this.onlineItems, this.ime));
        // Work is queued in the IO mode and its result goes to a ResultCallback in the UI mode.
        // The constructor does not wait for it.
        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), androidx.constraintlayout.core.state.a_2.r)
                .submit(WorkMode.UI(), new ResultCallback(this, 8));
        // This must run after the three setupRecycler calls, because refreshThemes calls
        // notifyDataSetChanged on customAdapter and myAdapter.
        refreshThemes();
        // The first fill uses whatever ThemeManager already holds. Registering before loadThemes
        // means a completed load reaches onRefresh and rebuilds the rows.
        themeManager.addLoadListener(this);
        themeManager.loadThemes(null);
    }

    public final void setupRecycler(RecyclerView recyclerView, ItemAdapter adapter) {
        // Orientation 0 is horizontal, and the false argument keeps the normal item order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        recyclerView.setAdapter(adapter);
        // Each row gets its own listener, so reaching the idle scroll state in any row triggers
        // the idle handling.
        recyclerView.addOnScrollListener(new ScrollIdleListener());
    }

    // Each row shows at most 10 themes, followed by a "more" entry when the limit is reached.
    public final void refreshThemes() {
        ArrayList<Theme2> customThemes = ThemeManager.Holder.INSTANCE.customThemes;
        customItems.clear();

        customItems.add(
            new ActionItem(
                R.color.accent_color,
                true,
                R.drawable.ic_customize,
                new androidx.constraintlayout.helper.widget.a_2(this, 27)
            )
        );
        // With 12 custom themes the row is customize, the first 10 themes and then "more", for 12
        // items. With 7 themes it has 8 items and no "more".
        int count = 0;

        for (Theme2 theme : customThemes) {
            if (count < 10) {
                count++;
                customItems.add(new KeyboardThemeItem(theme));
            }
        }

        // The "more" entry also appears when there are exactly 10 themes, because the test is >=
        // 10.
        if (count >= 10) {
            customItems.add(
                new ActionItem(
                    R.drawable.img_card_bg,
                    false,
                    R.drawable.ic_kb_menu_more,
                    new TaskRunnable(this, 0)
                )
            );
        }

        customAdapter.notifyDataSetChanged();
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        ArrayList<Theme2> packThemes = themeManager.packThemes;
        ArrayList<Theme2> apkThemes = themeManager.apkThemes;
        List<KeyboardProfile> builtInThemes = themeManager.getBuiltInThemes();
        // One counter is shared by the pack, apk and built-in loops, so earlier sources fill the
        // 10 slots first. For example, 6 pack, 3 apk and 5 built-in themes give 6 + 3 + 1 entries,
        // and "more" is then appended.
        int count2 = 0;
        myItems.clear();

        myItems.add(
            new ActionItem(
                R.drawable.img_card_bg,
                false,
                R.drawable.ic_kb_menu_add,
                addAction
            )
        );

        for (Theme2 theme : packThemes) {
            if (count2 < 10) {
                count2++;
                myItems.add(new KeyboardThemeItem(theme));
            }
        }

        for (Theme2 theme : apkThemes) {
            if (count2 < 10) {
                count2++;
                myItems.add(new KeyboardThemeItem(theme));
            }
        }

        for (Theme2 theme : (ArrayList<Theme2>) (ArrayList) builtInThemes) {
            if (count2 < 10) {
                count2++;
                myItems.add(new KeyboardThemeItem(theme));
            }
        }

        if (count2 >= 10) {
            myItems.add(
                new ActionItem(
                    R.drawable.img_card_bg,
                    false,
                    R.drawable.ic_kb_menu_more,
                    new androidx.activity.d_2(this, 27)
                )
            );
        }

        myAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onRefresh() {
        refreshThemes();
    }
}
