package com.zaldadex.workout.framework.feature.me

import app.dialogs.AccountDialog
import app.login.LoginOptionsDialog
import app.settings.CallbackDispatcher
import auth.AuthUtils
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.BaseRowView
import com.cytevex.widget.setting.base.OnRowClickListener

/**
 * The account group of the "me" settings: draws its account row ([AccountRowView]) and, on a tap,
 * shows the account dialog to a signed-in user or the sign-in options to anyone else.
 */
class AccountGroupClickListener(private val fragment: MeFragment) : OnRowClickListener {

    override fun createRowView(item: BaseItem): BaseRowView? =
        if (item is SyncDescriptor) AccountRowView(fragment.requireActivity()) else null

    override fun onRowClick(item: BaseItem) {
        if (!fragment.isAdded) return
        val activity = fragment.requireActivity()
        if (AuthUtils.isLoggedIn()) {
            AccountDialog(activity).show()
        } else {
            LoginOptionsDialog(activity, CallbackDispatcher(activity)).show()
        }
    }
}
