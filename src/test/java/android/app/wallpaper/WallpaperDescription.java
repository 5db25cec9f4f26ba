// Stand-in for the Android 16 (SDK 36) class android.app.wallpaper.WallpaperDescription: Robolectric 4.18's
// ShadowWallpaperManager names it in its method signatures, and the SDK 35 android-all jar the tests run on
// lacks it, so WallpaperManager could not even be initialised. Nothing on SDK 35 creates one.
package android.app.wallpaper;

public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
