package dynamics

import common.Vector2

/** How a body is made: [type] 1 is a fixed wall, any other type moves; placed at [position]. */
class BodyDef {
    var type = 0
    val position = Vector2()
}
