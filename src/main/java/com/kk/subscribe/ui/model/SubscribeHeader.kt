package com.kk.subscribe.ui.model

import com.bralerix.data.model.Item

/** The head row of the subscribe page's list. */
class SubscribeHeader : Item
