/*
 * Mutable holder for splash launch arguments whose equality, hash and text form cover all four
 * fields.
 */
package app.splash

class SplashArgs {
    var launcherType: String = "0"
    var mainTab = 0
    /**
     * childTab defaults to -1, while mainTab defaults to 0.
     */
    var childTab = -1
    var source: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SplashArgs) return false

        if (launcherType != other.launcherType) return false
        if (mainTab != other.mainTab) return false
        if (childTab != other.childTab) return false
        if (source != other.source) return false

        return true
    }

    /**
     * Every field is a mutable var, so changing one after the object is stored as a hash key or
     * set element changes its hash and breaks later lookups.
     */
    override fun hashCode(): Int {
        var result = launcherType.hashCode()
        result = 31 * result + mainTab
        result = 31 * result + childTab
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "SplashArgs(launcherType='$launcherType', mainTab=$mainTab, childTab=$childTab, source='$source')"
    }
}
