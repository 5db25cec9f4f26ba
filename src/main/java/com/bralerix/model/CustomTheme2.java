package com.bralerix.model;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;
import com.bralerix.data.model.font.FontInfo;
import com.quaberia.diy.theme.res.button.model.ButtonInfo;
import com.quaberia.diy.theme.res.effect.ButtonEffectItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A user made (DIY) keyboard theme: its background image/colour, key border style, colours, font size and sound.
 * Saved as JSON (one object per theme) and passed between screens as a Parcelable.
 * keyBorderStyle: 0 flat (no key borders), 1 filled keys, 2 outlined keys.
 */
public class CustomTheme2 implements Parcelable, Comparable<CustomTheme2> {
    public long timeStamp;
    public int type;
    public int version;
    public int textColor = Color.WHITE;
    public int textAlpha = 255;
    public int hintLabelColor = Color.WHITE;
    public int popupBackgroundColor = 0xFF3A3A3A;
    public int gestureLineColor = Color.WHITE;
    public int dividerColor = Color.WHITE;
    public int keyBorderOpacity = 48;
    public int backgroundColor = -1;
    public int backgroundColorBrightness;
    public int brightness;
    public float blur;
    public float fontSize = 1f;
    public boolean isSaved;
    public String originalImagePath;
    public String backgroundImagePath;
    public String previewImagePath;
    public String downloadUrl;
    private int keyBorderStyle = 1;
    private Sound sound;
    private FontInfo font;
    private ButtonEffectItem buttonEffect;
    private ButtonInfo buttonInfo;

    public CustomTheme2() {
    }

    /** A new theme with the default look, stamped now. */
    public static CustomTheme2 createDefaultTheme() {
        CustomTheme2 theme = new CustomTheme2();
        theme.timeStamp = System.currentTimeMillis();
        theme.version = 4;
        theme.originalImagePath = "file:///android_asset/images/theme/custom_background_1.webp";
        return theme;
    }

