/*
 * Base for keyboard themes. Each constructor runs init, which records the subclass's theme type
 * and the app context and creates empty caches. loadCache then copies key, name, palette and style
 * from the subclass into fields, and equals and hashCode read those fields. The background
 * drawable is built lazily and reused. Most feature queries return false, null, zero or their
 * input, so subclasses override only what they support.
 */
package app.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import app.startup2.AppContextHolder;
import app.keyboard.KeyboardConfig;
import builtin.KeyboardProfile;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.parallax.image.feature.parallax.model.ParallaxImage;
import com.bralerix.model.CustomTheme2;
import com.bralerix.plugin.keyboard.KeyboardLayout;
import sticker.EmojiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class Theme2 implements ThemeResources {
    public int themeType;

    public Context context;
    public ArrayMap<String, Object> resourceCache;
    public SparseArray<Drawable> drawableCache;
    public String key, name;
    public KeyboardProfile palette;
    public int styleType;
    public Drawable background;

    /**
     * Calls the abstract getThemeType from the constructor, so it runs before any subclass field
     * initialisers; an override must not depend on them.
     */
    private void init() {
        themeType = getThemeType();
        context = AppContextHolder.getInstance().getContext();
        resourceCache = new ArrayMap<>();
        drawableCache = new SparseArray<>();
    }

    /**
     * Built on the first call and cached; if createBackground returns null, every call tries
     * again.
     */
    public final Drawable getBackground() {
        if (background == null) {
            background = createBackground();
        }
        return background;
    }

    /**
     * Must run before equals or hashCode, because until then key is null and both throw
     * NullPointerException.
     */
    public final void loadCache() {
        key = getKey();
        name = getName();
        palette = getPalette();
        styleType = getStyle();

    }

    /**
     * Themes are equal when type, style and key all match; the same key with style 1 and with
     * style 2 gives two different themes.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Theme2)) {
            return false;
        }
        Theme2 other = (Theme2) obj;
        if (this.themeType != other.themeType) {
            return false;
        }
        if (this.styleType != other.styleType) {
            return false;
        }
        return this.key.equals(other.key);
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields with the 31-multiplier pattern, so equal themes hash
        // alike. For example, type 7 and style 1 give (7*31+1)*31 = 6758, plus the key's hash.
        int result = themeType;
        result = 31 * result + styleType;
        result = 31 * result + key.hashCode();
        return result;
    }

    /**
     * Every constructor only runs init; none of the arguments is stored.
     */
    public Theme2(int themeVariant) {
        init();
    }

    public Theme2(Context context) {
        init();
    }

    public Theme2(CustomTheme2 customTheme) {
        init();
    }

    public Theme2() {
        init();
    }

    public abstract int getStyle();

    public abstract int getThemeType();

    public abstract KeyboardProfile getPalette();

    public abstract String getName();

    public abstract String getKey();

    public abstract Drawable createBackground();

    public abstract void release();

    public boolean isLightTheme() {
        return false;
    }

    public boolean isDarkTheme() {
        return false;
    }

    public int getKeyOpacity(EmojiItem keyInfo) {
        // 255 is full alpha, so keys are opaque by default.
        return 255;
    }

    public boolean isKeyVisible(EmojiItem keyInfo) {
        return false;
    }

    public boolean hasShadow() {
        return false;
    }

    public Set<EmojiItem> getKeys() {
        return null;
    }

    public Drawable getDrawableOf(String name) {
        return null;
    }

    public Drawable getDrawableOrDefault(String name) {
        // Falls back to getDrawableOf, so a subclass that overrides only that method gets the same
        // result here.
        return getDrawableOf(name);
    }

    public boolean hasGradient() {
        return false;
    }

    public boolean hasTexture() {
        return false;
    }

    public boolean hasAnimation() {
        return false;
    }

    public boolean isWallpaperBackground() {
        return false;
    }

    public boolean hasSoundEffect() {
        return false;
    }

    public boolean hasVibration() {
        return false;
    }

    public boolean hasPreview() {
        return false;
    }

    public List<KeyboardConfig.GravityIcon> getThemeItems() {
        // A new empty list on each call, so callers may add to it.
        return new ArrayList<>();
    }

    public boolean isAnimated() {
        return false;
    }

    public void onApplied() {

    }

    public int playKeySound(EmojiItem keyInfo, SoundPool soundPool) {
        return 0;
    }

    public Drawable wrapBackground(KeyboardLayout.KeyInfo key, Drawable drawable) {
        return drawable;
    }

    public Drawable wrapKeyDrawable(EmojiItem key, Drawable drawable) {
        return drawable;
    }

    public Drawable getPopupDrawable(KeyboardLayout.KeyInfo popupKey) {
        return null;
    }

    public Drawable getKeyDrawable(EmojiItem key) {
        return null;
    }

    public float getBorderWidth(EmojiItem key) {
        return 0f;
    }

    public float getBorderAlpha(EmojiItem key) {
        return 0f;
    }

    public float getShadowRadius(EmojiItem key) {
        return 0f;
    }

    public float getPressedScale(EmojiItem key) {
        // Scale and alpha of 1 leave a pressed key at full size and fully opaque.
        return 1f;
    }

    public float getPressedAlpha(EmojiItem key) {
        return 1f;
    }

    public float getOffsetX(EmojiItem key) {
        return 0f;
    }

    public float getOffsetY(EmojiItem key) {
        return 0f;
    }

    @Nullable
    public ParallaxImage getParallaxImage() {
        return null;
    }

    public static boolean isNumberBoard(int id) {
        // True only for the four number and phone layout resources.
        return id == R.xml.kbd_number || id == R.xml.kbd_number_grid || id == R.xml.kbd_phone || id == R.xml.kbd_phone_symbols;
    }

    public static boolean isFunctionKey(int code) {
        // Function keys are exactly the codes -21 to -24.
        return code == -21 || code == -22 || code == -23 || code == -24;
    }

    public static boolean isSpecialKey(int code) {
        // Besides the negative key codes listed, 32 and 10 are the ASCII space and newline.
        return code == -1 || code == -5 || code == -3 || code == -11 || code == 32 || code == 10 || code == -12;
    }


}
