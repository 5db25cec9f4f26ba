/*
 * Singleton AdLoader created with the fixed name kb_unlock_nab.
 */
package keyboard.event

import ads2.AdLoader

object KbUnlockNab : AdLoader("kb_unlock_nab")
