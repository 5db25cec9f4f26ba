/*
 * Home category entry with a key and title, whose type defaults to "keyboard".
 */
package com.bralerix.data.model.keyboard

data class HomeCategory(val key: String, val title: String, val type:String = "keyboard")
