package com.bralerix.data.model.keyboard

import com.zalrara.kikaguide.moduleBussiness.Lock
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme

/**
 * A wrapper class for [Theme] which give some additional info.
 */
data class WrapperTheme(val theme: Theme?, val lock: Lock?)
