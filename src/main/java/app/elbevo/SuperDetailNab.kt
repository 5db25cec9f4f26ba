/*
 * Singleton AdLoader whose adEntry is super_detail_nab.
 */
package app.elbevo

import ads2.AdLoader

object SuperDetailNab : AdLoader(
    adEntry = "super_detail_nab"
)
