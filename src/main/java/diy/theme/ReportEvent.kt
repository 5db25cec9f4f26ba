/*
 * Holds a mutable category and title pair whose equality and hash depend only on those two
 * strings, so events with equal text match.
 */
package diy.theme

class ReportEvent(
    var category: String = "",
    var title: String = "",
) {
    override fun toString(): String {
        return "ReportEvent(category=$category, title=$title)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportEvent) return false
        if (category != other.category) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 × category hash + title hash, covering the same fields equals compares.
        var result = category.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
