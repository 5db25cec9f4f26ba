/*
 * Item with a title and a dark flag; equality is by identity.
 */
package com.bralerix.data.model

class TitleItem(val title: String, val dark: Boolean = false) : Item
