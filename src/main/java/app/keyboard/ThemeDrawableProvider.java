/*
 * Supplies a keyboard theme's drawables, colors, sounds and per-key values by looking them up in a
 * ThemeResources cache for the theme id and in a KeyboardConfig, and falls back to the shared
 * palette when ThemeAttrMap doesn't list an attribute or a resource is missing. Many feature flags
 * return false once the resources carry a variant suffix, so a variant exposes little beyond its
 * own drawables. Per-key values come from KeyboardConfig maps keyed by EmojiItem, with fixed
 * defaults when no entry exists. Drawables, suggestion icons and loaded sound ids are cached in
 * instance or KeyboardConfig maps, and onApplied clears the sound id map. Instances sort newest
 * install first.
 */
package app.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.support.v4.media.g;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.parallax.image.feature.parallax.model.Layer;
import com.zalrara.parallax.image.feature.parallax.model.Mask;
import com.zalrara.parallax.image.feature.parallax.model.ParallaxImage;
import com.zalrara.parallax.image.feature.parallax.model.Power;
import com.zalrara.parallax.image.feature.parallax.model.Resolution;

import app.input.AppLocale;
import builtin.KeyboardProfile;
import app.theme.Theme2;
import app.theme.ThemeManager;
import com.bralerix.plugin.keyboard.KeyboardLayout;
import sticker.EmojiItem;
import util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ThemeDrawableProvider extends Theme2 implements Comparable {

    /**
     * The context's own package name; getKey prefixes it to themeId, and firstInstallTime is read
     * for this package.
     */
    public final String packageName;
    /**
     * Not final, but ThemeResources is built from its value in the constructor, so later changes
     * only affect getKey.
     */
    public String themeId;
    public final String themeName;
    /**
     * Install time of packageName, raised to 1000 when smaller and set to 0 when the package can't
     * be found; compareTo orders by it.
     */
    public final long firstInstallTime;

    /**
     * Per-index cache for getDrawableById on non-variant themes; only indices 6, 22 and 18 to 21
     * are ever stored. Values are held as Object and cast back to Drawable on read.
     */
    public final HashMap<Integer, Object> keyDrawables;
    /**
     * Filled with all five suggestion entries at once, or left empty; while empty, every
     * suggestion lookup retries the four resource loads.
     */
    public final HashMap<String, Drawable> suggestionDrawables;
    /**
     * Key-level configuration: transforms in maskMap, key definitions, the drawable cache shared
     * by the wrap methods and the sound id map tagMap.
     */
    public final KeyboardConfig themeConfig;
    /**
     * Resource lookups for this theme id; every theme drawable, color, string and raw resource
     * here is read through it.
     */
    public final ThemeResources resourceCache2;
    public final Context context2;


    // A variant theme only uses its own resources and skips the configured key effects.
    public final boolean hasVariantSuffix() {
        return !TextUtils.isEmpty(this.resourceCache2.variantSuffix);
    }

    @Override
    @Nullable
    public final ParallaxImage getParallaxImage() {
        // Stays null unless hasTexture is true and the parallax config has both a non-empty
        // background color and a layer list.
        ParallaxImage img = null;

        if (hasTexture()) {
            KeyboardConfig.ParallaxConfig parallaxConfig = themeConfig.parallaxConfig;
            String backgroundColor = parallaxConfig == null ? null : parallaxConfig.backgroundColor;
            List<KeyboardConfig.LayerConfig> layerConfigs = parallaxConfig == null ? null : parallaxConfig.layers;
            if (!TextUtils.isEmpty(backgroundColor) && layerConfigs != null) {
                ArrayList<Layer> layers = new ArrayList<Layer>();

                for (KeyboardConfig.LayerConfig config : layerConfigs) {
                    // Any layer or mask bitmap that fails to load aborts the whole image with null
                    // rather than returning a partial layer set.
                    Bitmap image = resourceCache2.getBitmap(config.image);
                    if (image == null) {
                        return null;
                    }
                    KeyboardConfig.Position offset = config.position;
                    KeyboardConfig.MaskConfig maskConfig = config.mask;
                    if (maskConfig == null) {
                        // Layers without a mask config get a null mask; the layer's position
                        // becomes its Power offset.
                        layers.add(new Layer(config.index, image, new Power(offset.x, offset.y), null));
                    } else {
                        Bitmap maskBitmap = resourceCache2.getBitmap(maskConfig.image);
                        if (maskBitmap == null) {
                            return null;
                        }
                        KeyboardConfig.Position maskOffset = maskConfig.position;
                        Mask mask = new Mask(maskBitmap, new Power(maskOffset.x, maskOffset.y));
                        layers.add(new Layer(config.index, image, new Power(offset.x, offset.y), mask));
                    }
                }
                // The image size comes from the first configured layer, so a 1080x720 first bitmap
                // gives Resolution(1080, 720) whatever the sizes of the other layers.
                Bitmap image = layers.get(0).getBitmap();
                Resolution resolution = new Resolution(image.getWidth(), image.getHeight());
                img = new ParallaxImage(resolution, backgroundColor, layers);
            }
        }

        return img;
    }

    @Override
    public final float getBorderWidth(EmojiItem EmojiItem) {
        // Returns pivotX of the transform mapped to this key in maskMap, and 0.5 when the map or
        // the entry is missing; the getters below use the same lookup with other Transform fields
        // and their own defaults.
        if (themeConfig.maskMap != null) {
            KeyboardConfig.Transform transform = (KeyboardConfig.Transform) themeConfig.maskMap.get(EmojiItem);
            if (transform != null) {
                return transform.pivotX;
            }
        }
        return 0.5F;
    }

    @Override
    public final float getBorderAlpha(EmojiItem EmojiItem) {
        if (themeConfig.maskMap != null) {
            KeyboardConfig.Transform transform = (KeyboardConfig.Transform) themeConfig.maskMap.get(EmojiItem);
            if (transform != null) {
                return transform.pivotY;
            }
        }
        return 0.5F;
    }

    @Override
    public final float getShadowRadius(EmojiItem EmojiItem) {
        // Reads the transform's rotation; keys without an entry get 0.
        if (themeConfig.maskMap != null) {
            KeyboardConfig.Transform transform = (KeyboardConfig.Transform) themeConfig.maskMap.get(EmojiItem);
            if (transform != null) {
                return transform.rotation;
            }
        }
        return 0F;
    }

    @Override
    public final float getPressedScale(EmojiItem EmojiItem) {
        // Reads scaleX; an absent transform yields 1.0 so the value is neutral when used as a
        // factor.
        if (themeConfig.maskMap != null) {
            KeyboardConfig.Transform transform = (KeyboardConfig.Transform) themeConfig.maskMap.get(EmojiItem);
            if (transform != null) {
                return transform.scaleX;
            }
        }
        return 1.0F;
    }

    @Override
    public final float getPressedAlpha(EmojiItem EmojiItem) {
        if (themeConfig.maskMap != null) {
            KeyboardConfig.Transform transform = (KeyboardConfig.Transform) themeConfig.maskMap.get(EmojiItem);
            if (transform != null) {
                return transform.scaleY;
            }
        }
        return 1.0F;
    }

    @Override
    public final float getOffsetX(EmojiItem EmojiItem) {
        // Reads translateX; missing entries give no offset.
        if (themeConfig.maskMap != null) {
            KeyboardConfig.Transform transform = (KeyboardConfig.Transform) themeConfig.maskMap.get(EmojiItem);
            if (transform != null) {
                return transform.translateX;
            }
        }
        return 0.0F;
    }

    @Override
    public final float getOffsetY(EmojiItem EmojiItem) {
        if (themeConfig.maskMap != null) {
            KeyboardConfig.Transform transform = (KeyboardConfig.Transform) themeConfig.maskMap.get(EmojiItem);
            if (transform != null) {
                return transform.translateY;
            }
        }
        return 0.0F;
    }

    @Override
    public final boolean isAnimated() {
        // Reports the config's hasKeySound flag, with no variant check.
        return themeConfig.hasKeySound;
    }

    @Override
    public final int getThemeType() {
        // The same constant for every instance of this class.
        return 2;
    }

    @Override
    public final boolean isLightTheme() {
        if (hasVariantSuffix()) {
            return false;
        }
        // True only when a gravity config exists and its aboveButtons flag is set.
        KeyboardConfig.GravityConfig gravityConfig = themeConfig.gravityConfig;
        if (gravityConfig != null) {
            return gravityConfig.aboveButtons;
        }
        return false;
    }

    @Override
    public final boolean isDarkTheme() {
        // Reads fullScreen without consulting hasVariantSuffix; false when no gravity config is
        // present.
        KeyboardConfig.GravityConfig gravityConfig = this.themeConfig.gravityConfig;
        if (gravityConfig == null) {
            return false;
        }
        return gravityConfig.fullScreen;
    }

    @Override
    public final boolean isKeyVisible(EmojiItem EmojiItem) {
        if (hasVariantSuffix()) {
            return false;
        }
        // True only when isAllowedKey rejects the key and the config's hideHint flag is set.
        return !themeConfig.isAllowedKey(EmojiItem) && themeConfig.hideHint;
    }

    @Override
    public final boolean hasShadow() {
        if (hasVariantSuffix()) {
            return false;
        }
        KeyboardConfig.GravityConfig gravityConfig = themeConfig.gravityConfig;
        // True when the gravity config holds at least one icon.
        if (gravityConfig != null && gravityConfig.icons.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasGradient() {
        if (hasVariantSuffix()) {
            return false;
        }
        return themeConfig.isLedEnabled();
    }

    @Override
    public final boolean hasTexture() {
        if (hasVariantSuffix()) {
            return false;
        }
        // getParallaxImage builds nothing unless this returns true, so isParallaxValid gates
        // parallax rendering.
        return themeConfig.isParallaxValid();
    }

    @Override
    public final boolean hasAnimation() {
        if (hasVariantSuffix()) {
            return false;
        }
        KeyboardConfig.TransparentConfig transparentConfig = themeConfig.transparentConfig;
        if (transparentConfig != null) {
            // Reads the transparent config's cameraEnabled flag; false without that config.
            return transparentConfig.cameraEnabled;
        }
        return false;
    }

    @Override
    public final boolean isWallpaperBackground() {
        if (hasVariantSuffix()) {
            return false;
        }
        // This flag and the three after it each read one penetrate field of the LED config:
        // penetrateBg here, then penetrateHint, penetrateIcon and penetrateLabel.
        KeyboardConfig.LedConfig ledConfig = themeConfig.ledConfig;
        if (ledConfig != null) {
            return ledConfig.penetrateBg;
        }
        return false;
    }

    @Override
    public final boolean hasSoundEffect() {
        if (hasVariantSuffix()) {
            return false;
        }
        KeyboardConfig.LedConfig ledConfig = themeConfig.ledConfig;
        if (ledConfig != null) {
            return ledConfig.penetrateHint;
        }
        return false;
    }

    @Override
    public final boolean hasVibration() {
        if (hasVariantSuffix()) {
            return false;
        }
        KeyboardConfig.LedConfig ledConfig = themeConfig.ledConfig;
        if (ledConfig != null) {
            return ledConfig.penetrateIcon;
        }
        return false;
    }

    @Override
    public final boolean hasPreview() {
        if (hasVariantSuffix()) {
            return false;
        }
        KeyboardConfig.LedConfig ledConfig = themeConfig.ledConfig;
        if (ledConfig != null) {
            return ledConfig.penetrateLabel;
        }
        return false;
    }

    @Override
    public final void onApplied() {
        // Empties the sound-name-to-id map, so the next playKeySound call loads each sound again
        // instead of returning a cached id.
        themeConfig.tagMap.clear();
    }

    public ThemeDrawableProvider(Context context, String str, String str2) {
        super(context);
        long j;

        this.themeId = str;
        this.themeName = str2;

        this.context2 = context;
        this.packageName = context.getPackageName();

        try {
            // Install times under 1000 are raised to 1000, e.g. 500 becomes 1000; only a lookup
            // failure leaves 0.
            j = this.context.getPackageManager().getPackageInfo(this.packageName, 0).firstInstallTime;
            if (j < 1000) j = 1000;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            j = 0;
        }
        this.firstInstallTime = j;

        // Must run after themeId is assigned, since the resource cache is keyed by it.
        this.resourceCache2 = new ThemeResources(this.context2, this.themeId);

        this.keyDrawables = new HashMap<Integer, Object>();
        this.suggestionDrawables = new HashMap<String, Drawable>();
        this.themeConfig = new KeyboardConfig(this.context2);
    }

    @Override
    public final int compareTo(@NonNull Object o) {
        if (this == o) {
            return 0;
        }
        // Orders by descending install time and never returns 0 for two distinct objects, even
        // with equal times: 2000 against 1000 gives -1, so the 2000 one sorts first. The argument
        // must be a ThemeDrawableProvider.
        return this.firstInstallTime > ((ThemeDrawableProvider) o).firstInstallTime ? -1 : 1;
    }

    @Override
    public final Uri getThemeUri() {
        // Null unless the attribute map lists keyboardBackgroundVideo; then the raw resource named
        // by that mapping is resolved to a Uri.
        if (!ThemeAttrMap.containsAttr("keyboardBackgroundVideo")) {
            return null;
        }
        return this.resourceCache2.getRawUri(ThemeAttrMap.getResourceName("keyboardBackgroundVideo"));
    }

    @Override
    public final int getIntValue(String str, int i) {
        // Unlisted attributes come from the palette with default 0, ignoring the caller's default
        // i.
        if (!ThemeAttrMap.containsAttr(str)) {
            return palette.getIntValue(str, 0);
        }

        int i2 = i;
        // Listed attributes read the mapped color with i as fallback; this value is only returned
        // by the final line.
        int i3 = this.resourceCache2.getColor(ThemeAttrMap.getResourceName(str), i2);
        // For emojiBaseContainerColor the fallback is the default color of the emojiTabLabelColor
        // state list, taken from the theme when present and from the palette otherwise.
        if (str.equals("emojiBaseContainerColor")) {
            ColorStateList colorStateList = this.resourceCache2.getColorStateList(ThemeAttrMap.getResourceName("emojiTabLabelColor"));
            if (colorStateList == null) {
                colorStateList = palette.getColorStateList("emojiTabLabelColor");
            }
            return this.resourceCache2.getColor(ThemeAttrMap.getResourceName(str), colorStateList.getDefaultColor());
        }
        // gestureTrailColor always comes from the palette, even when the theme lists it.
        if (str.equals("gestureTrailColor")) {
            return palette.getIntValue(str, 0);
        }
        return i3;
    }

    @Override
    public final ColorStateList getColorStateList(String str) {
        if (!ThemeAttrMap.containsAttr(str)) {
            ColorStateList colorStateList = palette.getColorStateList(str);
            return colorStateList;
        }

        // Listed attributes are read only from theme resources, with no palette fallback, so this
        // can return null.
        return this.resourceCache2.getColorStateList(ThemeAttrMap.getResourceName(str));
    }


    @Override
    public final Drawable getDrawableByName(String str) {
        if (!ThemeAttrMap.containsAttr(str)) {
            return palette.getDrawableByName(str);
        }
        switch (str) {
            case "keyPreviewBG": {
                ThemeResources themeResources = this.resourceCache2;
                StateListDrawable previewDrawable = null;
                // The preview state list is built once and stored on the ThemeResources object;
                // with no context there the result is null.
                if (themeResources.context != null) {
                    previewDrawable = themeResources.stateDrawable;
                    if (previewDrawable == null) {
                        themeResources.stateDrawable = new StateListDrawable();
                        Drawable leftBg = themeResources.getDrawable("keyboard_key_feedback_left_background");
                        Drawable leftMoreBg = themeResources.getDrawable("keyboard_key_feedback_left_more_background");
                        Drawable rightBg = themeResources.getDrawable("keyboard_key_feedback_right_background");
                        Drawable rightMoreBg = themeResources.getDrawable("keyboard_key_feedback_right_more_background");
                        // Edge states are added only when both drawables for that edge exist.
                        // StateListDrawable uses the first matching state set, so edge plus
                        // morekeys is added before the edge alone, and the empty set goes last as
                        // the catch-all.
                        if (leftBg != null && leftMoreBg != null) {
                            themeResources.stateDrawable.addState(new int[]{R.attr.state_left_edge, R.attr.state_has_morekeys},
                                    themeResources.getDrawable("keyboard_key_feedback_left_more_background"));
                            themeResources.stateDrawable.addState(new int[]{R.attr.state_left_edge},
                                    themeResources.getDrawable("keyboard_key_feedback_left_background"));
                        }
                        if (rightMoreBg != null && rightBg != null) {
                            themeResources.stateDrawable.addState(new int[]{R.attr.state_right_edge, R.attr.state_has_morekeys},
                                    themeResources.getDrawable("keyboard_key_feedback_right_more_background"));
                            themeResources.stateDrawable.addState(new int[]{R.attr.state_right_edge},
                                    themeResources.getDrawable("keyboard_key_feedback_right_background"));
                        }
                        themeResources.stateDrawable.addState(new int[]{R.attr.state_has_morekeys},
                                themeResources.getDrawable("keyboard_key_feedback_more_background"));
                        themeResources.stateDrawable.addState(new int[0],
                                themeResources.getDrawable("keyboard_key_feedback_background"));
                        previewDrawable = themeResources.stateDrawable;
                    }
                }
                return previewDrawable;
            }
            case "suggestionMenuButton":
            case "suggestionMenuTheme":
            case "suggestionVoiceButton":
            case "suggestionStickerButton":
            case "suggestionMainMenuBack":
                boolean b = true;
                // The four resources are loaded only while the cache is empty, and only stored
                // when all four exist; suggestionMainMenuBack reuses the suggestionMenuButton
                // drawable. If any is missing, every one of these names returns null.
                if (this.suggestionDrawables.size() <= 0) {
                    Drawable bg = this.resourceCache2.getDrawable(ThemeAttrMap.getResourceName("suggestionMenuButton"));
                    Drawable menuBg = this.resourceCache2.getDrawable(ThemeAttrMap.getResourceName("suggestionMenuTheme"));
                    Drawable voiceBg = this.resourceCache2.getDrawable(ThemeAttrMap.getResourceName("suggestionVoiceButton"));
                    Drawable stickerBg = this.resourceCache2.getDrawable(ThemeAttrMap.getResourceName("suggestionStickerButton"));
                    Drawable backBg = bg;
                    if (bg == null || menuBg == null || voiceBg == null || stickerBg == null) {
                        b = false;
                    } else {
                        this.suggestionDrawables.put("suggestionMenuButton", bg);
                        this.suggestionDrawables.put("suggestionMenuTheme", menuBg);
                        this.suggestionDrawables.put("suggestionVoiceButton", voiceBg);
                        this.suggestionDrawables.put("suggestionStickerButton", stickerBg);
                        this.suggestionDrawables.put("suggestionMainMenuBack", backBg);
                    }
                }
                if (b) {
                    return this.suggestionDrawables.get(str);
                } else {
                    return null;
                }
            case "suggestionMenuHide":
                // No palette fallback for this name, so a theme without the resource yields null.
                return this.resourceCache2.getDrawable(ThemeAttrMap.getResourceName(str));
            default:
                // Other listed names use the theme drawable when it exists and the palette's
                // otherwise.
                Drawable d = this.resourceCache2.getDrawable(ThemeAttrMap.getResourceName(str));
                return d == null ? palette.getDrawableByName(str) : d;
        }
    }

    @Override
    public final Drawable getDrawableById(int i) {
        // Variant themes load the icon by name for indices inside the drawables array, with no
        // caching and no palette fallback.
        if (hasVariantSuffix()) {
            ThemeResources themeResources = this.resourceCache2;
            return i >= 0 && i < themeResources.drawables.length
                    ? themeResources.getDrawable(ThemeResources.ICON_NAMES[i]) : null;
        }

        // Cached entries win, so indices stored below are built only once per instance.
        Drawable drawable = (Drawable) this.keyDrawables.get(i);
        if (drawable != null) {
            return drawable;
        }
        ThemeResources themeResources = this.resourceCache2;
        Drawable drawable2 = null;
        if (i >= 0 && i < themeResources.drawables.length) {
            drawable2 = themeResources.drawables[i];
        }
        // Index 6 always reloads sym_keyboard_search in place of the array entry, and is cached
        // only when found; a miss falls through to the palette.
        if (i == 6) {
            drawable2 = this.resourceCache2.getDrawable("sym_keyboard_search");
            if (drawable2 != null) {
                this.keyDrawables.put(Integer.valueOf(i), drawable2);
            }
        } else if (drawable2 == null && i == 22) {
            ColorStateList keyTextColor = getColorStateList("keyTextColor");
            int colorForState = keyTextColor != null ? keyTextColor.getColorForState(EmojiItem.STATE_NORMAL, -1) : -1;
            Bitmap tintMenuIcon = AppConstants.tintBitmap(this.context.getResources(), R.drawable.ic_keyboard_mic, colorForState);
            Drawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), tintMenuIcon);
            this.keyDrawables.put(Integer.valueOf(i), bitmapDrawable);
            drawable2 = bitmapDrawable;
        } else if (drawable2 == null && (i == 18 || i == 19 || i == 20 || i == 21)) {
            int intValue = ThemeManager.Holder.INSTANCE.getIntValue("keyTextColor", 0);
            int i2 = R.drawable.ic_selector_top;
            if (i == 20) {
                i2 = R.drawable.ic_selector_left;
            } else if (i == 21) {
                i2 = R.drawable.ic_selector_right;
            } else if (i == 19) {
                i2 = R.drawable.ic_selector_down;
            }
            Drawable tintDrawable = AppConstants.tintDrawable(ContextCompat.getDrawable(this.context, i2), intValue);
            this.keyDrawables.put(Integer.valueOf(i), tintDrawable);
            return tintDrawable;
        }
        return drawable2 == null ? palette.getDrawableById(i) : drawable2;
    }

    @Override
    public final Drawable getDrawableOrDefault(String str) {
        if (this.hasVariantSuffix()) return null;
        return this.themeConfig.loadDrawable(str, this);
    }

    @Override
    public final Drawable getDrawableOf(String str) {
        return this.resourceCache2.getDrawable(str);
    }

    @Override
    public final Drawable getKeyDrawable(EmojiItem EmojiItem) {
        if (hasVariantSuffix()) {
            return null;
        }
        Drawable drawable = null;
        // Only keys that isAllowedKey rejects and that aren't function keys can get a theme image;
        // others return null.
        if (!this.themeConfig.isAllowedKey(EmojiItem) && !Theme2.isFunctionKey(EmojiItem.code)) {
            String label;
            String imageName;
            // With colorFontSet, a single-character label selects a per-letter image, and ñ is
            // named n_with_tilde instead of the literal character.
            if (this.themeConfig.colorFontSet && !TextUtils.isEmpty(label = EmojiItem.label) && label.length() == 1) {
                if (!this.themeConfig.colorFonts.isEmpty()) {
                    Locale locale = AppLocale.instance.locale;
                    // A non-empty colorFonts list limits letter images to its languages; an
                    // unlisted locale returns null at once, without trying key definitions, while
                    // a null locale passes.
                    if (locale != null && !this.themeConfig.colorFonts.contains(locale.getLanguage())) {
                        return drawable;
                    }
                }
                imageName = android.support.v4.media.session.a_2.c("letter_img_",
                        label.toLowerCase().charAt(0) == '\u00f1' ? "n_with_tilde" : label.toLowerCase());
            } else {
                imageName = null;
            }
            if (TextUtils.isEmpty(imageName)) {
                Map<String, KeyboardConfig.KeyDefinition> keyDefinitionMap = this.themeConfig.selectKeyMapFor(EmojiItem);
                if (keyDefinitionMap != null) {
                    String keyName;
                    // Code -3 keys whose label is neither "?123" nor "ABC" are looked up under
                    // "func"; all other keys use the config's key name.
                    if (EmojiItem.code == -3 && !"?123".equals(EmojiItem.label) && !"ABC".equals(EmojiItem.label)) {
                        keyName = "func";
                    } else {
                        keyName = this.themeConfig.keyNameOf(EmojiItem);
                    }
                    if ("mark".equals(keyName)) {
                        return drawable;
                    }
                    KeyboardConfig.KeyDefinition keyDefinition = this.themeConfig.findKeyDef(keyDefinitionMap, keyName, "Label");
                    if (keyDefinition != null) {
                        String labelImage = keyDefinition.label;
                        // A null label or "do_not_follow_default" leaves imageName empty, so the
                        // method returns null.
                        if (labelImage != null && !"do_not_follow_default".equals(labelImage)) {
                            imageName = keyDefinition.label;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(imageName)) {
                // Pressed keys try a pressed image first, with a trailing _normal replaced:
                // "key_a_normal" and "key_a" both become "key_a_pressed". If that is missing, the
                // plain name is loaded.
                if (EmojiItem.pressed) {
                    drawable = this.resourceCache2.getDrawable((imageName.endsWith("_normal")
                            ? imageName.substring(0, imageName.lastIndexOf("_normal")) : imageName) + "_pressed");
                    if (drawable != null) {
                        return drawable;
                    }
                }
                drawable = this.resourceCache2.getDrawable(imageName);
            }
        }
        return drawable;
    }

    @Override
    public final Drawable getPopupDrawable(KeyboardLayout.KeyInfo keyInfo) {
        // Mirrors getKeyDrawable for layout key info, but skips both the variant check and
        // isAllowedKey, and maps keys through selectKeyMap and mapKeyName.
        Drawable drawable = null;
        if (!Theme2.isFunctionKey(keyInfo.code)) {
            String label;
            String imageName;
            if (this.themeConfig.colorFontSet && !TextUtils.isEmpty(label = keyInfo.getLabel()) && label.length() == 1) {
                if (!this.themeConfig.colorFonts.isEmpty()) {
                    Locale locale = AppLocale.instance.locale;
                    if (locale != null && !this.themeConfig.colorFonts.contains(locale.getLanguage())) {
                        return drawable;
                    }
                }
                imageName = android.support.v4.media.session.a_2.c("letter_img_",
                        label.toLowerCase().charAt(0) == '\u00f1' ? "n_with_tilde" : label.toLowerCase());
            } else {
                imageName = null;
            }
            if (TextUtils.isEmpty(imageName)) {
                Map<String, KeyboardConfig.KeyDefinition> keyDefinitionMap = this.themeConfig.selectKeyMap(keyInfo);
                if (keyDefinitionMap != null) {
                    String keyName;
                    if (keyInfo.code == -3 && !"?123".equals(keyInfo.getLabel()) && !"ABC".equals(keyInfo.getLabel())) {
                        keyName = "func";
                    } else {
                        keyName = this.themeConfig.mapKeyName(keyInfo);
                    }
                    if ("mark".equals(keyName)) {
                        return drawable;
                    }
                    KeyboardConfig.KeyDefinition keyDefinition = this.themeConfig.findKeyDef(keyDefinitionMap, keyName, "Label");
                    if (keyDefinition != null) {
                        String labelImage = keyDefinition.label;
                        if (labelImage != null && !"do_not_follow_default".equals(labelImage)) {
                            imageName = keyDefinition.label;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(imageName)) {
                if (keyInfo.pressed) {
                    drawable = this.resourceCache2.getDrawable((imageName.endsWith("_normal")
                            ? imageName.substring(0, imageName.lastIndexOf("_normal")) : imageName) + "_pressed");
                    if (drawable != null) {
                        return drawable;
                    }
                }
                drawable = this.resourceCache2.getDrawable(imageName);
            }
        }
        return drawable;
    }

    @Override
    public final Drawable wrapKeyDrawable(EmojiItem EmojiItem, Drawable drawable) {
        // Variant themes keep the incoming drawable unchanged.
        if (this.hasVariantSuffix()) {
            return drawable;
        }
        if (!this.themeConfig.isAllowedKey(EmojiItem)) {
            Map<String, KeyboardConfig.KeyDefinition> keyDefinitionMap = this.themeConfig.selectKeyMapFor(EmojiItem);
            if (keyDefinitionMap != null) {
                KeyboardConfig.KeyDefinition keyDefinition = this.themeConfig.findKeyDef(keyDefinitionMap, this.themeConfig.keyNameOf(EmojiItem), "Background");
                if (keyDefinition != null) {
                    String background = keyDefinition.background;
                    // A null background or "do_not_follow_default" keeps the incoming drawable;
                    // "none" removes it by returning null.
                    if (background != null && !"do_not_follow_default".equals(background)) {
                        if ("none".equals(keyDefinition.background)) {
                            drawable = null;
                        } else {
                            String name;
                            // Pressed keys look up a pressed name built from the background with
                            // any trailing _normal removed.
                            if (EmojiItem.pressed) {
                                String baseName;
                                if (keyDefinition.background.endsWith("_normal")) {
                                    String normalName = keyDefinition.background;
                                    baseName = normalName.substring(0, normalName.lastIndexOf("_normal"));
                                } else {
                                    baseName = keyDefinition.background;
                                }
                                name = g.c(baseName, "_", "pressed");
                            } else {
                                name = keyDefinition.background;
                            }
                            // The cache in the config is shared by both wrap methods; only
                            // successful loads are stored, so a missing resource is retried on
                            // each call and the incoming drawable is kept.
                            if (this.themeConfig.drawableCache.containsKey(name)) {
                                drawable = (Drawable) this.themeConfig.drawableCache.get(name);
                            } else {
                                Drawable loaded = this.resourceCache2.getDrawable(name);
                                if (loaded != null) {
                                    this.themeConfig.drawableCache.put(name, loaded);
                                    drawable = loaded;
                                }
                            }
                        }
                    }
                }
            }
        }
        return drawable;
    }

    @Override
    public final Drawable wrapBackground(KeyboardLayout.KeyInfo keyInfo, Drawable drawable) {
        // Same background rules as wrapKeyDrawable for layout key info, without the variant or
        // isAllowedKey checks.
        Map<String, KeyboardConfig.KeyDefinition> keyDefinitionMap = this.themeConfig.selectKeyMap(keyInfo);
        if (keyDefinitionMap != null) {
            KeyboardConfig.KeyDefinition keyDefinition = this.themeConfig.findKeyDef(keyDefinitionMap, this.themeConfig.mapKeyName(keyInfo), "Background");
            if (keyDefinition != null) {
                String background = keyDefinition.background;
                if (background != null && !"do_not_follow_default".equals(background)) {
                    if ("none".equals(keyDefinition.background)) {
                        drawable = null;
                    } else {
                        String name;
                        if (keyInfo.pressed) {
                            String baseName;
                            if (keyDefinition.background.endsWith("_normal")) {
                                String normalName = keyDefinition.background;
                                baseName = normalName.substring(0, normalName.lastIndexOf("_normal"));
                            } else {
                                baseName = keyDefinition.background;
                            }
                            name = g.c(baseName, "_", "pressed");
                        } else {
                            name = keyDefinition.background;
                        }
                        if (this.themeConfig.drawableCache.containsKey(name)) {
                            drawable = (Drawable) this.themeConfig.drawableCache.get(name);
                        } else {
                            Drawable loaded = this.resourceCache2.getDrawable(name);
                            if (loaded != null) {
                                this.themeConfig.drawableCache.put(name, loaded);
                                drawable = loaded;
                            }
                        }
                    }
                }
            }
        }
        return drawable;
    }

    @Override
    public final int playKeySound(EmojiItem EmojiItem, SoundPool soundPool) {
        // Returns -1 for a "none" sound, a SoundPool id for a cached or newly loaded sound, and 0
        // when the theme defines no usable sound for the key.
        if (!this.themeConfig.isAllowedKey(EmojiItem)) {
            Map<String, KeyboardConfig.KeyDefinition> keyDefinitionMap = this.themeConfig.selectKeyMapFor(EmojiItem);
            if (soundPool != null && keyDefinitionMap != null) {
                KeyboardConfig.KeyDefinition keyDefinition = this.themeConfig.findKeyDef(keyDefinitionMap, this.themeConfig.keyNameOf(EmojiItem), "Sound");
                if (keyDefinition != null) {
                    String sound = keyDefinition.sound;
                    if (sound != null && !"do_not_follow_default".equals(sound)) {
                        if ("none".equals(keyDefinition.sound)) {
                            return -1;
                        }
                        // Ids are cached per sound name until onApplied clears the map, so each
                        // sound is loaded into the pool once.
                        if (this.themeConfig.tagMap.containsKey(keyDefinition.sound)) {
                            return (Integer) this.themeConfig.tagMap.get(keyDefinition.sound);
                        }
                        // A missing raw resource gives an id of 0 or less and falls through to the
                        // 0 result.
                        int resId = this.resourceCache2.getResourceId("raw", keyDefinition.sound);
                        if (resId > 0) {
                            try {
                                int soundId = soundPool.load(this.context2, resId, 1);
                                this.themeConfig.tagMap.put(keyDefinition.sound, soundId);
                                return soundId;
                            } catch (Exception e) {
                                // A sound that fails to load falls back to the default one.
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public final String getName() {
        // The theme's name is its app_name string, read through the resource cache.
        return this.resourceCache2.getString(context2, "app_name");
    }

    @Override
    @SuppressLint("WrongConstant")
    public final KeyboardProfile getPalette() {
        return ThemeManager.Holder.INSTANCE.getWindTheme();
    }

    @Override
    public final String getKey() {
        // Plain concatenation with no separator, e.g. "pkg" and "t1" give "pkgt1".
        return this.packageName + this.themeId;
    }

    @Override
    public final void release() {
        // Only the palette is released; the drawable and sound caches held here are kept.
        palette.release();
    }

    @Override
    public final Drawable createBackground() {
        try {
            // Any failure while resolving or loading the preview resource yields null.
            return this.context2.getResources().getDrawable(this.resourceCache2.getPreviewId(this.context2));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final int getKeyOpacity(EmojiItem EmojiItem) {
        if (themeConfig.maskMap != null) {
            KeyboardConfig.Transform transform = (KeyboardConfig.Transform) themeConfig.maskMap.get(EmojiItem);
            if (transform != null) {
                // Defaults to 255 when no transform applies.
                return transform.alpha;
            }
        }
        return 255;
    }

    @Override
    public final Set<EmojiItem> getKeys() {
        // Reads layerMap despite the local name, and returns that map's live key set; null without
        // a map.
        HashMap<EmojiItem, ?> maskMap = this.themeConfig.layerMap;
        if (maskMap != null) {
            return maskMap.keySet();
        }
        return null;
    }

    @Override
    public final List<KeyboardConfig.GravityIcon> getThemeItems() {
        // Variant themes and configs without gravity settings get a new empty list; otherwise the
        // config's own icon list is returned.
        if (hasVariantSuffix()) {
            return new ArrayList();
        }
        KeyboardConfig.GravityConfig gravityConfig = themeConfig.gravityConfig;
        if (gravityConfig == null) {
            return new ArrayList();
        }
        return gravityConfig.icons;
    }

    @Override
    public final int getIntKey(String str) {
        // Same as getIntValue with default 0.
        return getIntValue(str, 0);
    }

    @Override
    public final int getStyle() {
        ThemeResources themeResources = this.resourceCache2;

        int i = 0;
        try {
            Resources resources = themeResources.context.getResources();
            // Reads the isFlatLayout integer, with the resources' suffix appended, from the theme
            // context's package; a value of 1 maps to 2, and anything else, a missing resource or
            // an error maps to 1.
            int identifier = resources.getIdentifier(themeResources.context.getPackageName() + ":integer/isFlatLayout" + themeResources.getSuffix(), null, null);
            if (identifier != 0) {
                i = resources.getInteger(identifier);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return i == 1 ? 2 : 1;
    }
}
