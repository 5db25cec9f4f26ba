/*
 * Builds the list for the effect picker. A selected "NotEffect" entry comes first, followed by the
 * given effects, each pointed at a folder named after it under the button-effect style directory.
 */
package app.diy.effect

import com.zalrara.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.bralerix.data.model.Item
import util.FileUtils
import java.io.File

/**
 * 【功能】附加默认 "NotEffect" 选项，与特效列表合并后返回
 * 【流程】
 *   1. 创建 NotEffect 特效项
 *   2. 遍历特效列表，为每个特效设置其所在目录
 *   3. 先加入 NotEffect，再加入特效列表，返回合并结果
 */
internal suspend fun effectListContinuation2(
    viewModel: DiyEffectViewModel,
    data: List<ButtonEffectItem>,
    buttonEffectItems: ArrayList<Item>
): kotlin.collections.ArrayList<com.bralerix.data.model.Item> {
    val notEffectItem = ButtonEffectItem()
    notEffectItem.name = "NotEffect"
    notEffectItem.previewName = "animation_default"
    notEffectItem.id = 0
    notEffectItem.type = 0
    notEffectItem.isSelected = true
    notEffectItem.lock = Lock(0)
    // Each effect's directory is the button-effect style folder joined with the effect's name.
    data.forEach {
        val fileName = it.name
        it.setEffectDir(
            File(
                FileUtils.getDir(viewModel.getApplication(), "custom_theme_button_effect_style"),
                fileName
            )
        )
    }
    // Items are appended to the caller's list, which is then returned, so any entries it already
    // holds stay ahead of NotEffect.
    buttonEffectItems.add(notEffectItem)
    buttonEffectItems.addAll(data)
    return buttonEffectItems
}
