package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the store page of a package: the store app first, the web page when no store app is there. */
object StoreNavigator {
    @JvmStatic
    fun openStore(context: Context, packageName: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (market.resolveActivity(context.packageManager) != null) {
            context.startActivity(market)
            return
        }
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(web)
    }

    /** Opens this app's own store page (where the user rates it). */
    @JvmStatic
    fun show(context: Context) = openStore(context, context.packageName)

    /** Opens a store link (a market:// or web address) in the app that handles it. */
    @JvmStatic
    fun open(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
