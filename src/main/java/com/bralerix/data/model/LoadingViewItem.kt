package com.bralerix.data.model

/** The "load more" row at the end of a paged list; [isLoading] while the next page is fetched. */
class LoadingViewItem(var isLoading: Boolean) : Item
