package com.quaberia.diy.theme.create.model

import com.zalrara.kikaguide.moduleBussiness.Lock

/** Locks of the parts picked in the DIY creator: background, button, font, key effect and sound. */
class DiyThemeLockGroup {
    var bgLock: Lock = Lock.DEFAULT
    var buttonLock: Lock = Lock.DEFAULT
    var fontLock: Lock = Lock.DEFAULT
    var effectLock: Lock = Lock.DEFAULT
    var soundLock: Lock = Lock.DEFAULT
}

private fun Lock?.isVideo() = this?.type == Lock.LOCK_VIDEO

fun getHasBgUnlockForVideo(group: DiyThemeLockGroup?) = group?.bgLock.isVideo()

fun getHasButtonUnlockForVideo(group: DiyThemeLockGroup?) = group?.buttonLock.isVideo()

fun getHasFontUnlockForVideo(group: DiyThemeLockGroup?) = group?.fontLock.isVideo()

fun getHasEffectUnlockForVideo(group: DiyThemeLockGroup?) = group?.effectLock.isVideo()

fun getHasSoundUnlockForVideo(group: DiyThemeLockGroup?) = group?.soundLock.isVideo()
