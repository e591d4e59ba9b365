package adparams

import ads.model.AccountArgs
import ads.model.AccountItem

/**
 * One network slot of an ad request list built in code (AdLoaderFactory): the slot's unit id, the
 * ad format code of the slot (as the remote lists write it: 2 = interstitial) and the adapter type
 * that serves it. An empty id means the slot is not set up.
 */
abstract class AdRequestParam(@JvmField val id: String, @JvmField val format: Int) {

    /** The adapter type of this network for the slot's format. */
    abstract val type: String

    /** The request entry of this slot, or null when its id is empty. */
    fun toItem(): AccountItem? =
        if (id.isEmpty()) null else AccountItem(type, id, AccountArgs(id))
}
