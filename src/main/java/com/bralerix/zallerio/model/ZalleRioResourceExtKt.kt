/*
 * Gives Lock(1) for a VIP resource, otherwise Lock.DEFAULT, including null.
 */
@file:JvmName("ZalleRioResourceExtKt")

package com.bralerix.zallerio.model

import com.zalrara.kikaguide.moduleBussiness.Lock

fun ZalleRioResouce?.lock(): Lock = if (this != null && this.isVip) Lock(1) else Lock.DEFAULT
