package app.databinding

import com.cytevex.widget.setting.view.ContainerView

/** Views of the profile screen that the screen uses after binding. */
class ProfileBinding(@JvmField val settingsContainer: ContainerView) {
    /** The same settings list, under the name the row callbacks use. */
    val containerView: ContainerView get() = settingsContainer
}
