package com.bralerix.data.model.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.Serializable;

import app.font.model.FontInfo2;

/**
 * A key-label font of a DIY theme: the system default, a font file in the assets or a downloaded
 * font file ({@link #font} the store entry it came from). Status 0 not downloaded, 2 ready.
 */
public class FontInfo implements Serializable {
    private final String name;
    private String path;
    private final String source;
    private final String previewText;
    private final boolean isAsset;
    private final int type;
    private int status;
    private FontInfo2 font;

    public FontInfo(String name, String path, String source, String previewText, boolean isAsset, int type) {
        this.name = name;
        this.path = path;
        this.source = source;
        this.previewText = previewText;
        this.isAsset = isAsset;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSource() {
        return source;
    }

    public String getPreviewText() {
        return previewText;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FontInfo2 getFont() {
        return font;
    }

    public void setFont(FontInfo2 font) {
        this.font = font;
    }

    /** Takes the downloaded file of the store font [font]. */
    public void updateFontForInfo(FontInfo2 font) {
        this.font = font;
        this.path = font.enLocalPath;
    }

    public boolean isDownloaded() {
        return status == 2;
    }

    /** The typeface of this font, the default one when it has no file or the file can't be read. */
    public Typeface createTypeface(Context context) {
        if (TextUtils.isEmpty(path)) {
            return Typeface.DEFAULT;
        }
        try {
            return isAsset ? Typeface.createFromAsset(context.getAssets(), path) : Typeface.createFromFile(path);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }
}
