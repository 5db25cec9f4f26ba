package com.bralerix.data.model

/** A row of a list of several kinds of rows: its [viewType] picks the row's holder. */
interface Multiple {
    val viewType: Int
}
