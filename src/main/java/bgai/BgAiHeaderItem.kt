package bgai

import com.bralerix.data.model.Item

/** The first row of a DIY part list: the header that shows the AI background being made. */
class BgAiHeaderItem : Item
