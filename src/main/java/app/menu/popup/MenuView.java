/*
 * Main popup menu of the keyboard. The constructor inflates the layout, tints the background,
 * divider, title and buttons from the current theme, and routes the dismiss, back and manage-theme
 * buttons to this view's onClick. MenuPresenter then fills the nested MenuAdapter. Each card in
 * that adapter hosts the view its item creates, plus an ItemClickListener. Those listeners
 * throttle clicks through the shared static lastClickTime. The back button asks each tagged child
 * of the pop container to handle back, and dispatchDraw records the time to the first draw in
 * PerfTimer.
 */
package app.menu.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.splash.SplashArgs;
import app.theme.ThemeManager;
import app.theme.Theme2;

import util.EmojiEggPrefs;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.menu.view.pop.PopViewGroup;
import com.bralerix.widget.RatioFrameLayout;

import popmenu.MenuItemTag;

import app.perf.PerfTimer;

import java.util.ArrayList;

import menu.MenuItem2;

/**
 * Menu view for show the menu layout
 */
public final class MenuView extends RelativeLayout implements View.OnClickListener, PopViewGroup.PopListener {
    /**
     * Time in currentTimeMillis of the last accepted card click, written by ItemClickListener and
     * shared by every card.
     */
    public static long lastClickTime = 0L;
    public AppCompatImageView dismissButton;
    public AppCompatImageView backButton;
    public AppCompatTextView titleView;
    public AppCompatImageView manageThemeButton;
    public ViewGroup container;
    public RecyclerView recyclerView;
    public MenuAdapter adapter;
    public MenuPresenter.MenuListener listener;
    /**
     * Set by MenuPresenter; the adapter keeps its own copy, so changing this list alone does not
     * change what is shown.
     */
    public ArrayList<MenuItem2> items = new ArrayList<>();
    public PopViewGroup popContainer;
    public LayoutInflater inflater;

