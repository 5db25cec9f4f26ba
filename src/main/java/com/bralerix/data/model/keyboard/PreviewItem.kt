/*
 * An Item holding only a package name, with value equality.
 */
package com.bralerix.data.model.keyboard

import com.bralerix.data.model.Item

data class PreviewItem(val packageName: String) : Item
