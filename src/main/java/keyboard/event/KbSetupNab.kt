/*
 * Singleton AdLoader created with the fixed name kb_setup_nab.
 */
package keyboard.event

import ads2.AdLoader

object KbSetupNab : AdLoader("kb_setup_nab")
