/*
 * Answers whether a package name counts as a theme package and maps image names into the app's
 * image-files directory.
 */
package app.theme;

import android.content.Context;
import android.text.TextUtils;

import app.startup2.AppContextHolder;
import prefs.EmojiEggPrefs;

import java.io.File;
import java.util.Set;

import util.FileUtils;
import util.PackageVersionUtils;

public final class ThemeUtils {
    public static Set<String> themePackageNames;
    public static Set<String> localPackageNames;

    /**
     * Returns true when the name starts with the first entry of EmojiEggPrefs.prefixes, since the
     * loop bound is 1, or when PackageVersionUtils reports it installed; empty names and any
     * exception give false.
     */
    public static boolean isThemePackage(String packageName) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                String[] prefixes = EmojiEggPrefs.prefixes;
                for (int i = 0, size = 1; i < size; ++i) {
                    if (packageName.startsWith(prefixes[i])
                            || PackageVersionUtils.isPackageInstalled(AppContextHolder.getInstance().getContext(), packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Keeps only the last path segment of the given name, so "a/b/c.png" becomes c.png inside the
     * image-files directory.
     */
    public static File getImageFile(Context context, String imageFileName) {
        File imageFile = new File(imageFileName);
        return new File(FileUtils.getDir(context, "image-files"), imageFile.getName());
    }
}
