/*
 * Lists three content kinds, each with a numeric code and a display label.
 */
package app.britenix

enum class BritenixType(val code: Int, val label: String) {

    BRITENIX(1, "Britenix"),
    TEXT_ART(2, "TextArt"),
    QUOTE(3, "Quote");
}
