package shapes

/** The outline of a body; [radius] is the circle that bounds it. */
abstract class Shape {
    @JvmField
    var radius = 0f
}
