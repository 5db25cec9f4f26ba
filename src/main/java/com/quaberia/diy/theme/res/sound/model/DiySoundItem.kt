package com.quaberia.diy.theme.res.sound.model

import com.zalrara.kikaguide.moduleBussiness.Lock
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound
import com.bralerix.data.model.Item

/**
 * 主要是多了一个 lock
 */
data class DiySoundItem(
    val sound: Sound,
    val lock: Lock
) : Item
