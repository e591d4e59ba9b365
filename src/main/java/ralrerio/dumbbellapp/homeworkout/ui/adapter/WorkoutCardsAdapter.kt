/*
 * Binds workout cards, setting each card's name, exercise total, cover and background colour from
 * its item, plus a tag and an icon that depend on the card id. The one-argument constructor uses
 * the standard card layout and copies the given list into a new ArrayList for the adapter to hold.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import model.WorkoutCardItem as WorkoutCard

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.view.WorkoutCardImageView

class WorkoutCardsAdapter(layoutResId: Int, data: MutableList<WorkoutCard>?) :
    BaseQuickAdapter<WorkoutCard, BaseViewHolder>(layoutResId, data) {

    /** The cards in the standard card layout. */
    constructor(data: List<WorkoutCard>) : this(R.layout.item_workout_card, ArrayList(data))

    /**
     * A null item leaves the row as it was.
     */
    public override fun convert(holder: BaseViewHolder, item: WorkoutCard?) {
        if (item != null) {
            holder.setText(R.id.tv_workout_name, item.name)
            holder.setText(R.id.tv_exercise_total, item.exerciseTotal)
            holder.getView<WorkoutCardImageView>(R.id.image_view)
                .cover = item.cover
            // colorRes is a colour resource id, so it is resolved through ContextCompat.getColor
            // before it is applied.
            holder.getView<CardView>(R.id.card)
                .setCardBackgroundColor(ContextCompat.getColor(mContext, item.colorRes))

            // Ids from 200000 to 200003 inclusive get the ads_try tag and the vector_style_2 icon:
            // 200003 gets them, while 200004 falls through to the custom tag and vector_style_3.
            if (item.id in 200000L..200003L) {
                holder.setText(R.id.tv_tag, R.string.ads_try)
                holder.setImageResource(
                    R.id.iv_lock,
                    R.drawable.vector_style_2
                )
            } else {
                holder.setText(R.id.tv_tag, R.string.custom)
                holder.setImageResource(
                    R.id.iv_lock,
                    R.drawable.vector_style_3
                )
            }
        }
    }
}
