/*
 * Opens a permission dialog when the card is tapped. The dialog gets a callback built from the
 * host's activity, the tapped card and a config supplier.
 */
package app.exercise.ui

import android.view.View
import androidx.cardview.widget.CardView
import app.dispatch.ConfigSupplier2
import app.obteno.ObteNoHelper
import app.support.ObteNoCallback

class CardClickListener2(val host: MyDailyFragment, val cardView: CardView) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = host.requireActivity()
        val callback = ObteNoCallback(context, cardView, ConfigSupplier2(2))
        ObteNoHelper.showPermissionDialog(context, callback)
    }
}
