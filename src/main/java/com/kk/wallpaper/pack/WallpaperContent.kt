package com.kk.wallpaper.pack

import android.net.Uri
import com.kk.parallax3d.model.Parallax
import com.tallatro.jbox2d.BoxElements

/**
 * A wallpaper's downloaded content as the preview shows it: a still image, a video, a 3D
 * (parallax) picture or gravity elements.
 */
class WallpaperContent(
    val imageUri: Uri? = null,
    val videoUri: Uri? = null,
    gravityContent: BoxElements? = null,
    parallaxContent: Parallax? = null,
) {
    val boxElements: BoxElements? = gravityContent
    val parallax: Parallax? = parallaxContent

    /** Shown as the lock screen's wallpaper rather than the home screen's. */
    var isLockWallpaper = false
}
