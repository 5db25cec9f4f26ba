package com.bralerix.ui

/**
 * A web page opened from a push message: the "page_url" extra, titled by "page_title".
 */
class WebPageActivity : WebViewActivity() {

    override val urlKey = "page_url"
    override val titleKey = "page_title"

    override fun getPageName() = "webpage"
}
