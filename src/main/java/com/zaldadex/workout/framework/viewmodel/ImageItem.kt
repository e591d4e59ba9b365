/*
 * Wraps an optional file with an item type so it can travel through a Parcel; CREATOR rebuilds it
 * by reading fields in the order writeToParcel wrote them.
 */
package com.zaldadex.workout.framework.viewmodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.File

/**
 * 封装图片的Item，type为item类型。
 */
@Keep
class ImageItem(val type: Int, val file: File? = null): Parcelable {
    companion object {
        const val TYPE_CAMERA = 0
        const val TYPE_ADD = 1
        const val TYPE_PICTURE = 2
        const val TYPE_DISABLE_ADD = 3

        @JvmField
        val CREATOR: Parcelable.Creator<ImageItem> = ImageItemCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        // The File goes through Java serialization, so a null file is written and read back as
        // null.
        dest.writeSerializable(file)
    }

    class ImageItemCreator: Parcelable.Creator<ImageItem> {
        override fun createFromParcel(parcel: Parcel): ImageItem {
            // Reads type before file, matching the write order.
            return ImageItem(parcel.readInt(), parcel.readSerializable() as File?)
        }

        override fun newArray(size: Int): Array<ImageItem?> {
            return arrayOfNulls(size)
        }
    }
}
