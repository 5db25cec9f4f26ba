package com.bralerix.ui.dialog.appexchange

import android.os.Parcelable

abstract class AppExchangeType : Parcelable
