/*
 * Singleton AdLoader created with the fixed name kb_unlock_ba.
 */
package keyboard.event

import ads2.AdLoader

object KbUnlockBa : AdLoader("kb_unlock_ba")
