/*
 * Declares a singleton AdLoader created with the key string diy_preview_na.
 */
package diy.event

import ads2.AdLoader

object DiyPreviewNa : AdLoader("diy_preview_na")
