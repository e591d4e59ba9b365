/*
 * Carries a search's position, query text, candidate list and chosen action across a Parcel.
 * writeToParcel emits the index, the query, the candidate count, each candidate and then the
 * selected action, and CREATOR reads them back in exactly that order, so both sides must change
 * together.
 */
package actionedit

import codec.StringCodec

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.data.vo.ActionListVo

import java.io.Serializable

data class SearchState(
    val index: Int,
    val query: String,
    val candidates: List<CandidateItem>,
    val selectedAction: ActionListVo?
) : Parcelable {
    /**
     * Delegates to the one-argument constructor, so a default state also has index -1, an empty
     * query, no candidates and no selection.
     */
    constructor() : this(0)

    constructor(index: Int) : this(-1, "", emptyList(), null)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.index)
        dest.writeString(this.query)
        // The count goes before the items so createFromParcel knows how many serializables to
        // read; two candidates give the count 2 followed by two entries.
        dest.writeInt(this.candidates.size)

        val candidateIterator = this.candidates.iterator()
        while (true) {
            if (!candidateIterator.hasNext()) {
                dest.writeSerializable(this.selectedAction)
                return
            }
            // Each candidate is cast to Serializable, so an item that is not Serializable throws
            // ClassCastException here.
            dest.writeSerializable(candidateIterator.next() as Serializable?)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return StringCodec.decode("", "") +
                index + StringCodec.decode("", "") + this.query + StringCodec.decode("", "") + this.candidates + StringCodec.decode("", "") + this.selectedAction + StringCodec.decode("", "")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchState> = object : Parcelable.Creator<SearchState> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): SearchState {
                val index = source.readInt()
                val query = source.readString()
                val size = source.readInt()
                // Items are read untyped and the list is cast unchecked on return, so a wrong
                // element type only surfaces later, when an element is used.
                val arrayList = ArrayList<Any?>(size)
                var i = 0
                while (i < size) {
                    arrayList.add(source.readSerializable())
                    ++i
                }

                // The selected action is read last, after all candidates, matching the write
                // order; a null written there reads back as null.
                val selectedAction = source.readSerializable() as ActionListVo?
                return SearchState(index, query!!, arrayList as List<CandidateItem>, selectedAction)
            }

            override fun newArray(size: Int): Array<SearchState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
