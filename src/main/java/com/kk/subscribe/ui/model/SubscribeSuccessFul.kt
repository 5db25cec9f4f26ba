package com.kk.subscribe.ui.model

import com.bralerix.data.model.Item

/** The row shown in place of the plans once the user is subscribed. */
class SubscribeSuccessFul : Item
