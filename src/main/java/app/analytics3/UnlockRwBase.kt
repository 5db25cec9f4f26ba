/*
 * Three singletons, each passing its own name string to the LazyHolder constructor.
 */
package app.analytics3

import ads2.LazyHolder

sealed class UnlockRwBase(name: String) : LazyHolder(name) {

    object KmUnlockRwEvent : UnlockRwBase("km_unlock_rw")

    object QtUnlockRwEvent : UnlockRwBase("qt_unlock_rw")

    object TaUnlockRwEvent : UnlockRwBase("ta_unlock_rw")

}
