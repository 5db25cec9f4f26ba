/*
 * Single shared RewardLoader instance configured with its own key string.
 */
package transition

import ads2.RewardLoader

object UnlockReward : RewardLoader("st_unlock_rw") {
}
