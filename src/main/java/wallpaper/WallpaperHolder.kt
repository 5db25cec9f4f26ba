package wallpaper

/** The video wallpaper engine now set as the wallpaper (previews are not held). */
object WallpaperHolder {
    @JvmStatic
    var engine: VideoSource? = null
}
