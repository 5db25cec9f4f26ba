/*
 * Supplies an expandable list of locally available keyboard themes, split into groups whose
 * numeric types are kept in the inherited groupTypes list. loadThemes rebuilds every backing list
 * and the group list from ThemeManager. Child binding then maps a group position and a child
 * position back onto those lists, and getChildCount must agree with that mapping. Each bound row
 * gets a ThemeActionListener for its delete and edit buttons, and a ThemeItemClickListener that
 * remembers the row's positions. Deleting a theme calls refresh, which reloads the lists, redraws
 * the whole adapter and walks every group index through the expandable item manager.
 */
package app.sticker2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.ThemeDrawableProvider;
import app.theme.EmptyTheme;
import app.theme.Theme2;
import app.theme.ThemeManager;
import app.theme.holder.ExpandableThemeHolder;
import app.theme.holder.LocalThemeHolder;
import app.theme.vip.ThemeVipCache;
import app.theme2.CustomThemeSource;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.create.CreateThemeActivity;
import com.bralerix.plugin.manager.App;
import com.bralerix.widget.SingleThemeView;

import diy.theme.DiyThemeTracker;

import event.EmojiEvent;

import java.util.ArrayList;
import java.util.List;

import keyboard.theme.ThemeProvider;
import org.greenrobot.eventbus.EventBus;
import builtin.KeyboardProfile;
import sticker.store.ContentListener;
import util.Logger;
import util.PackageVersionUtils;

/**
 * Group type 0 reads customGroupItems. Type 1 reads customThemes, then preinstalledThemes, then
 * placeholderList. Type 2 reads downloadedThemes. Type 3 and any other value yield no children.
 */
public final class LocalThemeAdapter extends ExpandableGroupAdapter {

    // 自定义主题
    public final ArrayList customThemes = new ArrayList<>();
    // 下载的主题
    public final ArrayList downloadedThemes = new ArrayList<>();
    // 预置主题
    public final ArrayList preinstalledThemes = new ArrayList<>();
    // 主题占位(DIY)
    public final ArrayList placeholderList = new ArrayList<>(1);
    // 自定义分组
    public ArrayList<CustomThemeSource> customGroupItems = new ArrayList<>();
    /**
     * When true, ThemeItemClickListener ignores taps; the value is also passed into each holder's
     * bind call.
     */
    public boolean clickDisabled = false;
    // 分组
    public final String[] groupTitles = new String[]{"Custom", "downloaded", "Pre-installed"};

    /**
     * Used only by refresh, once per group index after the data is reloaded.
     */
    public RecyclerViewExpandableItemManager expandManager;
    // 主题点击回调
    public ContentListener themeCallback;
    // 回调
    public ContextHolder contextHolder;
    // 回调
    public FragmentHolder fragmentHolder;



    /**
     * Loads the VIP cache before building any lists and turns on stable ids. Themes are loaded
     * right away, so the adapter already has groups when it is attached.
     */
    public LocalThemeAdapter(String[] engines, RecyclerViewExpandableItemManager expandableItemManager) {
        super(engines);
        ThemeVipCache.getInstance().load();
        expandManager = expandableItemManager;
        setHasStableIds(true);
        loadThemes();
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View root = layoutInflater.inflate(R.layout.theme_local_lits_child_item, viewGroup, false);
        return new LocalThemeHolder(root);
    }

