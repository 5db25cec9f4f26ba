/*
 * Serializable record describing a font: its key, name, download and image URLs, local paths,
 * package name and integer type flags. Identity comes from fontKey alone: equals and hashCode
 * ignore every other field. toString writes the fields in a fixed labelled order for logging.
 */
package app.font.model;

import android.support.v4.media.e_2;

import androidx.camera.core.impl.o_2;

import java.io.Serializable;

public final class FontInfo2
implements Serializable {
    public String downloadUrl;
    public int fontSdkSupport;
    /**
     * Sole field used by equals and hashCode.
     */
    public String fontKey;
    public String fontName;
    public int jumpType;
    public String fontDIYPreviewUrl;
    public String pkgName;
    public String iconUrl;
    public String previewUrl;
    public int fromType;
    public String thumbnailUrl;
    /**
     * These two local paths start as empty strings rather than null.
     */
    public String enLocalPath = "";
    public String thumbnailLocalPath = "";

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Compares exact classes, so an instance of a subclass never equals a FontInfo2.
        if (FontInfo2.class != ((Object)object).getClass()) {
            return false;
        }
        FontInfo2 fontInfo2 = (FontInfo2)object;
        // An instance with a null fontKey equals only itself, through the reference check above.
        if (this.fontKey != null) {
            return this.fontKey.equals(fontInfo2.fontKey);
        }
        return false;
    }

    @Override
    public final String toString() {
        // The previewImageUrl and showImg entries always print as null and fontLocalPath as empty,
        // because literals are appended there instead of fields.
        StringBuilder stringBuilder = e_2.b("Font{fontKey='");
        o_2.g(stringBuilder, this.fontKey, '\'', ", fontName='");
        o_2.g(stringBuilder, this.fontName, '\'', ", downloadUr='");
        o_2.g(stringBuilder, this.downloadUrl, '\'', ", thumbnailUrl='");
        o_2.g(stringBuilder, this.thumbnailUrl, '\'', ", iconUrl='");
        o_2.g(stringBuilder, this.iconUrl, '\'', ", previewUrl='");
        stringBuilder.append(this.previewUrl);
        stringBuilder.append('\'');
        stringBuilder.append(", previewImageUrl='");
        stringBuilder.append((String) null);
        stringBuilder.append('\'');
        stringBuilder.append(", fontLocalPath='");
        stringBuilder.append("");
        stringBuilder.append('\'');
        stringBuilder.append(", enLocalPath='");
        o_2.g(stringBuilder, this.enLocalPath, '\'', ", thumbnailLocalPath='");
        stringBuilder.append(this.thumbnailLocalPath);
        stringBuilder.append('\'');
        stringBuilder.append(", showImg='");
        stringBuilder.append((String) null);
        stringBuilder.append('\'');
        stringBuilder.append(", fontSdkSupport=");
        stringBuilder.append(this.fontSdkSupport);
        stringBuilder.append(", jumpType=");
        stringBuilder.append(this.jumpType);
        stringBuilder.append(", fontDIYPreviewUrl='");
        o_2.g(stringBuilder, this.fontDIYPreviewUrl, '\'', ", pkgName='");
        o_2.g(stringBuilder, this.pkgName, '\'', ", fromType=");
        return android.support.v4.media.session.a_2.d(stringBuilder, this.fromType, '}');
    }

    @Override
    public final int hashCode() {
        // Dereferences fontKey, so it throws NullPointerException when fontKey is null.
        return 31 + this.fontKey.hashCode();
    }
}
