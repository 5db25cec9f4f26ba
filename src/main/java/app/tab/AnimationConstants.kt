package app.tab

object AnimationConstants {
    /** Text size (sp) of an unselected and of the selected home category tab. */
    @JvmField
    val tabSizeRange: Pair<Float, Float> = Pair(14f, 17f)
}
