package shared.app.keeper.target

import android.app.Service

/** The service the keeper keeps alive; set by the app when it starts keeping one. */
class ServiceToKeep(@JvmField val serviceClass: Class<out Service>) {

    companion object {
        @JvmField
        var instance: ServiceToKeep? = null
    }
}
