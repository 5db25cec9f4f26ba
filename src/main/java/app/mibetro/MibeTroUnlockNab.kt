/*
 * Singleton ad loader created with the key "diy_ai_unlock_nab".
 */
package app.mibetro

import ads2.AdLoader

object MibeTroUnlockNab : AdLoader("diy_ai_unlock_nab")
