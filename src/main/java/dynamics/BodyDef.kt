package dynamics

import common.Vector2

/** How a body is made: [type] 1 is a fixed wall, any other type moves; placed at [position]. */
class BodyDef {
    @JvmField
    var type = 0
    @JvmField
    val position = Vector2()
}
