package ads2

open class RewardAdUnit(oid: String) : RewardedAdLoader(oid)
