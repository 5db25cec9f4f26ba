/*
 * Handles a tap on one local theme row by routing it on themeType. A DIY import or the placeholder
 * opens another screen, a pending input method setup hands the theme to the adapter's callback,
 * and an empty theme opens its detail page; any other theme is applied. The listener keeps the
 * group and child positions the adapter gave it at bind time, and it reads the adapter's
 * clickDisabled flag, callbacks and groupTitles. After applying a theme it redraws the adapter,
 * launches the try-out keyboard when a context holder is set, and fills a Bundle with details of
 * the tap.
 */
package app.sticker2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.misc.CodecHelper;
import app.startup2.AppContextHolder;
import app.theme.EmptyTheme;
import app.theme.Theme2;
import app.theme.ThemeManager;
import app.theme.holder.LocalThemeHolder;
import callback.FragmentHolderImp;
import com.quaberia.diy.theme.create.CreateThemeActivity;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.widget.LocalThemeView;

import diy.theme.DiyThemeTracker;

import java.util.Objects;

import sticker.store.ContentListener;
import sticker.store.HostBoundListener;
import sticker.store.ThemeLocalFragment;
import track.EntryType;
import util.DeviceInfo;

public final class ThemeItemClickListener implements LocalThemeHolder.OnThemeClickListener {
    /**
     * Positions captured when the row was bound; groupPosition is turned into a group type before
     * it is used to index groupTitles.
     */
    public final int groupPosition;
    public final int childPosition;
    public final LocalThemeAdapter adapter;

    public ThemeItemClickListener(LocalThemeAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onThemeClick(LocalThemeView themeView, Theme2 theme) {
        // Disabled clicks are dropped before any other check.
        if (adapter.clickDisabled) return;
        if (theme == null) {
            return;
        }
        if (6 == theme.themeType) {// 导入DIY主题
            Context context = themeView.getContext();
            Intent intent = CreateThemeActivity.newIntent(context, DiyThemeTracker.createPageSpec("Mine"));
            context.startActivity(intent);
            return;
        } else if (theme.themeType == 8) {
            LocalThemeAdapter.FragmentHolder fragmentHolder = adapter.fragmentHolder;
            if (fragmentHolder != null){
                FragmentHolderImp fragmentHolderImp = (FragmentHolderImp) fragmentHolder;
                ThemeLocalFragment fragment = (ThemeLocalFragment) fragmentHolderImp.fragment;
                Activity parentActivity = fragment.getActivity();
                if (parentActivity instanceof MainActivity) {
                    Intent intent = parentActivity.getIntent();
                    if (intent != null) {
                        intent.putExtra("extra_home_list_entry_type", EntryType.JUMP_MINE);
                    }
                    ((MainActivity) parentActivity).selectTab(0, false);
                }
            }
            return;
        }
        final Context context = themeView.getContext();
        // While the input method still needs setup, the theme is passed to themeCallback and is
        // not applied.
        if (CodecHelper.needsInputMethodSetup(context)) {
            ContentListener contentCallback = adapter.themeCallback;
            if (contentCallback != null) {
                contentCallback.handleEvent(theme);
            }
            return;
        }
        // An empty theme opens the detail screen with a null key and package name, and with the ad
        // and VIP flags off.
        if (7 == theme.themeType && theme instanceof EmptyTheme) {
            EmptyTheme emptyTheme = (EmptyTheme) theme;
            Context context1 = themeView.getContext();
            Intent intent = ThemeDetailActivity.Companion.newIntent(context1, "MyDownloads");
            intent.putExtra("key", (String) null);
            intent.putExtra("package_name", (String) null);
            intent.putExtra("key_show_ad", false);
            intent.putExtra("key_for_vip", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context1.startActivity(intent);
            return;
        } else if (1 == theme.themeType) {
            Objects.requireNonNull(adapter);
        }
        // Applying a theme changes which row is current, so the whole adapter is redrawn.
        ThemeManager.getInstance().applyTheme(theme);
        adapter.notifyDataSetChanged();

        Bundle args = new Bundle();
        args.putString("pkgName", App.getContext().getPackageName());
        args.putString("themeVersion", "20180126");
        // The title comes from the clamped group type; for example, a group stored as type 2 gives
        // Pre-installed.
        args.putString("n", adapter.groupTitles[adapter.getGroupType(groupPosition)]);
        args.putString("i", String.valueOf(childPosition));

        // The try-out keyboard starts only when a context holder is set, using the host's context
        // and the source my; a null host context skips it.
        if (adapter.contextHolder != null) {
            String n = adapter.groupTitles[adapter.getGroupType(groupPosition)];
            HostBoundListener contextHolderImp = (
                    HostBoundListener) adapter.contextHolder;
            Context cext = contextHolderImp.host.getContext();
            if (cext != null) {
                Intent intent = TryoutKeyboardActivity
                        .Companion
                        .newThemeIntent(cext, "my",theme, null);
                contextHolderImp.host.startActivity(intent);
            }
        }

        // Type 3 themes skip the order type and current theme entries.
        if (theme.themeType != 3) {
            String uuid = DeviceInfo.getDuid(AppContextHolder.getInstance().getContext());
            // Order type is the parity of the character code of the device id's last character. An
            // id ending in 7 (code 55) gives 1, and an empty id gives 0.
            String orderType = TextUtils.isEmpty(uuid) ? "0" : String.valueOf(uuid.charAt(uuid.length() - 1) % 2);
            args.putString("theme_order_type", orderType);
            Theme2 currentTheme = ThemeManager.getInstance().getCurrentTheme(AppContextHolder.getInstance().getContext());
            if (currentTheme != null) {
                // When there is no current theme, the literal string null is recorded instead.
                args.putString("current_theme", currentTheme.key);
            } else {
                args.putString("current_theme", "null");
            }
        }
    }
}
