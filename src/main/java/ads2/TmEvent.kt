package ads2

open class TmEvent(oid: String) : RewardedAdLoader(oid)
