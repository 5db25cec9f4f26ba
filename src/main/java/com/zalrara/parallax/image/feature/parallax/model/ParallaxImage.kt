package com.zalrara.parallax.image.feature.parallax.model

import android.graphics.Bitmap

/** A layered picture moved by the tilt: its size, name (or background colour) and layers, back to front. */
class ParallaxImage(val resolution: Resolution, val name: String?, val layers: List<Layer>)

/** Size of a parallax picture in pixels. */
data class Resolution(val width: Int, val height: Int)

/** How far a layer moves with the tilt, along x and y. */
data class Power(val x: Float, val y: Float)

/** A picture layer: its index, bitmap, motion and an optional mask drawn over it. */
class Layer(val index: Int, val bitmap: Bitmap, val power: Power, val mask: Mask?)

/** A mask bitmap with its own motion. */
class Mask(val bitmap: Bitmap, val power: Power)
