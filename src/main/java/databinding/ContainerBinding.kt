package databinding

import android.view.View
import com.cytevex.widget.setting.view.ContainerView

/** Views of a settings screen made of one settings container. */
class ContainerBinding(@JvmField val container: ContainerView) {
    /** The same settings container, under the name the row callbacks use. */
    @JvmField
    val rows: ContainerView = container

    /** The view to post the screen's delayed work on. */
    @JvmField
    val rootView: View = container
}
