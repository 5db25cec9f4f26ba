/*
 * Declares a singleton AdLoader created with the key string diy_detail_na.
 */
package diy.event

import ads2.AdLoader

object DiyDetailNa : AdLoader("diy_detail_na")
