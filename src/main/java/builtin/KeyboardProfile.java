package builtin;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import apktheme.AssetResourceLoader;
import app.keyboard.ThemeAttrMap;
import app.keyboard.ThemeResources;
import app.theme.Theme2;

/**
 * A built-in keyboard theme: a keyboard theme style of this app. A value is read from the style's
 * attribute of that name, else from this app's resource the attribute maps to (see
 * {@link ThemeAttrMap}); the other theme kinds fall back to it as their palette.
 */
public final class KeyboardProfile extends Theme2 {
    public final int styleId;
    public AssetResourceLoader assetLoader;

    public KeyboardProfile(int styleId) {
        super(styleId);
        this.styleId = styleId;
    }

    /** Makes this layout the one the keyboard draws: its values are read again from its style. */
    public final void applyLayout() {
        release();
    }

    /** Used as the palette of another theme: its values are read again from its style. */
    public final void activate() {
        release();
    }

    @Override
    public final int getStyle() {
        return 1;
    }

    @Override
    public final int getThemeType() {
        return 1;
    }

    @Override
    public final KeyboardProfile getPalette() {
        return this;
    }

    @Override
    public final String getName() {
        return ThemePackAdapter.getName(styleId);
    }

    @Override
    public final String getKey() {
        return getName();
    }

    @Override
    public final Drawable createBackground() {
        return getDrawableByName("keyboardBackground");
    }

    @Override
    public final void release() {
        resourceCache.clear();
        drawableCache.clear();
        background = null;
    }

    @Override
    public final Uri getThemeUri() {
        return null;
    }

    private TypedArray styled(String attrName) {
        int attr = context.getResources().getIdentifier(attrName, "attr", context.getPackageName());
        if (attr == 0) {
            return null;
        }
        TypedArray array = context.obtainStyledAttributes(styleId, new int[]{attr});
        if (!array.hasValue(0)) {
            array.recycle();
            return null;
        }
        return array;
    }

    private int appResource(String attrName, String type) {
        String name = ThemeAttrMap.getResourceName(attrName);
        return name == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private Drawable appDrawable(String name) {
        Drawable drawable = assetLoader != null ? assetLoader.loadDrawable(name) : null;
        if (drawable == null) {
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            drawable = id == 0 ? null : ContextCompat.getDrawable(context, id);
        }
        return drawable;
    }

    @Override
    public final int getIntValue(String resName, int defaultValue) {
        Object cached = resourceCache.get(resName);
        if (cached instanceof Integer) {
            return (Integer) cached;
        }
        int value = defaultValue;
        TypedArray array = styled(resName);
        if (array != null) {
            TypedValue typed = array.peekValue(0);
            if (typed.type >= TypedValue.TYPE_FIRST_INT && typed.type <= TypedValue.TYPE_LAST_INT) {
                value = typed.data;
            } else {
                try {
                    value = array.getColor(0, defaultValue);
                } catch (Resources.NotFoundException | UnsupportedOperationException e) {
                    value = array.getInt(0, defaultValue);
                }
            }
            array.recycle();
        } else {
            int id = appResource(resName, "color");
            if (id == 0) {
                return defaultValue;
            }
            value = ContextCompat.getColor(context, id);
        }
        resourceCache.put(resName, value);
        return value;
    }

    @Override
    public final int getIntKey(String key) {
        return getIntValue(key, 0);
    }

    @Override
    public final Drawable getDrawableByName(String resName) {
        Object cached = resourceCache.get(resName);
        if (cached instanceof Drawable) {
            return (Drawable) cached;
        }
        Drawable drawable = null;
        TypedArray array = styled(resName);
        if (array != null) {
            drawable = array.getDrawable(0);
            array.recycle();
        } else if (ThemeAttrMap.containsAttr(resName)) {
            drawable = appDrawable(ThemeAttrMap.getResourceName(resName));
        }
        if (drawable != null) {
            resourceCache.put(resName, drawable);
        }
        return drawable;
    }

    @Override
    public final Drawable getDrawableById(int id) {
        Drawable drawable = drawableCache.get(id);
        if (drawable == null && id >= 0 && id < ThemeResources.ICON_NAMES.length) {
            drawable = appDrawable(ThemeResources.ICON_NAMES[id]);
            if (drawable != null) {
                drawableCache.put(id, drawable);
            }
        }
        return drawable;
    }

    @Override
    public final ColorStateList getColorStateList(String resName) {
        TypedArray array = styled(resName);
        if (array != null) {
            ColorStateList colors = array.getColorStateList(0);
            array.recycle();
            return colors;
        }
        int id = appResource(resName, "color");
        return id == 0 ? null : context.getColorStateList(id);
    }
}
