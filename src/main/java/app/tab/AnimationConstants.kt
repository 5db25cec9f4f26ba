package app.tab

object AnimationConstants {
    /** Text size (sp) of an unselected and of the selected home category tab. */
    @JvmField
    val tabSizeRange: Pair<Float, Float> = Pair(14f, 17f)

    /** Scale of an unselected and of the selected "Mine" page tab. */
    val tabPairLazy: Lazy<Pair<Float, Float>> = lazy { Pair(1.0f, 1.2f) }
}
