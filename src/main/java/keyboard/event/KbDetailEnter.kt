/*
 * Singleton AnalyticsEvent created with the fixed name kb_detail_enter_i.
 */
package keyboard.event

import ads2.AnalyticsEvent

object KbDetailEnter : AnalyticsEvent("kb_detail_enter_i")
