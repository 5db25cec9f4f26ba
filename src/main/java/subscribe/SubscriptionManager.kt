package subscribe

/** The subscription state holder, under the names sticker pages import it by. */
typealias SubscriptionManager = Subscribe2

typealias Subscribe = Subscribe2
