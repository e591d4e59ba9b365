package player

import ralrerio.dumbbellapp.homeworkout.R

/** Attributes that ActionPlayView reads from its layout. */
object ActionPlayStyleable {
    /** Index 0: show2DWatermark (boolean). */
    @JvmField
    val VIEW_ATTRS: IntArray = R.styleable.ActionPlayView
}
