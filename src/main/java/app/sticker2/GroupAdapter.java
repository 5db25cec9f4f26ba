package app.sticker2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.widget.SingleThemeView;

import java.util.ArrayList;

import app.misc.CodecHelper;
import app.theme.Theme2;
import app.theme.ThemeManager;
import app.theme.holder.LocalThemeHolder;
import sticker.store.ContentListener;

/**
 * The user's own (DIY) themes in one group: a tap applies the theme (or asks the page to set the keyboard up
 * first); in edit mode the cards show their remove and edit buttons, which report to {@link #groupActionListener}.
 */
public final class GroupAdapter extends StickerBaseAdapter {
    public final RecyclerViewExpandableItemManager expandManager;
    public final ArrayList<Theme2> themes = new ArrayList<>();
    public ContentListener eventListener;
    public SingleThemeView.OnActionClickListener groupActionListener;
    public boolean editing;

    public GroupAdapter(String[] groupNames, RecyclerViewExpandableItemManager expandManager) {
        super(groupNames);
        this.expandManager = expandManager;
        setHasStableIds(true);
        loadThemes();
    }

    public void loadThemes() {
        themes.clear();
        groups.clear();
        for (Object theme : ThemeManager.getInstance().customThemes) {
            themes.add((Theme2) theme);
        }
        if (!themes.isEmpty()) {
            groups.add(0);
        }
    }

    public void refresh() {
        loadThemes();
        notifyDataSetChanged();
        for (int i = 0; i < groups.size(); i++) {
            expandManager.c(i);
        }
    }

    @Override
    public int getChildCount(int groupPosition) {
        return themes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new LocalThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_local_lits_child_item, parent, false));
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        LocalThemeHolder themeHolder = (LocalThemeHolder) holder;
        Theme2 theme = themes.get(childPosition);
        themeHolder.bind(theme, editing, childPosition);
        themeHolder.themeView.setTag(theme);
        themeHolder.themeView.setOnActionClickListener(groupActionListener);
        themeHolder.clickListener = (view, clicked) -> {
            if (editing) {
                return;
            }
            if (CodecHelper.needsInputMethodSetup(view.getContext())) {
                if (eventListener != null) {
                    eventListener.handleEvent(clicked);
                }
                return;
            }
            ThemeManager.getInstance().applyTheme(clicked);
            notifyDataSetChanged();
        };
    }
}
