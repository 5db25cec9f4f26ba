package image

import android.content.Context
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** Crops a designer's avatar to a circle. */
class AvatarTransformation(context: Context) : CircleCrop()
