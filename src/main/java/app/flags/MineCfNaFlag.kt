/*
 * Singleton AdLoader bound to the key mine_cf_na; it adds no behavior of its own.
 */
package app.flags

import ads2.AdLoader

object MineCfNaFlag : AdLoader("mine_cf_na")
