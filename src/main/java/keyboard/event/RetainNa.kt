/*
 * Singleton AdLoader created with the fixed name retain_na.
 */
package keyboard.event

import ads2.AdLoader

object RetainNa : AdLoader("retain_na")
