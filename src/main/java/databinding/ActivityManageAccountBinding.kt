package databinding

import android.widget.RelativeLayout
import android.widget.TextView
import com.cytevex.widget.setting.view.ContainerView

/** Views of the account screen (activity_manage_account) that the screen uses after binding. */
class ActivityManageAccountBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val rootLayout: RelativeLayout,
    @JvmField val mContainerView: ContainerView,
    @JvmField val tvUserAccount: TextView,
)
