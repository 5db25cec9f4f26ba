/*
 * Content categories used in tracking, each carrying the string sent as its reported value.
 * Several values differ from the constant names: for example, TEXT_ART sends "textart" and
 * THEME_PACK sends "ralvetra". Reports should therefore use value, not name.
 */
package track

enum class ContentType(val value: String) {
    /**
     * 键盘
     */
    KEYBOARD("keyboard"),
    /**
     * 主题
     */
    THEME_PACK("ralvetra"),
    /**
     * 壁纸
     */
    WALLPAPER("wallpaper"),
    /**
     * 图标
     */
    ICON("icon"),
    /**
     * Widget
     */
    WIDGET("widget"),
    /**
     * 花样字体
     */
    COOL_FONT("cool_font"),
    /**
     * 颜文字
     */
    BRITENIX("britenix"),
    /**
     * 文本艺术
     */
    TEXT_ART("textart"),
    /**
     * 文本艺术-新
     */
    TEXT_ART_NEW("newtextart"),
    /**
     * 名言
     */
    QUOTE("quote"),
    /**
     * 字体
     */
    FONT("font"),
    /**
     * 贴纸字体
     */
    STICKER_FONT("sticker_font"),
    /**
     * 水印
     */
    WATER_MARK("watermark"),
    /**
     * Its value is the digit string "0", unlike the lowercase words of the other entries.
     */
    NONE("0"),
    /**
     * 高亮
     */
    HIGHLIGHT("highlight"),
    /**
     * 超级主题
     */
    SUPERTHEM("supertheme"),
    /**
     * 表情包
     */
    STICKER("sticker"),
    /**
     * 声音
     */
    SOUND("sound"),
    /**
     * Has no descriptive comment, unlike most of its neighbours.
     */
    PUZZLE_WALLPAPER("puzzle_wallpaper"),
    /**
     * 自动切换壁纸
     */
    AUTO_WALLPAPER("auto_wallpaper")
}
