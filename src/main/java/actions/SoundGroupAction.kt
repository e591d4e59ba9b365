package actions

import android.app.Activity
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.BaseRowView
import com.cytevex.widget.setting.view.RowViewProvider
import com.zaldadex.workout.framework.feature.me.SoundItem
import com.zaldadex.workout.framework.feature.me.SoundItemView

/** The sound group of the workout settings: its sound row gets a [SoundItemView]. */
class SoundGroupAction(private val activity: Activity, private val kind: Int) : RowViewProvider.Factory {
    override fun createRowView(item: BaseItem): BaseRowView? =
        if (item is SoundItem) SoundItemView(activity) else null
}
