package popup

import ads2.AdLoader

/** The native ad of the keyboard pop-up, style B. */
object PopupAdB : AdLoader("popup_b_na")
