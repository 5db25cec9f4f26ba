/*
 * Singleton TmEvent created with the fixed name tm_unlock_rw.
 */
package keyboard.event

import ads2.TmEvent

object TmUnlockRw : TmEvent("tm_unlock_rw")
