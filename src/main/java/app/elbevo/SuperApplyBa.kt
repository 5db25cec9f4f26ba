/*
 * Singleton AdLoader constructed with the supper_apply_ba name.
 */
package app.elbevo

import ads2.AdLoader

object SuperApplyBa : AdLoader("supper_apply_ba")
