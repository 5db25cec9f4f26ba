/*
 * Serves theme values for a user-built theme: each lookup by key checks whether the wrapped
 * CustomTheme2 supplies that colour, colour list or drawable, and otherwise falls back to the
 * inherited palette. Many answers depend on whether the custom theme is a flat resource and on its
 * version number. The wrapped theme also drives ordering, the string key (its timestamp) and a
 * preview background decoded from its image path. The no-argument constructor leaves theme null,
 * so theme must be set before any lookup that reads it.
 */
package app.theme2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.model.CustomTheme2;

import sticker.EmojiItem;

import memory.OomHandler;

import util.AppConstants;

import app.startup2.AppContextHolder;

import app.theme.Theme2;
import app.theme.ThemeManager;

import builtin.KeyboardProfile;

/**
 * Theme backed by a user made {@link CustomTheme2}.
 */
public final class CustomThemeSource extends Theme2
        implements Comparable
{
    public CustomTheme2 theme;

    public CustomThemeSource() {
        super();
    }

    public CustomThemeSource(CustomTheme2 paramBean) {
        super(paramBean);
        this.theme = paramBean;
    }

    @Override
    public final int compareTo(Object another) {
        // A null argument or a null own theme yields -1, never 0; otherwise CustomTheme2.compareTo
        // decides. The argument must be a CustomThemeSource or the cast throws.
        CustomThemeSource t2 = (CustomThemeSource) another;
        if ((t2 != null) && (this.theme != null)) {
            return this.theme.compareTo(t2.theme);
        }
        return -1;
    }

    @Override
    public final int getIntValue(String group, int mode) {

        // Text-related keys all resolve to the theme's single text colour. Cases that break
        // instead of returning, and unknown keys, go to palette.getIntValue with mode 0 whatever
        // mode was passed; a null group throws here.
        switch (group) {

            case "keyShiftedLetterHintInactivatedColor":
            case "keyTextInactivatedColor":
            case "colorAutoCorrect":
            case "colorSuggested":
            case "colorTypedWord":
            case "keyHintLetterColor":
            case "keyShiftedLetterHintActivatedColor":
                return this.theme.textColor;

            case "spacebarTextColor":
                // Flat themes use the hint label colour on the spacebar; others use the normal
                // text colour.
                if (this.theme.isFlatResource()) {
                    return this.theme.hintLabelColor;
                }

                return this.theme.textColor;

            case "emojiBottomBtnPressedBgColor":
                if (this.theme.isFlatResource()) {
                    return AppConstants.applyAlpha(48, this.theme.textColor);
                }

                return 0;

            case "emojiBottomgBgColor":
                if (this.theme.isFlatResource()) {
                    // Themes below version 4 pass a fixed 48 to applyAlpha, and later versions
                    // pass keyBorderOpacity, both with the divider colour; non-flat themes get a
                    // fixed constant.
                    if ((this.theme.version < 4)) {
                        return AppConstants.applyAlpha(48, this.theme.dividerColor);
                    }

                    return AppConstants.applyAlpha(this.theme.keyBorderOpacity, this.theme.dividerColor);
                }

                return 1431655765;

            case "keyPreviewTextColor":
                if (this.theme.isFlatResource()) {
                    return this.theme.textColor;
                }

                break;

            case "emojiBottomIconNormalColor":
                return this.theme.textColor;

            case "emojiBaseContainerColor":
                if (this.theme.isFlatResource()) {
                    return this.theme.textColor;
                }

                break;

            case "flatKeyboardDivider":
                // Only styleType 2 takes the theme's divider colour; any other style falls back to
                // the palette.
                if (2 == this.styleType) {
                    return this.theme.getDividerColor();
                }

                break;

            case "gestureTrailColor":
                return this.theme.gestureLineColor;

            case "keyHintLabelColor":
                return this.theme.hintLabelColor;

            default:
                break;
        }

        return palette.getIntValue(group, 0);
    }

    @Override
    public final ColorStateList getColorStateList(String key) {

        // Key text always uses the theme's colour list; more-keys text does so only for flat
        // themes, and every other key comes from the palette.
        if (key.equals("keyTextColor"))
            return this.theme.createTextColorDrawable();

        if (key.equals("moreKeysKeyboardKeyTextColor")) {

            if (this.theme.isFlatResource() == true)
                return this.theme.createTextColorDrawable();

        }


        return palette.getColorStateList(key);
    }

    @Override
    public final int getKeyOpacity(EmojiItem item) {
        return this.theme.keyBorderOpacity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final KeyboardProfile getPalette() {
        return ThemeManager.Holder.INSTANCE.getKeyboardProfile();
    }

    @Override
    public final int getStyle() {

        // theme.type 1 maps to style 2; every other type, including 0, maps to style 1.
        if (1 == this.theme.type)
            return 2;

        return 1;
    }

    @Override
    public final String getName() {
        Context ctx = AppContextHolder.getInstance().getContext();
        return ctx.getString(R.string.diy_keyboard);
    }

    @Override
    public final String getKey() {
        // The timestamp serves as the key, so timeStamp 12345 gives "12345".
        return String.valueOf(this.theme.timeStamp);
    }

    @Override
    public final int getThemeType() {
        return 3;
    }

    @Override
    public final int getIntKey(String name) {
        // Integer keys use the same lookups as getIntValue, with mode 0.
        return getIntValue(name, 0);
    }

    @Override
    public final Drawable getDrawableById(int index) {
        return this.theme.getCustomColorIconBitmap(index);
    }

    @Override
    public final Drawable getDrawableByName(String name) {

        Bitmap bm;
        Context ctx = this.context;

        switch (name) {

            default:
                break;

            case "keyBackground_InMoreKeysKeyboardView":
                return this.theme.createMoreKeyBackground(ctx);

            case "keyboardBackground":
                return this.theme.createKeyboardBackground(ctx);

            case "emojiDeleteKeyIcon":
                if ((bm = AppConstants.createTintedBitmap(ctx.getResources(), R.drawable.ic_keyboard_symbol_delete, theme.textColor)) != null) {
                    return new BitmapDrawable(ctx.getResources(), bm);
                }
                // falls through to the alphabet icon when the delete icon cannot be created
            case "iconAlphabet":
                if ((bm = AppConstants.createTintedBitmap(ctx.getResources(), R.drawable.ic_keyboard_symbol_abc,
                        this.theme.textColor)) != null)
                    return new BitmapDrawable(ctx.getResources(), bm);

                break;

            case "android_background":
                return this.theme.createMoreKeyboardContainerBg(ctx);

            case "keyBackground":
                // If the theme builds no key background, the palette's drawable of the same name
                // is used instead.
                Drawable bm2 = this.theme.createKeyBackground(ctx);
                if ( bm2 == null)
                    bm2 = palette.getDrawableByName(name);
                return bm2;
            case "keyPreviewBG":
                // Themes before version 2 keep the palette's key preview; later ones build their
                // own popup drawable.
                if ((this.theme.version < 2)) {
                    return this.palette.getDrawableByName(name);
                }

                return this.theme.createPopupDrawable(ctx);
            case "suggestionMenuKeyBackground":
                if ((theme.isFlatResource())) {

                    // Order matters: StateListDrawable uses the first matching entry and an empty
                    // state set matches every state, so the pressed entry must be added first.
                    StateListDrawable stateListDrawable = new StateListDrawable();

                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(
                            AppConstants.applyAlpha(48, theme.textColor)));

                    stateListDrawable.addState(new int[0], new ColorDrawable(0));

                    return stateListDrawable;
                }

                break;
        }

        // Names not handled above, and handled cases that break, get the palette's drawable.
        return this.palette.getDrawableByName(name);
    }

    @Override
    public final void release()
    {
        palette.release();
    }

    @Override
    public final Uri getThemeUri()
    {
        return null;
    }

    @Override
    public final Drawable createBackground()
    {
        Drawable drawable;
        String previewPath;
        drawable = null;
        // With no theme or no preview path there is no background, and callers get null.
        if ((this.theme == null) || (TextUtils.isEmpty(this.theme.previewImagePath))) {
            return drawable;
        }

        previewPath = this.theme.previewImagePath;

        Resources resources = context.getResources();

        String str = AppConstants.TAG;

        Bitmap bitmap;

        if (!TextUtils.isEmpty(previewPath)) {
            try {
                bitmap = BitmapFactory.decodeFile(previewPath);
            } catch (Throwable throwable) {
                // Any decode failure leaves bitmap null; an OutOfMemoryError also calls
                // OomHandler.release first.
                if (throwable instanceof OutOfMemoryError) {
                    OomHandler.release();
                }

                bitmap = null;
            }
        } else {
            bitmap = null;
        }

        if (bitmap != null) {

            int i = bitmap.getHeight();
            int j = bitmap.getWidth();

            drawable = new BitmapDrawable(resources, bitmap);

            // Bounds match the bitmap's pixel size, so a 720 x 400 image gets bounds from 0,0 to
            // 720,400.
            drawable.setBounds(0, 0, j, i);
        }

        return drawable;
    }
}
