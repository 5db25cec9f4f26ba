package app.analytics3

/** The text-art apply page's interstitials, as the try-out page reaches them. */
object TaApplyEnter {
    val Entry: TaApplyEnterEvent = TaApplyEnterEvent.TaApplyEnterEntry
}

object TaApplyExit {
    val Entry: TaApplyExitEvent = TaApplyExitEvent.TaApplyExitEntry
}
