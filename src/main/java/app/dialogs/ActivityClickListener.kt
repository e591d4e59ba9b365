/*
 * Opens the permission dialog for the owner's activity, with a callback built from the clicked
 * row's container and a new ServiceSupplier7 made with 1.
 */
package app.dialogs

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.ServiceSupplier7
import app.obteno.ObteNoHelper
import app.support.ObteNoCallback

/**
 * 作用：处理点击事件。
 */
class ActivityClickListener(
    private val owner: ItemDescriptorView,
    private val container: ConstraintLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = owner.mActivity
        val supplier = ServiceSupplier7(1)
        val callback = ObteNoCallback(activity, container, supplier)
        ObteNoHelper.showPermissionDialog(activity, callback)
    }
}
