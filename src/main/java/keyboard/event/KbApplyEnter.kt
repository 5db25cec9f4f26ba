/*
 * Singleton AnalyticsEvent created with the fixed name kb_apply_enter_i.
 */
package keyboard.event

import ads2.AnalyticsEvent

object KbApplyEnter : AnalyticsEvent("kb_apply_enter_i")
