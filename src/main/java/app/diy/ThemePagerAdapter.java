/*
 * Builds the pages of the theme editor's view pager in its constructor: background, button style,
 * button effect when the SDK supports effects, and sound. Each page is a fragment that gets its
 * starting value from the theme through arguments and has this adapter set as its listener, so
 * choices made on any page come back here. The page list feeds the count, titles and fragments,
 * and the static last page index is updated to match. A button selection marks the theme unsaved
 * and pushes a new border style and opacity to the activity.
 */
package app.diy;

import android.os.Bundle;
import android.util.SparseIntArray;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import theme.creator.background.BackgroundFragment;
import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.res.button.model.ButtonInfo;
import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.TortaRenActivity;
import com.bralerix.tortaren.model.ButtonItem;
import tortaren.ui.ButtonEffectFragment;
import tortaren.ui.ButtonStyleFragment;
import tortaren.ui.SoundSelectFragment;
import java.util.ArrayList;
import app.keyboard.draw.EffectDispatcher;

public final class ThemePagerAdapter extends FragmentPagerAdapter implements BackgroundFragment.BackgroundCallbacks, ButtonItemAdapter.ButtonSelectListener, ButtonEffectFragment.ButtonEffectListener, SoundSelectFragment.SoundListener {

    /**
     * Set at the end of the constructor: 3 when the effect page is present, 2 when it is not.
     */
    public static int lastPageIndex = 3;

    /**
     * Maps each listed ARGB color to a value: 100 for every entry except 0xFF00B775, which has 78.
     */
    public static final SparseIntArray colorOpacities = new SparseIntArray();

    static {
        colorOpacities.append(0xFFFF1F5F, 100);
        colorOpacities.append(0xFFFF7F00, 100);
        colorOpacities.append(0xFF00B775, 78);
        colorOpacities.append(0xFF0072FF, 100);
        colorOpacities.append(0xFF6B47F9, 100);
    }

    public int viewPagerId;
    public TortaRenActivity activity;
    public CustomTheme2 theme;
    public ArrayList<Pair<String, Fragment>> pages;

    public ThemePagerAdapter(TortaRenActivity activity, FragmentManager fm, int viewPagerId, CustomTheme2 theme) {
        super(fm);
        this.activity = activity;
        this.viewPagerId = viewPagerId;
        this.theme = theme;

        boolean sdkSupport = EffectDispatcher.isSdkSupported();
        pages = new ArrayList();

        // The built-in default background uses its asset path as download url.
        if ("file:///android_asset/images/theme/custom_background_1.webp".equals(theme.originalImagePath)) {
            // Copies the asset path into the download url, which is the value the background page
            // receives in its arguments below.
            theme.downloadUrl = theme.originalImagePath;
        }

        // Background picker view.
        String backgroundTitle = activity.getString(R.string.background);
        BackgroundFragment backgroundFragment = new BackgroundFragment();
        Bundle backgroundArgs = new Bundle();
        backgroundArgs.putString("download_url", theme.downloadUrl);
        backgroundFragment.setArguments(backgroundArgs);
        backgroundFragment.setCallbacks(this);
        // The background page is always added first, so it sits at position 0, which
        // getBackgroundFragment relies on.
        pages.add(new Pair<>(backgroundTitle, backgroundFragment));

        // Button borders view.
        String buttonTitle = activity.getString(R.string.button);
        int keyBorderStyle = theme.getKeyBorderStyle();
        ButtonInfo info = theme.getButtonInfo();
        ButtonStyleFragment buttonFragment = new ButtonStyleFragment();
        Bundle buttonArgs = new Bundle();
        buttonArgs.putInt("key_border_style", keyBorderStyle);
        buttonArgs.putParcelable("button_info", info);
        buttonFragment.setArguments(buttonArgs);
        buttonFragment.selectListener = this;
        pages.add(new Pair<>(buttonTitle, buttonFragment));

        // Button effects view, only when effects are supported.
        if (sdkSupport) {
            String effectTitle = activity.getString(R.string.button_effect);
            ButtonEffectFragment effectFragment = new ButtonEffectFragment();
            Bundle effectArgs = new Bundle();
            effectArgs.putParcelable("key_button_effect_item", theme.getButtonEffect());
            effectFragment.setArguments(effectArgs);
            effectFragment.effectListener = this;
            pages.add(new Pair<>(effectTitle, effectFragment));
        }

        // Sound picker view.
        String soundTitle = activity.getString(R.string.title_sound);
        SoundSelectFragment soundFragment = new SoundSelectFragment();
        Bundle soundArgs = new Bundle();
        soundArgs.putParcelable("key_sound_item", theme.getSound());
        soundFragment.setArguments(soundArgs);
        soundFragment.soundListener = this;
        pages.add(new Pair<>(soundTitle, soundFragment));

        // Four pages give 3, three pages give 2.
        lastPageIndex = pages.size() - 1;
    }

    public final BackgroundFragment getBackgroundFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Looks the fragment up by the tag FragmentPagerAdapter gives its fragments,
        // "android:switcher:" plus the pager id plus the item id; item ids equal positions, so 0
        // is the background page. Returns null if no fragment with that tag is attached yet.
        return (BackgroundFragment) fm.findFragmentByTag("android:switcher:" + viewPagerId + ":" + 0L);
    }

    @Override
    public final int getCount() {
        // Recreates an empty list if pages is null, so the count is 0 rather than a failure.
        if (pages == null) {
            pages = new ArrayList<>();
        }
        return pages.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return pages.get(position).first;
    }

    @Override
    public final Fragment getItem(int position) {
        // Out-of-range positions or a null list return null instead of throwing.
        return (pages != null && position >= 0 && position < pages.size())
                ? pages.get(position).second : null;
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, which keeps fragment tags stable for the lookup in
        // getBackgroundFragment.
        return position;
    }

    @Override
    public final void onButtonSelected(ButtonItem buttonItem) {
        // Any button pick marks the theme as changed before the new style is applied.
        theme.isSaved = false;

        // Fall back to the default info when the item carries none.
        ButtonInfo nextInfo = (buttonItem == null || buttonItem.getButtonInfo() == null)
                ? ButtonInfo.getDefault() : buttonItem.getButtonInfo();

        // Flat maps to 0, normal to 1, and any other button to 2.
        int  borderStyle   = ButtonInfo.getFlat().id.equals(nextInfo.id) ? 0 : (ButtonInfo.getNormal().id.equals(nextInfo.id) ? 1 : 2);
        // Switching from a newer-style button to an old-style one sets opacity 48, switching the
        // other way sets 255, and staying within the same style keeps the theme's current opacity;
        // e.g. old to old with opacity 120 keeps 120.
        int  opacity       = (nextInfo.isOldStyle() && !theme.getButtonInfo().isOldStyle()) ? 48 : ((!nextInfo.isOldStyle() && theme.getButtonInfo().isOldStyle()) ? 255 : theme.keyBorderOpacity);

        activity.applyKeyBorderStyle(borderStyle, nextInfo, opacity, theme.dividerColor);
        activity.refreshLayout();
    }
}
