package analytics

import app.analytics3.TaPreviewNabBase
import app.analytics3.TaUnlockNaBase

/** The text-art preview's native placements, as the preview page reaches them. */
object PreviewNaBase {
    val PreviewNaEntry: TaPreviewNabBase = TaPreviewNabBase.PreviewNabEntry
}

object UnlockNaBase {
    val UnlockNaKindC: TaUnlockNaBase = TaUnlockNaBase.UnlockNaKindC
}
