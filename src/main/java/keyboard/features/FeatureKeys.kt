/*
 * A fixed, read-only set of seven feature key strings, compared by exact value.
 */
package keyboard.features

/**
 * 所有 feature keys
 *
 */
object FeatureKeys {
    val featureKeys = setOf(
        "keyboard_setting",
        "vip_square",
        "kb_emoji",
        "keyboard_sound",
        "kb_cool_font_recom",
        "kb_cool_font_my",
        "keyboard_my_collections"
    )
}
