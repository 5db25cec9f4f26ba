package ad.loader

internal class StartFinishingMessage(private val request: AdRequest) : () -> Any? {
    override fun invoke(): Any? = "${request.oid} , start(), activity is finishing"
}
