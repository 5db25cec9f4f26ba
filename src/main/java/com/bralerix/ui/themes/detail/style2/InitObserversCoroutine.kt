/*
 * Coroutine body that ignores its scope and calls ResourceManager.update with false.
 */
package com.bralerix.ui.themes.detail.style2

import kotlinx.coroutines.CoroutineScope
import manager.ResourceManager

class InitObserversCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ResourceManager.update(false)
    }
}
