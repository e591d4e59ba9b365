package results

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the workout result list; [kind] picks its layout: 0 the summary header, 1 the tip,
 * 2 the reminder, 3 the feeling question, 4 the recommendation.
 */
class ResultItem(@JvmField val kind: Int) : MultiItemEntity {

    override fun getItemType(): Int = kind

    companion object {
        /** Every row of the result screen, in the order of their kinds. */
        @JvmStatic
        fun createList(): MutableList<ResultItem> = MutableList(5) { ResultItem(it) }
    }
}
