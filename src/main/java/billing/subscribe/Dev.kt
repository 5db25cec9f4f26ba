package billing.subscribe

/** Debug logging of the billing code is off in this build. */
const val DEV = false
