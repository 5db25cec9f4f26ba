/*
 * Declares a singleton AdLoader created with the key string mine_cus_na.
 */
package diy.event

import ads2.AdLoader

object MineCusNa : AdLoader("mine_cus_na")
