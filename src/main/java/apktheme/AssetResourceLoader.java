package apktheme;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

import util.FileUtils;

/** Loads theme images bundled in this app's assets ("theme/NAME.png"). */
public final class AssetResourceLoader {
    public final AssetManager assets;

    public AssetResourceLoader(AssetManager assets) {
        this.assets = assets;
    }

    public final Drawable loadDrawable(String name) {
        InputStream stream = null;
        try {
            stream = assets.open("theme/" + name + ".png");
            return Drawable.createFromStream(stream, name);
        } catch (Exception e) {
            return null;
        } finally {
            FileUtils.closeQuietly(stream);
        }
    }
}