    public MenuView(Context context, ViewGroup container) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        // Applied before inflating so the layout resolves its theme attributes from KBAppTheme.
        context.setTheme(R.style.KBAppTheme);
        inflater.inflate(R.layout.layout_menu_main, this);
        View mainMenu = this.findViewById(R.id.main_menu);
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        Theme2 currentTheme = themeManager.currentTheme;
        String name = null;
        if (currentTheme != null) {
            name = currentTheme.key;
        }
        // These three themes get a light 0x33 white mask; every other theme uses colorMenuBgMask,
        // with 0x33000000 passed as its default.
        boolean shouldChangeColor = "Concise".equals(name)
                || "Dolomite".equals(name)
                || "Wind".equals(name);
        if (shouldChangeColor) {
            mainMenu.setBackgroundColor(0x33FFFFFF);
        } else {
            mainMenu.setBackgroundColor(themeManager.getIntValue("colorMenuBgMask", 0x33000000));
        }
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        this.popContainer = findViewById(R.id.pop_container);
        popContainer.setPopListener(this);
        Resources resources = getResources();
        int paddingTop = resources.getDimensionPixelSize(R.dimen.menu_recyclerview_padding_top_login_new);
        int paddingBottom = resources.getDimensionPixelSize(R.dimen.menu_recyclerview_padding_bottom_login_new);
        recyclerView.setPadding(0, paddingTop, 0, paddingBottom);
        int color2 = themeManager.getIntValue("colorSuggested", 0);
        // Keeps the RGB of colorSuggested and forces alpha to 0x33; e.g. 0xFF2196F3 becomes
        // 0x332196F3, and the default 0 gives 0x33000000.
        findViewById(R.id.divider).setBackgroundColor(0x33000000 | (0x00FFFFFF & color2));
        this.dismissButton = findViewById(R.id.dismiss_btn);
        // A themed back icon replaces the image; without one, the default image is tinted with
        // colorSuggested instead.
        Drawable icon = themeManager.getDrawableByName("suggestionMainMenuBack");
        if (icon != null) {
            dismissButton.setImageDrawable(icon);
        } else {
            dismissButton.setColorFilter(color2, PorterDuff.Mode.MULTIPLY);
        }
        dismissButton.setOnClickListener(this);
        this.backButton = (AppCompatImageView) findViewById(R.id.back_btn);
        backButton.setColorFilter(color2, PorterDuff.Mode.MULTIPLY);
        backButton.setOnClickListener(this);
        this.titleView = findViewById(androidx.media.R.id.title);
        this.manageThemeButton = findViewById(R.id.manage_theme_iv);
        titleView.setTextColor(color2);
        manageThemeButton.setColorFilter(color2, PorterDuff.Mode.MULTIPLY);
        manageThemeButton.setOnClickListener(this);
        // Kept so MenuPresenter can hand it to the adapter as the anchor view.
        this.container = container;
    }

    /**
     * let each child of the pop container handle the back button
     */
    public final void refreshPopChildren() {
        // Only children tagged with a MenuItemTag are told to go back; other children are skipped.
        for (int i = 0; i < popContainer.getChildCount(); i++) {
            View view = popContainer.getChildAt(i);
            if (view.getTag() instanceof MenuItemTag) {
                ((MenuItemTag) view.getTag()).onBack(popContainer);
            }
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // record the time from start until the first draw
        PerfTimer timer = PerfTimer.INSTANCE;
        // Records once: firstDrawTime stays set after the first draw, and nothing is recorded
        // while startTime is unset; e.g. startTime 1000 and a draw at 1350 elapsed ms give 350.
        if (timer.firstDrawTime == 0L && timer.startTime > 0L) {
            timer.firstDrawTime = SystemClock.elapsedRealtime() - timer.startTime;
        }
    }

    public final void onClick(View view) {
        // Both the dismiss and the manage-theme paths dispatch this board type to InputViewUtils.
        BoardType type = BoardType.BOARD_MENU;
        int id = view.getId();
        if (id == R.id.back_btn) {
            refreshPopChildren();
        } else if (id == R.id.dismiss_btn) {
            // Dismiss does nothing until a listener has been set through setMenuListener.
            if (listener != null) {
                InputViewUtils.dispatchEvent(type);
            }
        } else if (id == R.id.manage_theme_iv) {
            // Hides the IME window and dispatches the menu event before launching the app screen
            // on main tab 0.
            LatinIME.k.hideWindow();
            InputViewUtils.dispatchEvent(type);
            Context context = view.getContext();
            SplashArgs args = new SplashArgs();
            args.setMainTab(0);
            EmojiEggPrefs.launch(context, args);
        }
    }

    public final ViewGroup getPopContainer() {
        return popContainer;
    }

    public void setMenuListener(MenuPresenter.MenuListener listener) {
        this.listener = listener;
    }

    /**
     * Holder for one card; the constructor forces the inflated card visible and keeps the anchor
     * view from the adapter.
     */
    public static final class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public View anchorView;

        public MenuItemViewHolder(View view, View anchorView) {
            super(view);
            view.setVisibility(VISIBLE);
            this.anchorView = anchorView;
        }
    }

    /**
     * Shows each MenuItem2 as a card; callers replace items and call notifyDataSetChanged
     * themselves, as MenuPresenter does.
     */
    public static final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The single view type, returned for every position.
         */
        static final int TYPE_GROUP_1 = 0x1000;
        public LayoutInflater inflater;
        public ArrayList<MenuItem2> items = new ArrayList<>();
        public View anchorView;
        public boolean attached;

        public MenuAdapter(LayoutInflater inflater, View anchorView) {
            this.inflater = inflater;
            this.anchorView = anchorView;
        }

        @Override
        public final int getItemViewType(int position) {
            return TYPE_GROUP_1;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only MenuItemViewHolder cards whose root is a RatioFrameLayout get content; any
            // other holder is left untouched.
            if (holder instanceof MenuItemViewHolder) {
                final MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) holder;
                final MenuItem2 item = items.get(position);
                final LayoutInflater inflater = this.inflater;
                if (menuItemViewHolder.itemView instanceof RatioFrameLayout) {
                    RatioFrameLayout ratioFrameLayout = (RatioFrameLayout) menuItemViewHolder.itemView;
                    ratioFrameLayout.setRatio(0.0F);
                    int spacing = menuItemViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.menu_item_spacing_new);
                    ratioFrameLayout.setPadding(0, spacing, 0, spacing);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    // Clears the recycled card first so a rebound holder never shows two items;
                    // the item builds a fresh view on every bind.
                    ratioFrameLayout.removeAllViews();
                    ratioFrameLayout.addView(item.createView(inflater), params);
                    item.refresh();

                    // A new listener on each bind ties the card to the item now at this position.
                    ratioFrameLayout.setOnClickListener(new ItemClickListener(item));
                }
            }
        }


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Inflates layout_card without attaching, since RecyclerView adds the holder's view
            // itself.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final MenuItemViewHolder holder = new MenuItemViewHolder(inflater.inflate(R.layout.layout_card, parent, false), anchorView);
            return holder;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

    }
}
