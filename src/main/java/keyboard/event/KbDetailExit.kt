/*
 * Singleton AnalyticsEvent created with the fixed name kb_detail_exit_i.
 */
package keyboard.event

import ads2.AnalyticsEvent

object KbDetailExit : AnalyticsEvent("kb_detail_exit_i")
