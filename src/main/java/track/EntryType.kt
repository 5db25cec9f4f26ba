/*
 * Ways of arriving at a list page; ListPageTracker reports value as "entry_type".
 */
package track

enum class EntryType(val value: String) {
    OPEN_APP("open_app"),
    SWITCH_BAR("switch_bar"),
    SWITCH_TAB("switch_tab"),
    RETURN_LIST("return_list"),
    JUMP_TAG("jump_tag"),
    JUMP_MINE("jump_mine"),
    HOME_SLIDE("home_slide");

    companion object
}
