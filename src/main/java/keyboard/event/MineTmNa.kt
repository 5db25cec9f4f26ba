/*
 * Singleton AdLoader created with the fixed name mine_tm_na.
 */
package keyboard.event

import ads2.AdLoader

object MineTmNa : AdLoader("mine_tm_na")
