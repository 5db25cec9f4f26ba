/*
 * The two modes that ThemeEditViewModel posts on its action LiveData.
 */
package app.theme.apply

enum class ThemeApplyMode {
    APPLY,
    PURCHASE,
}
