/*
 * Copies only unlockedType from another State into this one; no other field is assigned.
 */
@file:JvmName("StateKt")

package com.bralerix.data.model.wallpaper

fun State.set(state: State) {
    unlockedType = state.unlockedType
}
