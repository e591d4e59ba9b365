package replace

import actionedit.CandidateItem

/**
 * A section header of the replace screen's candidate list: a plain [title] (a first letter), or,
 * when [title] is null, the string [titleKey] ("popular", "recent", "others").
 */
data class MeasureHeaderItem(
    @JvmField val title: String? = null,
    @JvmField val titleKey: Int = 0
) : CandidateItem
