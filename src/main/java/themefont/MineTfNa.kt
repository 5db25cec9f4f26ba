/*
 * A single shared AdLoader instance, built with the fixed string "mine_tf_na".
 */
package themefont

import ads2.AdLoader

object MineTfNa : AdLoader("mine_tf_na")
