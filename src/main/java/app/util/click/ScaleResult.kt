package app.util.click

/** How a picture is fitted into its box: its scale and where its top-left corner goes. */
data class ScaleResult(val scale: Float, val translateX: Float, val translateY: Float)
