/*
 * Singleton AdLoader created with the fixed name kb_detail_na.
 */
package keyboard.event

import ads2.AdLoader

object KbDetailNa : AdLoader("kb_detail_na")
