/*
 * Drives the Google Fit permission flow. If every required scope is already granted,
 * showPermissionDialog calls the listener at once. Otherwise it stores the listener in
 * pendingCallback and opens ObteNoDialog, whose buttons lead to requestObteNo or to the decline
 * confirmation. requestObteNo shows a loading dialog and launches Google Sign-In with the Fit
 * scopes under request code 13. The activity must pass its result to handleSignInResult, which
 * closes the loader and fires onSuccess only on RESULT_OK.
 */
package app.obteno

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Window
import app.support.shouldShowObteNo as shouldShowObteNoForCard
import app.fit.FitManager
import app.fit.ObteNoChecker
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import analytics.ActivityLogger
import androidx.appcompat.app.AppCompatActivity as ActivityWrapper
import com.google.android.fitness.FitProgressDialog as LoadingDialog

object ObteNoHelper {
    /**
     * Carried from ObteNoDialog into ObteNoConfirmDialog so both know which activity to use and
     * which listener to tell.
     */
    class PermissionRequest(val activity: Activity, val listener: ObteNoListener?)

    /**
     * One shared slot: a new showPermissionDialog call replaces an earlier listener that has not
     * yet been answered.
     */
    var pendingCallback: ObteNoListener? = null
    /**
     * Held from requestObteNo until handleSignInResult or the next requestObteNo, so the loader
     * can be closed later.
     */
    var dialog: LoadingDialog? = null

    /**
     * 执行授权操作
     *
     * @param activity    Activity
     */
    fun requestObteNo(activity: Activity) {
        // Closes a loader left by an earlier request before the reference is replaced.
        dismissDialog()
        try {
            // A failure to show the loader is only printed; sign-in still starts.
            LoadingDialog(activity, 0).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                supportRequestWindowFeature(0x01)
                dialog = this
                setCancelable(true)
                show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ActivityLogger.log(activity, "ObteNo", "开始获取权限")
        val fitOptions = FitManager.fitOptions
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        val scopes = fitOptions.impliedScopes.toTypedArray()
        val builder = GoogleSignInOptions.Builder()
        // requestScopes takes one required scope plus varargs, so the first scope goes in alone
        // and again among the rest. With no scopes, none are requested.
        if (scopes.isNotEmpty()) {
            builder.requestScopes(scopes[0], *scopes)
        }
        // Presets the last signed-in account's email, when it has one, as the account name for
        // sign-in.
        if (account != null) {
            val email = account.email
            if (!TextUtils.isEmpty(email)) {
                builder.setAccountName(email!!)
            }
        }
        val client = GoogleSignIn.getClient(activity, builder.build())
        // The code 13 must match the check in handleSignInResult, and the activity's result
        // handler has to forward the result there.
        activity.startActivityForResult(client.signInIntent, 13)
    }

    /**
     * 处理结果
     *
     * @param activityWrapper ActivityWrapper
     * @param requestCode 请求码
     * @param resultCode 返回码
     */
    fun handleSignInResult(activityWrapper: ActivityWrapper, requestCode: Int, resultCode: Int) {
        if (requestCode == 13) {
            try {
                dismissDialog()
                // Any other result code, including a cancel, clears the listener without calling
                // it.
                if (resultCode == Activity.RESULT_OK) {
                    ActivityLogger.log(activityWrapper, "ObteNo", "获取权限成功")
                    pendingCallback?.onSuccess()
                } else {
                    ActivityLogger.log(activityWrapper, "ObteNo", "获取权限失败")
                }
                pendingCallback = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun dismissDialog() {
        try {
            // The reference is cleared only when the dialog was showing; a loader that is already
            // closed stays referenced.
            if (dialog != null && dialog?.isShowing == true) {
                dialog?.dismiss()
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否需要请求权限，如果已经设置过，则不需要，如果已经取消过，也不需要，否则就需要
     *
     * @param context Context
     */
    fun shouldRequestPermission(context: Context): Boolean {
        // 是否支持
        if (!ObteNoChecker.isSupported(context)) return false
        // 是否已有权限
        if (hasAllScopes(context)) return false

        // 是否已确认过
        val config = context.getSharedPreferences("fit_permission_sp", Context.MODE_PRIVATE)
        // Set by the confirm button of ObteNoConfirmDialog. It defaults to false, so a user who
        // has never declined is asked.
        val userConfirmed = config.getBoolean("fit_permission_user_confirmed", false)
        // 只要选择一次就不在询问
        return !userConfirmed
    }

    /**
     * 是否有所有权限
     *
     * @param context 上下文对象
     */
    fun hasAllScopes(context: Context): Boolean {
        try {
            val account = GoogleSignIn.getLastSignedInAccount(context)
            val fitOptions = FitManager.fitOptions
            val scopes = fitOptions.impliedScopes.toTypedArray()
            // Without a last signed-in account the answer is false. An empty scope list gives true
            // for any account, and an exception gives false.
            return if (account != null) {
                account.grantedScopes.containsAll(scopes.toHashSet())
            } else false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 显示 Google Fit 权限申请弹出框
     *
     * @param activity 用于获取Context、Resources等信息
     * @param listener 监听回调
     */
    /** Whether the Fit permission card is to be offered for the weight ([isWeight]) or the height. */
    @JvmStatic
    fun shouldShowObteNo(context: Context, isWeight: Boolean): Boolean =
        context.shouldShowObteNoForCard(isWeight)

    /** Asks for the Fit permission from [obteNoView] (the card that offers it); [updateData] runs once granted. */
    @JvmStatic
    fun showObteNo(activity: Activity, obteNoView: android.view.View, updateData: () -> Unit) =
        app.support.showObteNo(activity, obteNoView, updateData)

    fun showPermissionDialog(activity: Activity?, listener: ObteNoListener?) {
        if (activity == null) return

        // Already granted: the listener is told at once, no dialog opens, and pendingCallback is
        // left unchanged.
        if (hasAllScopes(activity)) {
            listener?.onSuccess()
            return
        }

        // Stored here because the outcome only arrives later, through handleSignInResult.
        pendingCallback = listener

        try {
            ObteNoDialog(activity, 0).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                supportRequestWindowFeature(0x01)
                request = PermissionRequest(activity, listener)
                show()
            }
        } catch (e: Exception) {
            // If the dialog cannot be shown, pendingCallback stays set with no prompt on screen.
            e.printStackTrace()
            ActivityLogger.log(activity, "ObteNo", "获取权限失败")
        }
    }
}
