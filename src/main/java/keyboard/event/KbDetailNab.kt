/*
 * Singleton AdLoader created with the fixed name kb_detail_nab.
 */
package keyboard.event

import ads2.AdLoader

object KbDetailNab : AdLoader("kb_detail_nab")
