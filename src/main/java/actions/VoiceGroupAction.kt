package actions

import android.app.Activity
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.BaseRowView
import com.cytevex.widget.setting.view.RowViewProvider
import com.zaldadex.workout.framework.feature.me.SeekBarItemView
import com.zaldadex.workout.framework.feature.me.VoiceItem

/** The voice group of the workout settings: its voice row gets a [SeekBarItemView]. */
class VoiceGroupAction(private val activity: Activity, private val kind: Int) : RowViewProvider.Factory {
    override fun createRowView(item: BaseItem): BaseRowView? =
        if (item is VoiceItem) SeekBarItemView(activity) else null
}
