package billing.subscribe

/** The billing holder, as the subscribe page's click handler reads its debug switch. */
internal typealias BillingLogger = BillingHolder
