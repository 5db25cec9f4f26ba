/*
 * A single shared AdLoader instance, built with the fixed string "tf_detail_na".
 */
package themefont

import ads2.AdLoader

object TfDetailNa : AdLoader("tf_detail_na")
