/*
 * Singleton AdLoader created with the fixed name kb_unlock_na.
 */
package keyboard.event

import ads2.AdLoader

object KbUnlockNa : AdLoader("kb_unlock_na")
