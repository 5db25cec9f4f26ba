/*
 * Sealed Parcelable base for the singleton cases, so a `when` over them can be exhaustive.
 */
package com.bralerix.ui.dialog.appexchange

import android.os.Parcelable

sealed class AppExchangeType : Parcelable
