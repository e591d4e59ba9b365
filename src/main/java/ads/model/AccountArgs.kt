package ads.model

import android.os.Bundle

// Arguments of one ad request: the network's unit or placement id and the extras its adapter reads
// (layout ids, app ids, positions).
class AccountArgs(@JvmField val id: String) {

    @JvmField
    val extras: Bundle = Bundle()

    // The same extras under the names other callers use
    val bundle: Bundle
        get() = extras

    val params: Bundle
        get() = extras
}
