/*
 * Holds a list of image items and a list of boolean tags, and flattens them into a Parcel and
 * back. writeToParcel writes each list as a count followed by its elements, photos first, and
 * ParcelCreator.createFromParcel reads them in that same order, so the two must change together.
 */
package com.zaldadex.workout.framework.viewmodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FeedbackState(
    val photos: List<ImageItem>,
    val tags: List<Boolean>
) : Parcelable {
    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(photos.size)
        for (i in photos) {
            // Each ImageItem writes itself inline, so the reader rebuilds it through
            // ImageItem.CREATOR directly.
            i.writeToParcel(dest, flags)
        }
        dest.writeInt(tags.size)
        for (i in tags) {
            // Booleans travel as ints; the reader treats any non-zero int as true.
            dest.writeInt(if (i) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackState> = ParcelCreator()
    }

    class ParcelCreator :
        Parcelable.Creator<FeedbackState> {
        override fun createFromParcel(parcel: Parcel): FeedbackState {
            var photos = parcel.readInt()
            val arrayList = ArrayList<ImageItem>(photos)
            // The count is used as a down-counter: a count of 3 reads three items and stops at 0.
            while (photos != 0) {
                arrayList.add(ImageItem.CREATOR.createFromParcel(parcel))
                photos -= 1
            }
            // The same variable is reused for the tag count.
            photos = parcel.readInt()
            val filterStates = ArrayList<Boolean>(photos)
            while (photos != 0) {
                filterStates.add(parcel.readInt() != 0)
                photos -= 1
            }
            return FeedbackState(
                arrayList,
                filterStates
            )
        }

        override fun newArray(size: Int): Array<FeedbackState?> {
            return arrayOfNulls<FeedbackState>(size)
        }
    }
}
