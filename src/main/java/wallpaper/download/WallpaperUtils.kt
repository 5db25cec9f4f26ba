/*
 * Crops a local image to the screen's aspect ratio and sets it as the device wallpaper.
 * applyWallpaper, meant for a worker thread, first passes the file through cropToScreenRatio. That
 * function reads the EXIF-adjusted size with readImageSize and centre-crops unless the two ratios
 * are within 0.1 of each other. The crop is written by saveWallpaperFile into the app's files
 * directory. The screen ratio is cached in ScreenSize.ratio across calls, and any cropping failure
 * falls back to the original file.
 */
package wallpaper.download

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Size
import androidx.annotation.WorkerThread
import androidx.exifinterface.media.ExifInterface
import util.ImageFormatUtils
import app.util.click.ScreenSize
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlin.math.abs

/**
 * 读取图片尺寸，旋转 90°/270° 时交换宽高
 */
fun readImageSize(path: String): Size {
    val options = BitmapFactory.Options()
    // Only the header is decoded, so no pixel memory is allocated and only outWidth and outHeight
    // are filled.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, options)
    val width = options.outWidth
    val height = options.outHeight
    // An unreadable EXIF block keeps this default, so the decoded width and height are used
    // unswapped.
    var orientation = ExifInterface.ORIENTATION_NORMAL
    try {
        orientation = ExifInterface(path).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
    } catch (e: IOException) {
        e.printStackTrace()
    }

    val isVertical = orientation == ExifInterface.ORIENTATION_ROTATE_90
            || orientation == ExifInterface.ORIENTATION_ROTATE_270
    // For example, a 4000x3000 file tagged ROTATE_90 reports 3000x4000, matching how it is
    // displayed.
    val size = if (isVertical) Size(height, width) else Size(width, height)
    return size
}

/**
 * 将壁纸位图保存到本地文件 并返回该文件
 */
fun saveWallpaperFile(context: Context, file: File, bitmap: Bitmap): File {
    val imageMap = ImageFormatUtils.formatsByHeader
    var type: String? = ""
    var fileInputStream: FileInputStream? = null
    try {
        // Only the first three bytes of the source are read; their uppercased hex is the lookup
        // key, and an unknown key gives null.
        fileInputStream = FileInputStream(file.path)
        val buffer = ByteArray(3)

        fileInputStream.read(buffer, 0, 3)
        val stream = ImageFormatUtils.toHex(buffer)
        type = imageMap.get(stream.uppercase(Locale.ENGLISH))
    } catch (e: IOException) {
        e.printStackTrace()
        type = ""
    } finally {
        try {
            fileInputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // A null or empty type makes contains true, so the file is named def_wallpaper with no
    // extension.
    var suffix = type ?: ""
    val defWallpaperFileName = if ("def_wallpaper".contains(suffix)) {
        "def_wallpaper"
    } else {
        "def_wallpaper.$suffix"
    }
    // Only a png suffix, in any case, keeps PNG; every other type is re-encoded as JPEG.
    val compressFormat = if ("png".equals(suffix, ignoreCase = true)) {
        Bitmap.CompressFormat.PNG
    } else {
        Bitmap.CompressFormat.JPEG
    }
    // The fixed name means each save replaces any earlier file with the same suffix.
    val wallpaperFile = File(context.filesDir, defWallpaperFileName)
    bitmap.compress(compressFormat, 100, FileOutputStream(wallpaperFile))
    return wallpaperFile
}


/**
 * 设置本地壁纸
 */
@WorkerThread
fun applyWallpaper(context: Context, file: File, location: Int?): Boolean {
    try {
        val wallpaperFile = cropToScreenRatio(context, file)

        val wallpaperManager = WallpaperManager.getInstance(context.applicationContext)
        val inputStream = FileInputStream(wallpaperFile)
        // Per-screen flags need API 24; below that, or with no location, the single-argument
        // setStream is used.
        if (Build.VERSION.SDK_INT >= 24 && location != null) {
            when (location) {
                WallpaperManager.FLAG_LOCK -> {
                    // A null crop hint uses the whole image, and true allows the wallpaper to be
                    // backed up.
                    wallpaperManager.setStream(
                        inputStream,
                        null,
                        true,
                        WallpaperManager.FLAG_LOCK
                    )
                }

                WallpaperManager.FLAG_SYSTEM -> {
                    wallpaperManager.setStream(
                        inputStream,
                        null,
                        true,
                        WallpaperManager.FLAG_SYSTEM
                    )
                }

                else -> {
                    // Any other location value sets both the home and the lock screen.
                    wallpaperManager.setStream(
                        inputStream,
                        null,
                        true,
                        WallpaperManager.FLAG_SYSTEM
                    )
                    //第一次设置已读完 inputStream，锁屏需要重新打开文件
                    wallpaperManager.setStream(
                        FileInputStream(wallpaperFile),
                        null,
                        true,
                        WallpaperManager.FLAG_LOCK
                    )
                }
            }
        } else {
            wallpaperManager.setStream(inputStream)
        }

    } catch (e: Exception) {
        // Any exception, such as a missing file, is reported as false rather than rethrown.
        return false
    }
    return true
}


/**
 * 根据屏幕尺寸对壁纸进行裁剪
 */
fun cropToScreenRatio(context: Context, file: File): File {

    try {
        //如果图片的宽高比大于屏幕宽高比，则按高适配，反之则按宽适配

        val path = file.absolutePath
        val imageSize = readImageSize(path)
        val imageRatio: Float =
            1.0f * imageSize.width.toFloat() / imageSize.height.toFloat()


        val screenWidth = ScreenSize.width
        // Zero marks the ratio as not yet computed; once set, later calls reuse it.
        if (ScreenSize.ratio == 0.0f) { //避免重复计算
            val screenHeight = ScreenSize.screenHeight(context)
            ScreenSize.ratio = 1.0f * screenWidth.toFloat() / screenHeight.toFloat()
        }
        val screenRatio = ScreenSize.ratio
        //当比例相近时直接返回原图
        if (abs(1 - screenRatio / imageRatio) < 0.1) return file

        var x: Int
        var y: Int
        var newWidth: Int
        var newHeight: Int
        // For example, 3000x2000 (1.5) on a 0.45 screen keeps height 2000, width 900,
        // x=(3000-900)/2=1050.
        if (imageRatio > screenRatio) {  //按高适配裁切,新的图片高度为原图高度
            newHeight = imageSize.height
            newWidth = (newHeight * screenRatio).toInt()
            x = (imageSize.width - newWidth) / 2
            y = 0
        } else {//按宽适配裁切,新的图片宽度为原图宽度
            // For example, 1000x3000 (0.333) on 0.45 keeps width 1000, height 2222,
            // y=(3000-2222)/2=389.
            newWidth = imageSize.width
            newHeight = (newWidth / screenRatio).toInt()
            x = 0
            y = (imageSize.height - newHeight) / 2
        }
        val bitmap = BitmapFactory.decodeFile(path)
        val realBitmap = Bitmap.createBitmap(bitmap, x, y, newWidth, newHeight)
        return saveWallpaperFile(context, file, realBitmap)
    } catch (e: Exception) {
        e.printStackTrace()
        // Returning the input lets applyWallpaper still set the uncropped image.
        return file
    }

}
