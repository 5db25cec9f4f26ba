/*
 * Singleton AdLoader created with the fixed name kb_setup_na.
 */
package keyboard.event

import ads2.AdLoader

object KbSetupNa : AdLoader("kb_setup_na")
