package popup

import ads2.AdLoader

/** The native ad of the keyboard pop-up, style A. */
object PopupAdA : AdLoader("popup_a_na")
