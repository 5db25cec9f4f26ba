/*
 * Singleton ad loader created with the key "diy_ai_style_nab".
 */
package app.mibetro

import ads2.AdLoader

object MibeTroStyleNab : AdLoader("diy_ai_style_nab")
