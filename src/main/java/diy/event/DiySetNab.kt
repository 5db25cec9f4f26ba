/*
 * Declares a singleton AdLoader created with the key string diy_set_nab.
 */
package diy.event

import ads2.AdLoader

object DiySetNab : AdLoader("diy_set_nab")
