/*
 * Holds two stateless helpers: one decodes a drawable resource with a target density of zero, the
 * other decides whether a point lies in a triangle from the signs of cross products.
 */
package app.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF

fun decodeResourceUnscaled(res: Resources, resId: Int): Bitmap {
    val options = BitmapFactory.Options()
    options.inTargetDensity = 0
    return BitmapFactory.decodeResource(res, resId, options)
}

fun isPointInTriangle(
    triangleP0: PointF,
    triangleP1: PointF,
    triangleP2: PointF,
    point: PointF
): Boolean {
    val p0: PointF = triangleP0
    val p1: PointF = triangleP1
    val p2: PointF = triangleP2
    val p: PointF = point

    val v0 = PointF(
        p.x - p0.x,
        p.y - p0.y
    )
    val v1 = PointF(
        p.x - p1.x,
        p.y - p1.y
    )
    val v2 = PointF(
        p.x - p2.x,
        p.y - p2.y
    )

    // Example: for triangle (0,0),(1,0),(0,1), point (0.25,0.25) gives crosses 0.25, 0.5 and 0.25,
    // so true; point (2,2) gives 2, -3 and 2, so false.
    val cross0 = v0.x * v1.y - v0.y * v1.x
    val cross1 = v1.x * v2.y - v1.y * v2.x
    val cross2 = v2.x * v0.y - v2.y * v0.x

    // Inside (or on an edge) when all three cross products share the same sign
    return (cross0 <= 0 && cross1 <= 0 && cross2 <= 0) || (cross0 > 0 && cross1 > 0 && cross2 > 0)
}
