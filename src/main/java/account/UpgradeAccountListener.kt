package account

import android.app.Activity
import android.content.Intent
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity

// Opens the account screen where the user signs in again with the upgraded account.
class UpgradeAccountListener(private val activity: Activity) {

    fun onUpgrade() {
        if (activity.isFinishing) {
            return
        }
        activity.startActivity(Intent(activity, ManageAccountActivity::class.java))
    }
}
