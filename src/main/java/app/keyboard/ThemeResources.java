/*
 * Looks up this app's own resources by name, appending a theme-specific suffix so that one call
 * site can reach per-theme variants. Each getter builds an identifier string "package:type/name"
 * plus getSuffix() and resolves it with Resources.getIdentifier. A missing resource or a thrown
 * exception ends in null, 0 or the caller's default instead of propagating. The constructor
 * preloads one drawable per ICON_NAMES slot into drawables. Because variantSuffix is still null
 * while the constructor runs, those preloaded icons use only themeName; a variantSuffix assigned
 * later affects only later lookups.
 */
package app.keyboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;

import android.support.v4.media.e_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThemeResources {

    /**
     * Never null: the constructor turns a null name into "", which makes every lookup use the bare
     * resource name.
     */
    @NonNull
    public final String themeName;
    public final Context  context;
    public StateListDrawable stateDrawable;
    @Nullable
    public String variantSuffix = null;
    /**
     * Indexed in step with ICON_NAMES; the constructor loops over this array's length and reads
     * ICON_NAMES at the same index, so both arrays must keep the same length (25 now). A slot
     * stays null when its resource is not found.
     */
    public Drawable[] drawables = new Drawable[25];
    /**
     * The position of each name is its icon index in drawables. Slots 4 and 10 share a name, so
     * both get a drawable from the same resource, loaded by separate calls.
     */
    public static final String[] ICON_NAMES = {
        "undefined", // 0
        "sym_keyboard_shift", // 1
        "sym_keyboard_delete", // 2
        "sym_keyboard_settings", // 3
        "sym_keyboard_space", // 4
        "sym_keyboard_return", // 5
        "sym_keyboard_search_keyboard",// 6
        "sym_keyboard_tab", // 7
        "sym_keyboard_mic",// 8
        "sym_keyboard_label_mic",// 9
        "sym_keyboard_space", // 10
        "sym_keyboard_shift_locked",// 11
        "sym_keyboard_voice_off",// 12
        "sym_keyboard_feedback_tab",// 13
        "sym_keyboard_language_switch",// 14
        "sym_keyboard_zwnj",// 15
        "sym_keyboard_zwj",// 16
        "sym_keyboard_smiley",// 17
        "sym_keyboard_arrow_key_up", // 18
        "sym_keyboard_arrow_key_down", // 19
        "sym_keyboard_arrow_key_left", // 20
        "sym_keyboard_arrow_key_right",// 21
        "sym_keyboard_voice_key", // 22
        "sym_keyboard_shift_key_shifted_locked", // 23
        "sym_keyboard_number_grid",// 24
    };

    public ThemeResources(final Context context, String name) {
        this.context = context;
        themeName = name == null ? "" : name;
        // Preloading happens here, with variantSuffix still null, so slot i holds the drawable
        // named ICON_NAMES[i] plus themeName.
        for (int i = 0; i < drawables.length; i++) drawables[i] = getDrawable(ICON_NAMES[i]);
        String adFlag = getString(context, "keyboard_toolbar_ad_flag");
        if ("1".equalsIgnoreCase(adFlag)) {
            String adUrl = getString(context, "keyboard_toolbar_ad_url");
            if (!TextUtils.isEmpty(adUrl)) {
            }
        } else if ("2".equalsIgnoreCase(adFlag)) {
            String adUrl = getString(context, "keyboard_toolbar_ad_url");
            String title = getString(context, "keyboard_toolbar_webpage_title");
            if (!TextUtils.isEmpty(adUrl) && !TextUtils.isEmpty(title)) {
            }
        }
    }

    /**
     * Returns null for a null context or name, an unknown identifier (id 0), or any exception
     * during lookup or decoding. Resources come from the package manager for this app's own
     * package name.
     */
    public final Bitmap getBitmap(String name) {
        if(context != null && name != null) {
            Bitmap value = null;
            if(context != null) {
                try {
                    Resources res = context.getPackageManager().getResourcesForApplication(context.getPackageName());
                    // Example: with package "p", themeName "neon" and variantSuffix "_v2", the
                    // name "keyboard_background" resolves "p:drawable/keyboard_backgroundneon_v2".
                    int id = res.getIdentifier(context.getPackageName() + ":drawable/" +  name + getSuffix(), null, null);
                    if (id != 0) {
                        value = BitmapFactory.decodeResource(res, id);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return value;
                }
            }
            return value;
        } else {
            return null;
        }
    }

    /**
     * Unlike the drawable lookups, this one uses context.getResources() directly. It falls back to
     * defValue when the context or name is null, the color is not defined, or any exception is
     * thrown.
     */
    public final int getColor(String name, int defValue) {
        if(context != null && name != null) {
            try {
                Resources res = context.getResources();
                int id = res.getIdentifier(context.getPackageName() + ":color/" + name + getSuffix(), null, null);
                if(id != 0) {
                    return res.getColor(id);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return defValue;
            }
        }
        return defValue;
    }

    /**
     * There is no context check here; a null context throws inside the try and also ends in null.
     */
    public final ColorStateList getColorStateList(String name) {
        if(name == null) {
            return null;
        } else {
            try {
                Resources res = this.context.getResources();
                int id = res.getIdentifier(this.context.getPackageName() + ":color/" + name + getSuffix(), null, null);
                return id != 0?res.getColorStateList(id):null;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Resolves the theme's preview drawable id through the context passed in, not the field. It
     * returns 0 when that context is null, the drawable does not exist, or the lookup throws.
     */
    public final int getPreviewId(Context context) {
        if(context != null) {
            try {
                Resources res = context.getPackageManager().getResourcesForApplication(context.getPackageName());
                return res.getIdentifier(context.getPackageName() + ":drawable/keyboard_preview" + getSuffix(), null, null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    @Nullable
    public final Uri getRawUri(String name) {
        int id = 0;
        try {
            Resources res = this.context.getPackageManager().getResourcesForApplication(this.context.getPackageName());
            id = res.getIdentifier(this.context.getPackageName() + ":raw/" + name + getSuffix(), (String)null, (String)null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // getIdentifier yields 0 for a missing name, and id also stays 0 if the lookup threw, so
        // both cases return null.
        if(id > 0) {
            Uri uri = Uri.parse(e_2.b("android.resource://").append(this.context.getPackageName()).append("/").append(id).toString());
            return uri;
        } else {
            return null;
        }
    }

    /**
     * Resolves any resource type, such as "layout" or "id", with the theme suffix applied. It
     * returns 0 for a null context or name, a missing resource, or an exception.
     */
    public final int getResourceId(String type, String name) {
        if(this.context != null && name != null) {
            try {
                Resources res = this.context.getPackageManager().getResourcesForApplication(this.context.getPackageName());
                int id = res.getIdentifier(this.context.getPackageName() + ":" + type + "/" +  name + getSuffix(), null, null);
                return id;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * Also called from the constructor to fill drawables; null means absent or failed.
     */
    public final Drawable getDrawable(String name) {
        if(this.context != null && name != null) {
            Drawable value = null;
            if(this.context != null) {
                try {
                    Resources res = this.context.getPackageManager().getResourcesForApplication(this.context.getPackageName());
                    int id = res.getIdentifier(this.context.getPackageName() + ":drawable/" +  name + getSuffix(), null, null);
                    if(id != 0) {
                        value = res.getDrawable(id);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return value;
        } else {
            return null;
        }
    }

    /**
     * Uses the supplied context rather than the field. A null context or a missing string both
     * yield null, the former through the catch.
     */
    public final String getString(Context context, String name) {
        try {
            Resources res = context.getResources();
            int id = res.getIdentifier(context.getPackageName() + ":string/" + name + getSuffix(), null, null);
            if(id != 0) {
                String value = res.getString(id);
                return value;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    @NonNull
    public final String getSuffix() {
        return this.variantSuffix != null ? this.themeName + this.variantSuffix : this.themeName;
    }
}
