package reward

import java.util.UUID

/**
 * The reward order a page is waiting for: one id per reward attempt, reported with the
 * partner-page fallback so the reward video and the fallback can be matched.
 */
object RewardOrder {

    class Order(val orderId: String)

    var current: Order = Order("")
        private set

    /** Starts a new reward attempt and returns its order. */
    fun start(): Order {
        current = Order(UUID.randomUUID().toString())
        return current
    }
}
