package feedback

import com.zaldadex.workout.framework.viewmodel.ImageItem

/** Orders the feedback image list by item type (used once the picture limit is reached). */
class ImageTypeComparator : Comparator<ImageItem> {
    override fun compare(a: ImageItem, b: ImageItem): Int = a.type.compareTo(b.type)
}
