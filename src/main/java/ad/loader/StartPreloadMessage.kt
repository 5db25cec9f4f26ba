package ad.loader

internal class StartPreloadMessage(private val request: AdRequest, private val preload: Boolean) : () -> Any? {

    override fun invoke(): Any? = "${request.oid} , start(), preload=$preload"

}