    public static CustomTheme2 fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        CustomTheme2 theme = new CustomTheme2();
        theme.timeStamp = json.optLong("timeStamp");
        theme.type = json.optInt("type");
        theme.version = json.optInt("version");
        theme.textColor = json.optInt("textColor", Color.WHITE);
        theme.textAlpha = json.optInt("textAlpha", 255);
        theme.hintLabelColor = json.optInt("hintLabelColor", theme.textColor);
        theme.popupBackgroundColor = json.optInt("popupBackgroundColor", theme.popupBackgroundColor);
        theme.gestureLineColor = json.optInt("gestureLineColor", theme.textColor);
        theme.dividerColor = json.optInt("dividerColor", theme.textColor);
        theme.keyBorderOpacity = json.optInt("keyBorderOpacity", 48);
        theme.keyBorderStyle = json.optInt("keyBorderStyle", 1);
        theme.backgroundColor = json.optInt("backgroundColor", -1);
        theme.backgroundColorBrightness = json.optInt("backgroundColorBrightness");
        theme.brightness = json.optInt("brightness");
        theme.blur = (float) json.optDouble("blur", 0);
        theme.fontSize = (float) json.optDouble("fontSize", 1);
        theme.isSaved = json.optBoolean("isSaved", true);
        theme.originalImagePath = json.optString("originalImagePath", null);
        theme.backgroundImagePath = json.optString("backgroundImagePath", null);
        theme.previewImagePath = json.optString("previewImagePath", null);
        theme.downloadUrl = json.optString("downloadUrl", null);
        String sound = json.optString("sound", null);
        if (!TextUtils.isEmpty(sound)) {
            try {
                theme.sound = new Gson().fromJson(sound, Sound.class);
            } catch (RuntimeException ignored) {
                theme.sound = null;
            }
        }
        Gson gson = new Gson();
        theme.font = part(gson, json, "font", FontInfo.class);
        theme.buttonEffect = part(gson, json, "buttonEffect", ButtonEffectItem.class);
        theme.buttonInfo = part(gson, json, "buttonInfo", ButtonInfo.class);
        return theme;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("timeStamp", timeStamp);
            json.put("type", type);
            json.put("version", version);
            json.put("textColor", textColor);
            json.put("textAlpha", textAlpha);
            json.put("hintLabelColor", hintLabelColor);
            json.put("popupBackgroundColor", popupBackgroundColor);
            json.put("gestureLineColor", gestureLineColor);
            json.put("dividerColor", dividerColor);
            json.put("keyBorderOpacity", keyBorderOpacity);
            json.put("keyBorderStyle", keyBorderStyle);
            json.put("backgroundColor", backgroundColor);
            json.put("backgroundColorBrightness", backgroundColorBrightness);
            json.put("brightness", brightness);
            json.put("blur", (double) blur);
            json.put("fontSize", (double) fontSize);
            json.put("isSaved", isSaved);
            json.putOpt("originalImagePath", originalImagePath);
            json.putOpt("backgroundImagePath", backgroundImagePath);
            json.putOpt("previewImagePath", previewImagePath);
            json.putOpt("downloadUrl", downloadUrl);
            if (sound != null) {
                json.put("sound", new Gson().toJson(sound));
            }
            Gson gson = new Gson();
            if (font != null) json.put("font", gson.toJson(font));
            if (buttonEffect != null) json.put("buttonEffect", gson.toJson(buttonEffect));
            if (buttonInfo != null) json.put("buttonInfo", gson.toJson(buttonInfo));
        } catch (JSONException ignored) {
            // only non-finite numbers fail, which the fields never hold
        }
        return json;
    }

    private static <T> T part(Gson gson, JSONObject json, String name, Class<T> type) {
        String text = json.optString(name, null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return gson.fromJson(text, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public FontInfo getFont() {
        return font;
    }

    public void setFont(FontInfo font) {
        this.font = font;
    }

    public ButtonEffectItem getButtonEffect() {
        return buttonEffect;
    }

    public void setButtonEffect(ButtonEffectItem buttonEffect) {
        this.buttonEffect = buttonEffect;
    }

    /** The button style: a downloaded one, else the built-in flat or normal style. */
    public ButtonInfo getButtonInfo() {
        if (buttonInfo != null) {
            return buttonInfo;
        }
        return keyBorderStyle == 0 ? ButtonInfo.getFlat() : ButtonInfo.getNormal();
    }

    public void setKeyBorderStyle(int style, ButtonInfo info) {
        keyBorderStyle = style;
        buttonInfo = info;
    }

    public int getKeyBorderStyle() {
        return keyBorderStyle;
    }

    public Sound getSound() {
        return sound;
    }

    public void setSound(Sound sound) {
        this.sound = sound;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    /** Flat themes have no key borders: keys show only their pressed state. */
    public boolean isFlatResource() {
        return keyBorderStyle == 0;
    }

    public boolean hasDefaultButtonStyle() {
        return keyBorderStyle == 1 && (buttonInfo == null || buttonInfo.isOldStyle());
    }

    public void setDefaultButtonStyle() {
        keyBorderStyle = 1;
        buttonInfo = null;
        keyBorderOpacity = 48;
    }

    public boolean hasDefaultFontStyle() {
        return fontSize == 1f && font == null;
    }

    public void setDefaultFontStyle() {
        fontSize = 1f;
        font = null;
    }

    public boolean hasDefaultButtonEffectStyle() {
        return buttonEffect == null || buttonEffect.type == 0;
    }

    public void setDefaultButtonEffectStyle() {
        buttonEffect = null;
    }

    public void setDefaultSoundStyle() {
        sound = null;
    }

    private File themeDir(Context context) {
        File dir = new File(context.getFilesDir(), "custom_theme");
        dir.mkdirs();
        return dir;
    }

    public File getBackgroundFile(Context context) {
        return new File(themeDir(context), timeStamp + ".jpg");
    }

    public File getPreviewFile(Context context) {
        return new File(themeDir(context), timeStamp + "_prev.jpg");
    }

    public File getOriginalBackgroundFile(Context context) {
        return new File(themeDir(context), timeStamp + "_orig.jpg");
    }

    public Uri getOriginalBackgroundUri() {
        if (TextUtils.isEmpty(originalImagePath)) {
            return null;
        }
        if (originalImagePath.startsWith("/")) {
            return Uri.fromFile(new File(originalImagePath));
        }
        return Uri.parse(originalImagePath);
    }

    /** Deletes this theme's own image files (not the bundled asset images). */
    public void deleteImage() {
        for (String path : new String[]{backgroundImagePath, previewImagePath, originalImagePath}) {
            if (!TextUtils.isEmpty(path) && path.startsWith("/") && !path.contains("/android_asset/")) {
                new File(path).delete();
            }
        }
    }

    private static int withAlpha(int alpha, int color) {
        return (Math.max(0, Math.min(255, alpha)) << 24) | (color & 0x00FFFFFF);
    }

    private static GradientDrawable rounded(Context context, int fill, int stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(4 * density);
        drawable.setColor(fill);
        if (stroke != 0) {
            drawable.setStroke(Math.max(1, Math.round(density)), stroke);
        }
        return drawable;
    }

    private Drawable keyBackground(Context context, int normalAlpha) {
        int border = withAlpha(normalAlpha, dividerColor);
        int pressed = withAlpha(Math.min(255, normalAlpha + 48), dividerColor);
        StateListDrawable states = new StateListDrawable();
        switch (keyBorderStyle) {
            case 0:
                states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(withAlpha(48, textColor)));
                states.addState(new int[0], new ColorDrawable(0));
                break;
            case 2:
                states.addState(new int[]{android.R.attr.state_pressed}, rounded(context, pressed, border));
                states.addState(new int[0], rounded(context, 0, border));
                break;
            default:
                states.addState(new int[]{android.R.attr.state_pressed}, rounded(context, pressed, 0));
                states.addState(new int[0], rounded(context, border, 0));
                break;
        }
        return states;
    }

    public Drawable createKeyBackground(Context context) {
        return keyBackground(context, keyBorderOpacity);
    }

    /** Function keys are drawn a little stronger than letter keys. */
    public Drawable createFunctionKeyBackground(Context context) {
        return keyBackground(context, Math.min(255, keyBorderOpacity + 32));
    }

    public Drawable createSpaceKeyBackground(Context context) {
        return keyBackground(context, keyBorderOpacity);
    }

    public Drawable createMoreKeyBackground(Context context) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(withAlpha(48, textColor)));
        states.addState(new int[0], new ColorDrawable(0));
        return states;
    }

    public Drawable createMoreKeyboardContainerBg(Context context) {
        return rounded(context, popupBackgroundColor, 0);
    }

    public Drawable createPopupDrawable(Context context) {
        return rounded(context, popupBackgroundColor, 0);
    }

    /** The background image (if saved) or colour of the keyboard. */
    public Drawable createKeyboardBackground(Context context) {
        if (!TextUtils.isEmpty(backgroundImagePath)) {
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeFile(backgroundImagePath);
            } catch (OutOfMemoryError e) {
                bitmap = null;
            }
            if (bitmap != null) {
                return new BitmapDrawable(context.getResources(), bitmap);
            }
        }
        if (backgroundColor != -1) {
            return new ColorDrawable(backgroundColor);
        }
        return null;
    }

    public ColorStateList createTextColorDrawable() {
        return ColorStateList.valueOf(withAlpha(textAlpha, textColor));
    }

    /** Custom themes have no own key icons; null lets the palette's icons be used. */
    public Drawable getCustomColorIconBitmap(int index) {
        return null;
    }

    /** Newest first. */
    @Override
    public int compareTo(CustomTheme2 other) {
        if (other == null) {
            return -1;
        }
        return Long.compare(other.timeStamp, timeStamp);
    }

    protected CustomTheme2(Parcel in) {
        this();
        CustomTheme2 copy = fromJSON(jsonOf(in.readString()));
        if (copy != null) {
            copyFrom(copy);
        }
    }

    private static JSONObject jsonOf(String text) {
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private void copyFrom(CustomTheme2 o) {
        timeStamp = o.timeStamp;
        type = o.type;
        version = o.version;
        textColor = o.textColor;
        textAlpha = o.textAlpha;
        hintLabelColor = o.hintLabelColor;
        popupBackgroundColor = o.popupBackgroundColor;
        gestureLineColor = o.gestureLineColor;
        dividerColor = o.dividerColor;
        keyBorderOpacity = o.keyBorderOpacity;
        keyBorderStyle = o.keyBorderStyle;
        backgroundColor = o.backgroundColor;
        backgroundColorBrightness = o.backgroundColorBrightness;
        brightness = o.brightness;
        blur = o.blur;
        fontSize = o.fontSize;
        isSaved = o.isSaved;
        originalImagePath = o.originalImagePath;
        backgroundImagePath = o.backgroundImagePath;
        previewImagePath = o.previewImagePath;
        downloadUrl = o.downloadUrl;
        sound = o.sound;
        font = o.font;
        buttonEffect = o.buttonEffect;
        buttonInfo = o.buttonInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson().toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomTheme2> CREATOR = new Creator<CustomTheme2>() {
        @Override
        public CustomTheme2 createFromParcel(Parcel in) {
            return new CustomTheme2(in);
        }

        @Override
        public CustomTheme2[] newArray(int size) {
            return new CustomTheme2[size];
        }
    };
}
