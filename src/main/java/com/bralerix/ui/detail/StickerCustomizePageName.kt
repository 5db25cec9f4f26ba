/*
 * A zero-argument function that always yields the same fixed page name string.
 */
package com.bralerix.ui.detail

object StickerCustomizePageName : Function0<String> {
    override fun invoke(): String = "customize_page_Sticker"
}
