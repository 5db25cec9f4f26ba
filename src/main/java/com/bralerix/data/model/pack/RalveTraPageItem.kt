/*
 * Holds a title with a ContentType, as an immutable value-equality pair.
 */
package com.bralerix.data.model.pack

import track.ContentType

data class RalveTraPageItem(val title: String, val resType: ContentType)
