package feedback

import com.zaldadex.workout.framework.viewmodel.ImageItem

/** Orders the feedback image list by item type: camera and add tiles before the picked pictures. */
class ImageItemComparator(@JvmField val kind: Int) : Comparator<ImageItem> {
    override fun compare(a: ImageItem, b: ImageItem): Int = a.type.compareTo(b.type)
}
