package com.zj.lib.setting.view

import com.cytevex.widget.setting.view.ContainerView

/**
 * A settings screen whose rows run actions for it: the rows reach its settings list and let it
 * show a loading dialog while an action runs.
 */
interface EventSubscriber {
    fun getContainerView(): ContainerView

    fun showLoading(isShow: Boolean)
}
