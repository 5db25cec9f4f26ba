/*
 * Background image view that loads an image from a URI with Glide into itself.
 */
package com.kk.wallpaper.pack.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

class ImageBackgroundView(
  context: Context,
  attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

  fun setData(imageUri: Uri) {
    // Center crop scales the image uniformly to fill the view and trims the overflow.
    scaleType = ImageView.ScaleType.CENTER_CROP
    Glide.with(this)
      .load(imageUri)
      .into(this)
  }
}
