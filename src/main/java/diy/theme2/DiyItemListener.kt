/*
 * Declares callbacks for closing, page closing, resetting and cancelling, plus one selection
 * callback for each kind of item.
 */
package diy.theme2

import com.quaberia.diy.theme.res.bg.model.DiyBgSelectItem
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.quaberia.diy.theme.res.font.model.DiyFontInfoItem
import com.quaberia.diy.theme.res.sound.model.DiySoundItem

interface DiyItemListener {
    fun onClose()
    fun onPageClosed()
    fun onReset()
    fun onCancel()
    /**
     * Button, effect and sound selections accept null, while background and font selections always
     * carry an item.
     */
    fun onButtonSelected(item: DiyButtonItem?)
    fun onBgSelected(item: DiyBgSelectItem)
    fun onEffectSelected(item: ButtonEffectItem?)
    fun onFontSelected(item: DiyFontInfoItem)
    fun onSoundSelected(item: DiySoundItem?)
}
