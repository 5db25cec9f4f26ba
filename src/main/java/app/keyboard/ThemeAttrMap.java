/*
 * Maps theme attribute names to the base names of the resources that supply them, using a fixed
 * lookup table built once when the class is first loaded. The static initializer fills the map,
 * and the two static methods answer membership and lookup queries against it. No method writes to
 * the map, so every answer comes from the entries set at class initialization.
 */
package app.keyboard;

import androidx.collection.ArrayMap;

public final class ThemeAttrMap {

    /**
     * Keys are attribute names and values are resource base names; values need not be unique, so
     * several attributes can share one resource, as suggestionMenuButton and
     * suggestionMainMenuBack both do. The field is public, so any caller can still add or replace
     * entries after the initializer runs.
     */
    public static final ArrayMap<String,String> ATTR_TO_RESOURCE;

    static
    {
        // The initializer runs once, before the first access to the class, so every lookup sees
        // the full table.
        ATTR_TO_RESOURCE = new ArrayMap<>();
        ATTR_TO_RESOURCE.put("iconAlphabet", "ic_ime_switcher");
        ATTR_TO_RESOURCE.put("emojiDeleteKeyIcon", "sym_keyboard_delete");
        ATTR_TO_RESOURCE.put("keyboardBackground", "keyboard_background");
        ATTR_TO_RESOURCE.put("keyboardMask", "keyboard_mask");
        ATTR_TO_RESOURCE.put("keyBackground", "btn_keyboard_key");
        ATTR_TO_RESOURCE.put("flatKeyboardDivider", "flat_keyboard_divider_line");
        ATTR_TO_RESOURCE.put("flatDeleteKeyBackground", "btn_keyboard_key_delete");
        ATTR_TO_RESOURCE.put("keyTextColor", "key_text_color");
        ATTR_TO_RESOURCE.put("keyTextInactivatedColor", "key_text_inactivated_color");
        ATTR_TO_RESOURCE.put("keyTextShadowColor", "key_text_shadow_color");
        ATTR_TO_RESOURCE.put("keyHintLetterColor", "key_hint_letter_color");
        ATTR_TO_RESOURCE.put("keyHintLabelColor", "key_hint_label_color");
        ATTR_TO_RESOURCE.put("keyShiftedLetterHintInactivatedColor", "key_shifted_letter_hint_inactivated_color");
        ATTR_TO_RESOURCE.put("keyShiftedLetterHintActivatedColor", "key_shifted_letter_hint_inactivated_color");
        ATTR_TO_RESOURCE.put("keyPreviewTextColor", "key_preview_text_color");
        ATTR_TO_RESOURCE.put("emojiTabLabelColor", "emoji_tab_label_color");
        ATTR_TO_RESOURCE.put("emojiBaseContainerColor", "emoji_text_color");
        ATTR_TO_RESOURCE.put("emojiFunctionalColor", "key_text_color_functional");
        // This attribute's resource name is the attribute name itself.
        ATTR_TO_RESOURCE.put("emojiCategoryIconStyle", "emojiCategoryIconStyle");
        ATTR_TO_RESOURCE.put("emojiBottomgBgColor", "emoji_bottom_bg_color");
        ATTR_TO_RESOURCE.put("emojiBottomIconNormalColor", "emoji_bottom_icon_normal_color");
        ATTR_TO_RESOURCE.put("emojiBottomBtnPressedBgColor", "emoji_bottom_btn_pressed_bg_color");
        ATTR_TO_RESOURCE.put("colorTypedWord", "SuggestionStripView_colorTypedWord");
        ATTR_TO_RESOURCE.put("colorAutoCorrect", "SuggestionStripView_colorAutoCorrect");
        ATTR_TO_RESOURCE.put("colorSuggested", "SuggestionStripView_colorSuggested");
        ATTR_TO_RESOURCE.put("suggestionMenuKeyBackground", "suggestion_menu_key_background");
        ATTR_TO_RESOURCE.put("suggestionMenuHide", "sym_suggestion_menu_hide");
        ATTR_TO_RESOURCE.put("suggestionStripBackground", "keyboard_suggestion_background");
        ATTR_TO_RESOURCE.put("suggestionMenuButton", "more_option_button");
        ATTR_TO_RESOURCE.put("suggestionMenuTheme", "ic_keyboard_theme");
        ATTR_TO_RESOURCE.put("suggestionVoiceButton", "ic_keyboard_bar_vioce");
        ATTR_TO_RESOURCE.put("suggestionStickerButton", "btn_gif_emoji");
        ATTR_TO_RESOURCE.put("suggestionMainMenuBack", "more_option_button");
        ATTR_TO_RESOURCE.put("spacebarTextColor", "spacebar_text_color");
        ATTR_TO_RESOURCE.put("keyPreviewBG", "btn_keyboard_key_functional");
        ATTR_TO_RESOURCE.put("moreKeysKeyboardKeyTextColor", "more_keyboardview_text_color");
        ATTR_TO_RESOURCE.put("keyBackground_InMoreKeysKeyboardView", "btn_keyboard_key_popup");
        // The key is written with an underscore, so a caller must use "android_background", not a
        // namespaced attribute form.
        ATTR_TO_RESOURCE.put("android_background", "keyboard_popup_panel_background");
        ATTR_TO_RESOURCE.put("keyboardBackgroundVideo", "keyboard_background_video");
        ATTR_TO_RESOURCE.put("topBarReplaceTexting", "topbar_replace_texting");
        ATTR_TO_RESOURCE.put("colorMenuBgMask", "menu_bg_mask_color");
    }

    /**
     * Matching is by exact, case-sensitive string equality, so "KeyTextColor" is not found even
     * though "keyTextColor" is.
     */
    public static boolean containsAttr(String attrName) {
        return ATTR_TO_RESOURCE.containsKey(attrName);
    }

    /**
     * Returns null for names not in the table; because no stored value is null, a null result
     * always means the attribute is absent.
     */
    public static String getResourceName(String attrName) {
        return ATTR_TO_RESOURCE.get(attrName);
    }
}
