package app.databinding

import com.cytevex.widget.setting.view.ContainerView

/** Views of the profile screen that the screen uses after binding. */
class ProfileBinding(@JvmField val settingsContainer: ContainerView)
