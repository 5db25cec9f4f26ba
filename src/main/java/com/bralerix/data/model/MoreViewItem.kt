package com.bralerix.data.model

/** The "more" card that ends a recommendation row. */
class MoreViewItem : Item
