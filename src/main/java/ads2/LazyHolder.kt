package ads2

/** A rewarded placement whose ad loader is made on first use. */
open class LazyHolder(val oid: String) {

    val instance: RewardedAdLoader by lazy { RewardedAdLoader(oid) }
}
