/*
 * A Parcelable workout entry. writeToParcel and createFromParcel must keep the same order: label,
 * then count, then the enum name of the state, which valueOf turns back into the constant.
 */
package app.ui.compose

import android.os.Parcel
import android.os.Parcelable

data class WorkoutItem(val label: String, val count: Int, val type: WidgetDayState) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeInt(count)
        dest.writeString(type.name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WorkoutItem> {
        override fun createFromParcel(source: Parcel) =
            WorkoutItem(source.readString()!!, source.readInt(), WidgetDayState.valueOf(source.readString()!!))
        override fun newArray(size: Int) = arrayOfNulls<WorkoutItem?>(size)
    }
}
