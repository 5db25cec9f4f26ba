/*
 * Pairs a non-null resource with optional, mutable lock and tag list as an Item.
 */
package com.bralerix.zallerio.model

import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.data.model.Item

data class ZalleRioResourceItem(val resource: ZalleRioResouce,
                                var lock: Lock? = null, var iconTagList: ArrayList<String>? = null) : Item {

}
