package sticker.layer

import app.sticker.Sticker

class PassiveLayer(layer: Sticker) : DelegatingLayer(layer) {
    override fun isEditable(): Boolean = false

    override fun isStatic(): Boolean = false
}
