package shapes

/** A round body of [radius]. */
class CircleShape : Shape()
