package app.setting.row

import com.cytevex.widget.setting.view.ContainerView

/** A page built from a settings [ContainerView]. */
interface ItemClickHandler {
    fun provideContainerView(): ContainerView

    /** Redraws the rows after the purchase state changed (the remove-ads row depends on it). */
    fun refreshRemoveAdsRow() {
        provideContainerView().refresh()
    }
}
