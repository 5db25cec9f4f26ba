/*
 * Singleton AdLoader bound to the key cf_apply_ba; it adds no behavior of its own.
 */
package app.flags

import ads2.AdLoader

object CfApplyBaFlag : AdLoader("cf_apply_ba")
