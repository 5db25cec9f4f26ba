package com.bralerix.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** One sticker of a catalogue sticker pack: its key and image. */
@Keep
@Parcelize
data class ResStickerElement(
    val key: String?,
    val url: String?,
) : Parcelable
