package com.zaldadex.workout.framework.feature.me

import androidx.core.cloud.sync.SyncStatus
import com.cytevex.widget.setting.base.BaseItem

/**
 * The account row of the "me" settings: the user's photo address ([imageUrl], null for none), the
 * name or sign-in prompt ([title]), the picture shown without a photo ([titleRes]) and the state
 * of the data sync ([syncStatus], set through [subTitle]).
 */
class SyncDescriptor(id: Int) : BaseItem(id) {
    var imageUrl: String? = null
    var title: String? = null
    var titleRes: Int = 0
    var syncStatus: SyncStatus = SyncStatus()

    /** Shows the sync state under the name. */
    fun subTitle(status: SyncStatus) {
        syncStatus = status
    }
}
