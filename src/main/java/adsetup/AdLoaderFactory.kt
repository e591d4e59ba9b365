package adsetup

import adparams.AdRequestParam
import ads.model.AccountItem
import android.content.Context
import app.ui.events.AdScreenId

/** Builds the request list of one full-screen ad slot from the network slots set up in code. */
object AdLoaderFactory {

    /**
     * One entry per slot with a non-empty id, in the order given; each carries the screen it is
     * shown on ("ad_position_key").
     */
    @JvmStatic
    fun buildConfigs(context: Context, screen: AdScreenId, vararg params: AdRequestParam): ArrayList<AccountItem> {
        val items = ArrayList<AccountItem>()
        for (param in params) {
            val item = param.toItem() ?: continue
            item.args?.extras?.putString("ad_position_key", screen.key)
            items.add(item)
        }
        return items
    }

    /** The same as [buildConfigs], under the name the water card uses. */
    @JvmStatic
    fun create(context: Context, screen: AdScreenId, vararg params: AdRequestParam): ArrayList<AccountItem> =
        buildConfigs(context, screen, *params)
}
