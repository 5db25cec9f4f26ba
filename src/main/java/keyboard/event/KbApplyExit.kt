/*
 * Singleton AnalyticsEvent created with the fixed name kb_apply_exit_i.
 */
package keyboard.event

import ads2.AnalyticsEvent

object KbApplyExit : AnalyticsEvent("kb_apply_exit_i")
