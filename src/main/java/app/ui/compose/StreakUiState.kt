/*
 * Holds the streak screen's state as an immutable data class used as MviState and saved through
 * Parcelable. writeToParcel and StreakUiStateCreator.createFromParcel must handle fields in the
 * same order: two ints, the week-day count followed by each WorkoutItem, then the button type
 * name, the motivation text and the source name. equals and hashCode are written out over all six
 * constructor fields, so two states with equal values compare equal.
 */
package app.ui.compose

import android.os.Parcel
import android.os.Parcelable
import jalrazo.MviState
import app.params.decodeString

data class StreakUiState(
    val streakCount: Int = 0,
    val bestStreak: Int = 0,
    val weekDays: List<WorkoutItem> = emptyList(),
    val buttonType: ActionCandidate = ActionCandidate.START,
    val motivationText: String = "",
    /** Where the screen was opened from. */
    val source: StreakSource = StreakSource.NORMAL
) : MviState, Parcelable {
    /** The main button's state (the screen's view model branches on it). */
    val actionState: ActionCandidate
        get() = buttonType

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreakUiState> = StreakUiStateCreator()
    }

    class StreakUiStateCreator : Parcelable.Creator<StreakUiState> {
        override fun createFromParcel(parcel: Parcel): StreakUiState {
            val streakCount = parcel.readInt()
            val bestStreak = parcel.readInt()
            val weekDaysSize = parcel.readInt()
            val weekDays = ArrayList<WorkoutItem>(weekDaysSize)
            // Reads exactly as many items as writeToParcel counted, each with WorkoutItem's own
            // creator, so the reads that follow stay aligned.
            for (i in 0 until weekDaysSize) {
                weekDays.add(WorkoutItem.CREATOR.createFromParcel(parcel))
            }
            // Enums are stored by name. valueOf throws if a stored name no longer matches a
            // constant, and !! throws if the string is null.
            val buttonType = ActionCandidate.valueOf(parcel.readString()!!)
            val motivationText = parcel.readString()!!
            val source = StreakSource.valueOf(parcel.readString()!!)
            return StreakUiState(
                streakCount = streakCount,
                bestStreak = bestStreak,
                weekDays = weekDays,
                buttonType = buttonType,
                motivationText = motivationText,
                source = source
            )
        }

        override fun newArray(size: Int): Array<StreakUiState?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(streakCount)
        parcel.writeInt(bestStreak)
        parcel.writeInt(weekDays.size)
        // Each item writes itself right after the count, which is the order createFromParcel reads
        // them back in.
        weekDays.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(buttonType.name)
        parcel.writeString(motivationText)
        parcel.writeString(source.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreakUiState) return false
        if (streakCount != other.streakCount) return false
        if (bestStreak != other.bestStreak) return false
        if (weekDays != other.weekDays) return false
        if (buttonType != other.buttonType) return false
        if (motivationText != other.motivationText) return false
        if (source != other.source) return false
        return true
    }

    /**
     * Combines the fields with the usual factor of 31. For example, streakCount 2 and bestStreak 5
     * give 2 * 31 + 5 = 67 before weekDays is folded in.
     */
    override fun hashCode(): Int {
        var result = streakCount
        result = 31 * result + bestStreak
        result = 31 * result + weekDays.hashCode()
        result = 31 * result + buttonType.hashCode()
        result = 31 * result + motivationText.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    /**
     * Concatenates streakCount, bestStreak, weekDays, buttonType and motivationText, with
     * decodeString pieces between them. source is not part of the output.
     */
    override fun toString(): String =
        decodeString("", "") + streakCount + decodeString("", "") + bestStreak + decodeString("", "") + weekDays +
                decodeString("", "") + buttonType + decodeString("", "") + motivationText + decodeString("", "")

}
