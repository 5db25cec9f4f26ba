package com.bralerix.data.model

/** The loading row at the end of a list that is still fetching. */
object LoadingItem : Item
