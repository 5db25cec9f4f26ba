package com.bralerix.utils

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A page to open later: its activity class name and extras (carried through the main screen).
 */
@Parcelize
class IntentPack(val className: String?, val extras: Bundle?) : Parcelable
