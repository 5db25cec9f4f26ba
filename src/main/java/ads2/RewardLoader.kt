package ads2

open class RewardLoader(oid: String) : RewardedAdLoader(oid)
