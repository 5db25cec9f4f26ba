/*
 * Six named load states; their declaration order fixes each ordinal.
 */
package emoticon.state

enum class LoadState {
    LOCKED,
    WAITAD,
    ADD,
    DOWNLOADING,
    APPLY,
    APPLIED
}