    /**
     * Resolves the theme for a child from its group type, then binds it. It attaches fresh action
     * and click listeners, which replace those of whatever theme the recycled holder showed
     * before.
     */
    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int i, int i1) {
        final LocalThemeHolder themeHolder = (LocalThemeHolder) holder;
        Theme2 theme = null;
        int realType = getGroupType(i);
        switch (realType) {
            case 0:
                theme = customGroupItems.get(i1);
                break;
            case 1:
                int index;
                // Children of group type 1 are numbered across the lists in order. With 3 custom
                // themes, child 4 gives index 1 into the next list.
                if (i1 < customThemes.size()) {
                    theme = (Theme2) customThemes.get(i1);
                    index = i1;
                } else {
                    index = i1 - customThemes.size();
                }
                // preinstalledThemes is tried before placeholderList. The placeholder is reached
                // only when customThemes and preinstalledThemes are both empty, and then child 0
                // maps to index 0.
                if (theme == null && !preinstalledThemes.isEmpty()) {
                    theme = (Theme2) preinstalledThemes.get(index);
                }
                if (theme == null && !placeholderList.isEmpty()) {
                    theme = (Theme2) placeholderList.get(index);
                }
                break;
            case 2:
                theme = (Theme2) downloadedThemes.get(i1);
                break;
            case 3:
            default:
                break;
        }
        // Groups with no backing list leave theme null, and the holder is then left as it was.
        if (theme != null) {
            if (7 == theme.themeType && theme instanceof EmptyTheme) {
                // 空主题
                themeHolder.themeView.setPreviewHintImageRes(0);
            } else {
                themeHolder.themeView.setPreviewHintImageRes(0);
            }

            themeHolder.bind(theme,(boolean) clickDisabled,i1);
            themeHolder.themeView
                    .setOnActionClickListener(new ThemeActionListener(theme));
            // The listener captures positions at bind time; after a reload, notifyDataSetChanged
            // rebinds rows, so the positions follow the rebuilt lists.
            themeHolder.clickListener = new ThemeItemClickListener(this, i, i1);
        }
    }

    /**
     * Counts must match the index mapping in onBindChildViewHolder, so group type 1 sums the same
     * three lists it draws from.
     */
    @Override
    public int getChildCount(int groupPosition) {
        int size = 0;
        switch (getGroupType(groupPosition)) {
            case 0:
                size += customGroupItems.size();
                break;
            case 1:
                size += customThemes.size();
                size += preinstalledThemes.size();
                size += placeholderList.size();
                break;
            case 2:
                size += downloadedThemes.size();
                break;
            case 3:
            default:
                break;
        }
        return size;
    }

    /**
     * A child click is accepted only when the row's view is both enabled and clickable.
     */
    @Override
    public boolean canHandleChildClick(RecyclerView.ViewHolder viewHolder, int i, int i1, int i2, boolean b) {
        ExpandableThemeHolder holder = (ExpandableThemeHolder) viewHolder;
        return holder.itemView.isEnabled() && holder.itemView.isClickable();
    }

    /**
     * Clamps the stored type into 0 to 2. A stored 5 becomes 2, a stored -1 becomes 0, and a
     * position beyond groupTypes falls back to 0.
     */
    @Override
    public int getGroupType(int groupPosition) {
        if (groupPosition < groupTypes.size()) {
            int groupType = groupTypes.get(groupPosition);
            if (groupType >= groupTitles.length) {
                groupType = groupTitles.length - 1;
            }

            return groupType < 0 ? 0 : groupType;
        }
        return 0;
    }

    @Override
    public boolean canHandleChildClickCompat(q9.b_2 vh, int groupPosition, int x, int y, boolean expand) {
        ExpandableThemeHolder holder = (ExpandableThemeHolder) vh;
        return holder.itemView.isEnabled() && holder.itemView.isClickable();
    }

    /**
     * Rebuilds every list from scratch, so calling it twice does not duplicate entries. Group
     * types are appended in order, so group positions follow the order in which the types are
     * added below.
     */
    public void loadThemes() {
        groupTypes.clear();
        customThemes.clear();
        downloadedThemes.clear();
        preinstalledThemes.clear();
        customGroupItems.clear();
        placeholderList.clear();

        final String currentPkgName = App.getContext().getPackageName();

        ArrayList themes;
        themes = ThemeManager.getInstance().getApkThemes();

        // Holds the APK theme whose key equals this app's package name; that theme goes to
        // downloadedThemes, not customThemes.
        ThemeDrawableProvider currentDiooTheme = null;
        if (themes.size() > 0) {
            final ArrayList apkInstalled = new ArrayList<>(themes.size() - 1);

            int index = 0;
            while (index < themes.size()) {
                ThemeDrawableProvider theme = (ThemeDrawableProvider) themes.get(index);
                if (TextUtils.equals(currentPkgName, theme.key)) {
                    // theme of this package
                    currentDiooTheme = theme;
                } else {
                    apkInstalled.add(theme);
                }
                index++;
            }
            if (!apkInstalled.isEmpty()) {
                customThemes.addAll(apkInstalled);
            }
        }

        ArrayList packs = ThemeManager.getInstance().getPackThemes();
        preinstalledThemes.addAll(packs);

        int totalCustomCount = 0;

        int customCounts = preinstalledThemes.size();

        // The placeholder gives group type 1 a child even when no APK or pack themes exist, so the
        // check below always registers that group.
        if ((totalCustomCount += customThemes.size() + customCounts) == 0) {//还是一个主题都没有
            CustomThemeSource item = new CustomThemeSource();// 主题占位
            item.themeType = 8;
            placeholderList.add(item);
        }

        if (totalCustomCount + placeholderList.size() > 0) {
            groupTypes.add(1);
        }

        List<KeyboardProfile> sysTheme = ThemeManager.getInstance().getBuiltInThemes();

        // This app's own theme is placed ahead of the built-in profiles.
        if (null != currentDiooTheme) {
            downloadedThemes.add(currentDiooTheme);
        }
        downloadedThemes.addAll(sysTheme);

        // The group is registered only when it has at least one child.
        if (downloadedThemes.size() > 0) {
            groupTypes.add(2);
        }
    }

    /**
     * Group and child binding both funnel into resetHolder, which restores defaults before
     * delegating to the parent binding.
     */
    @Override
    public void bindGroupHolder(RecyclerView.ViewHolder holder, int groupPosition, int itemType) {
        final ExpandableThemeHolder expandHolder = (ExpandableThemeHolder) holder;
        resetHolder(expandHolder, groupPosition, itemType);
    }

    @Override
    public void bindChildHolder(q9.b_2 vh, int itemType, int childPosition) {
        ExpandableThemeHolder expandHolder = (ExpandableThemeHolder) vh;
        resetHolder(expandHolder, itemType, childPosition);
    }

    /**
     * Holders are recycled, so every view property the parent binding might change is first put
     * back to its default. The layout params are read before the parent call and set back
     * afterwards with zeroed margins.
     */
    public void resetHolder(ExpandableThemeHolder holder, int itemType, int position) {
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)holder.container.getLayoutParams();

        margins.setMargins(0, 0, 0, 0);
        holder.syncIcon.setVisibility(View.GONE);
        holder.syncText.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        holder.indicator.setVisibility(View.VISIBLE);
        holder.container.setBackgroundColor(0);
        holder.titleText.setTextColor(holder.titleText.getResources().getColor(R.color.white));
        holder.contentContainer.setOnClickListener(null);
        holder.titleText.setTextSize(16);

        super.bindChildHolder(holder, itemType, position);

        holder.container.setLayoutParams(margins);
    }

    /**
     * Reloads the lists, then notifies so that every row rebinds against the rebuilt data, then
     * calls the item manager once for each group index in groupTypes.
     */
    public void refresh() {
        loadThemes();
        notifyDataSetChanged();
        for(int i = 0; i < this.groupTypes.size(); ++i) {
            expandManager.c(i);
        }
    }

    @Override
    public int getExtraItemCount() {
        return 0;
    }

    /**
     * Group type 0 gets view type 0; all other groups share view type 1.
     */
    @Override
    public int getGroupItemViewType(int groupPosition) {
        if (getGroupType(groupPosition) == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Bound to one theme per row; both the delete and the edit buttons branch on that theme's
     * themeType.
     */
    public final class ThemeActionListener implements SingleThemeView.OnActionClickListener {
        public Theme2 theme;

        public ThemeActionListener(Theme2 theme) {
            this.theme = theme;
        }

        @Override
        public void onClick(View view) {
            if (theme == null) {
                return;
            }
            int id = view.getId();
            // For delete, type 2 uninstalls the theme's package, while types 3 and 5 remove the
            // theme through ThemeManager and then refresh.
            if (id == R.id.delete_button_action) {
                int realType = theme.themeType;
                if (realType == 1
                        || realType == 2) {
                    String pkgName = null;
                    if (realType == 2) {
                        pkgName = ((ThemeDrawableProvider) theme).packageName;
                        PackageVersionUtils.uninstall(view.getContext(), pkgName);
                    }
                } else if (realType == 3) {
                    // refresh runs in finally, so the list is rebuilt even when the deletion
                    // throws a NullPointerException.
                    try {
                        ThemeManager.getInstance().deleteCustomTheme((CustomThemeSource) theme);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } finally {
                        refresh();
                    }

                } else if (realType == 5) {
                    // After the pack is removed, its package is dropped from the VIP cache's
                    // bought set and an EmojiEvent with code 47 is posted. Any exception is
                    // logged, and the lists still reload.
                    try {
                        ThemeManager.getInstance().deletePackTheme((ThemeProvider) theme);
                        ThemeVipCache.getInstance()
                                .removeBought(((ThemeProvider) theme).themePackage);
                        EventBus.getDefault().post(
                                new EmojiEvent(47, null));
                    } catch (Exception e) {
                        Logger.logException(e);
                    } finally {
                        refresh();
                    }
                }

                if (7 == theme.themeType && theme instanceof EmptyTheme) {
                    EmptyTheme emptyTheme = (EmptyTheme) theme;
                    String pkgName = null;
                    if (TextUtils.isEmpty(pkgName)) {
                        return;
                    }
                    refresh();
                }
            } else if (id == R.id.edit_button_action) {
                // Only type 3 themes open the theme creator. CLEAR_TOP brings an existing creator
                // instance in the task forward and closes the activities above it.
                if (theme.themeType == 3) {
                    Context context = view.getContext();
                    Intent intent = CreateThemeActivity.newIntent(context, DiyThemeTracker.createPageSpec("Mine"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * These marker interfaces have no methods. The click listener casts them to concrete classes
     * to reach a host or a fragment.
     */
    public interface ContextHolder {
    }

    public interface FragmentHolder {
    }
}
