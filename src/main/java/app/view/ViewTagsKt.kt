package app.view

import android.view.View
import androidx.annotation.IdRes

/**
 * The key used for associating a [ViewOwner] with a view.
 *
 * see [findOwnerTag] and [setOwnerTag]
 */
@IdRes
internal val viewOwnerKey = 2131364219

/**
 * Retrieve the nearest [ViewOwner] set with [setOwnerTag] on this [View] or one of its ancestors.
 */
internal fun View.findOwnerTag(): ViewOwner? {
    // Checks this view first, so the nearest owner wins. The walk ends at the first parent that is
    // not a View. A view whose tag was set to null is skipped in favour of its ancestors.
    return generateSequence(this) { it.parent as? View }
        .mapNotNull { it.getTag(viewOwnerKey) as? ViewOwner }
        .firstOrNull()
}

/**
 * Set the tag used to store the [ViewOwner] on this view.
 *
 * see [findOwnerTag]
 */
internal fun View.setOwnerTag(ownerTag: ViewOwner?) = setTag(viewOwnerKey, ownerTag)
