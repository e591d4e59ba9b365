package databinding

import com.cytevex.widget.setting.view.ContainerView

/** Views of a settings screen made of one settings container. */
class ContainerBinding(@JvmField val container: ContainerView)
