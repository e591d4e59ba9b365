/*
 * Builds an account screen: the account name in bold, tinted text above one settings group with
 * reminder and intensity rows. It also has helpers for the progress dialog, a snackbar, wiping app
 * data and linking a Google ID token to the current Firebase user. signOut starts a Google One Tap
 * request with signInRequestCode, and onActivityResult reads the credential through the same
 * signInClient and hands the token to signInWithCredential. showProgress and dismissProgress share
 * progressDialog, and showProgress dismisses any earlier dialog before creating one.
 */
package com.zaldadex.workout.framework.feature.me

import account.AccountSp
import account.getAccountName
import com.google.android.gms.common.internal.Preconditions
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.base2.BaseActivity
import app.params.decodeString
import com.google.android.gms.common.api.Status
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import androidx.core.content.res.ResourcesCompat
import com.cytevex.widget.setting.view.ContainerView
import com.cytevex.widget.setting.view.GroupDescriptor as SettingGroup
import databinding.ActivityManageAccountBinding
import ralrerio.dumbbellapp.homeworkout.R
import java.io.File
import java.util.Objects
import listeners.ClearDataRunnable
import listeners.IntensityClickListener
import listeners.LinkCompleteListener
import listeners.LinkFailureListener
import listeners.ReminderClickListener
import login.LoginHelper
import settinghelper.SettingItemHelper
import settingitem.SettingRowItem
import toast.ToastHelper as SnackbarUtils
import state.AppState
import util.TimeAppender as ViewBindingHelper
import viewbinding.ActivityViewBindingDelegate
import org.jetbrains.anko.toast
import app.action.WorkoutCache
import com.zaldadex.workout.framework.data.WorkoutProgressSp as WorkoutProgress

class ManageAccountActivity : BaseActivity() {

    /**
     * The one dialog this screen tracks; showProgress replaces it and dismissProgress sets it back
     * to null after dismissing it.
     */
    @JvmField
    var progressDialog: ProgressDialog? = null

    /**
     * Assigned in signOut and read again in onActivityResult; while it is null, a result for
     * signInRequestCode yields no credential and nothing happens.
     */
    var signInClient: SignInClient? = null

    var signInOptions: BeginSignInRequest? = null

    /**
     * Passed to startIntentSenderForResult and compared in onActivityResult to pick out the One
     * Tap result.
     */
    val signInRequestCode = 2

    // Binds the views of the activity layout
    val binding: ActivityManageAccountBinding by ActivityViewBindingDelegate(bind@{ activity: ComponentActivity ->
        val view = ViewBindingHelper.findRootView("", "", activity, activity)
        val layout = view as RelativeLayout
        // missingId follows the lookup in progress, so the thrown exception names the first id the
        // layout lacks: the container first, then the account text view.
        var missingId = R.id.mContainerView
        val containerView = view.findViewById<View>(R.id.mContainerView) as ContainerView?
        if (containerView != null) {
            missingId = R.id.tv_user_account
            val textView = view.findViewById<View>(R.id.tv_user_account) as TextView?
            if (textView != null) {
                return@bind ActivityManageAccountBinding(layout, layout, containerView, textView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(decodeString("", "") + resourceName)
    })

    /**
     * Gets any exception thrown while reading the sign-in result; if it is left null, such
     * exceptions are dropped.
     */
    var errorListener: ErrorListener? = null

    interface ErrorListener {
        fun onError(e: Exception)
    }

    val TAG: String = decodeString("", "")

    override fun getLayoutId() = R.layout.activity_manage_account

    override fun setupSettingsList() {
        // A null account name becomes empty, so the format call and the highlight still run.
        val userName = getAccountName() ?: ""
        val titleString = getString(R.string.account_info_email, userName)
        val spannableString =
            highlightText(titleString, userName, decodeString("", ""))
        binding.tvUserAccount.text = spannableString

        // Builds a single group holding the reminder row and the row returned by
        // SettingItemHelper.addAndCreateNext, which is configured as the intensity row and added
        // with addItem.
        val list = ArrayList<SettingGroup>().apply {
            val categoryLayoutItem = SettingGroup()
            categoryLayoutItem.showGroupDivider = true
            categoryLayoutItem.dividerMarginStart = 15
            categoryLayoutItem.itemHeight = 60
            categoryLayoutItem.showTopSpace = true
            categoryLayoutItem.titleTextSize = 16

            val reminderItem =
                SettingRowItem(R.id.me_general_reminder)
            reminderItem.titleRes = R.string.reminders
            reminderItem.summary = getString(R.string.rm_reminders_summary)
            reminderItem.summaryColor = R.color.sub_title_color
            reminderItem.showArrow = true
            reminderItem.clickListener = ReminderClickListener(this@ManageAccountActivity)

            val infoItem =
                SettingItemHelper.addAndCreateNext(
                    categoryLayoutItem,
                    reminderItem,
                    R.id.me_general_reminder
                )
            infoItem.titleRes = R.string.intensity
            infoItem.summary = getString(R.string.intensity_desc)
            infoItem.summaryColor = R.color.sub_title_color
            infoItem.clickListener = IntensityClickListener(this@ManageAccountActivity)
            categoryLayoutItem.addItem(infoItem)

            add(categoryLayoutItem)
        }

        binding.mContainerView.groups = list
        binding.mContainerView.onItemClick = null

        val font = ResourcesCompat.getFont(this, R.font.lato_regular)

        binding.mContainerView.setTitleStyle(font)
        binding.mContainerView.setSubTitleStyle(font)
        binding.mContainerView.setRightTextStyle(font)
        binding.mContainerView.setRightTextSize(16)
        binding.mContainerView.setTitleColor(R.color.black)
        binding.mContainerView.setRightTextColor(R.color.text_gray)

        // Runs last, after the groups and all the style setters above have been assigned.
        binding.mContainerView.build()
    }

    override fun setupUi() {
        // The toolbar is initialized before its title is set.
        initToolbar()
        setToolbarTitle(R.string.manage_account)
    }

    /**
     * Resets the selected index to -1 and clears the workout cache and progress. With isAll false,
     * it also clears AccountSp and deletes the whole parent of cacheDir. With isAll true, it
     * empties each preferences file in sharedFile that passes the name checks and then prunes the
     * parent through deleteFilesRecursively. Both paths end by logging out.
     */
    fun clearAppData(context: Context, isAll: Boolean = false) {
        AppState.setSelectedIndex(context, -1)
        WorkoutCache.getInstance(context.applicationContext).clear()
        WorkoutProgress.getInstance(context.applicationContext).reset()
        if (!isAll) {
            AccountSp.clear(context)
        }
        decodeString("", "")
        val sharedFile = File(context.cacheDir.parent, decodeString("", ""))
        if (!isAll) {
            val catchPath = File(context.cacheDir.parent)
            catchPath.deleteRecursively()
        } else {
            val childFiles = sharedFile.list()
            childFiles?.forEach {
                if (it == decodeString("", "")) {
                    return@forEach
                }
                if (it.contains(decodeString("", "")) || (it.contains(decodeString("", "")))) {
                    return@forEach
                }
                // Each listed name, after a substring is removed, is opened as a preferences file
                // and emptied through the editor rather than deleted from disk.
                context.getSharedPreferences(
                    it.replace(decodeString("", ""), ""),
                    MODE_PRIVATE
                ).edit()
                    .clear().apply()
            }

            val path = context.cacheDir.parent
            if (path != null)
                deleteFilesRecursively(File(path))
        }
        LoginHelper.logout(this)

        // postDelayed on the view runs ClearDataRunnable on the main thread 500 ms after the
        // logout call.
        binding.mContainerView.postDelayed(ClearDataRunnable(context), 500)
    }

    /**
     * Walks the tree depth first. It deletes each file whose name matches none of the three checks
     * and removes a subdirectory only when nothing is left in it, so any kept file also keeps its
     * parent directories. A plain file passed in directly gets the same three name checks.
     */
    fun deleteFilesRecursively(directory: File) {
        if (directory.isDirectory) {
            for (file in directory.listFiles()!!) {
                if (file.isFile && (file.name.contains(decodeString("", "")) || file.name.contains(decodeString("", "")) || file.name.contains(
                        decodeString("", "")
                    ))
                ) {
                    continue
                }
                if (file.isFile) {
                    file.delete()
                } else if (file.isDirectory) {
                    decodeString("", "")
                    deleteFilesRecursively(file)
                    // The directory is listed again after its own pass, so it is removed only when
                    // every entry inside was deleted.
                    file.listFiles()?.let {
                        if (it.isEmpty()) {
                            file.delete()
                        }
                    }
                }

            }
        } else {
            if (directory.name.contains(decodeString("", "")) || directory.name.contains(decodeString("", "")) || directory.name.contains(
                    decodeString("", "")
                )
            ) {
                return
            }
            directory.delete()
        }
    }

    /**
     * Does nothing unless a dialog exists and is showing. Any exception from dismissing is printed
     * and swallowed, and the field is cleared only after a dismiss that succeeds.
     */
    fun dismissProgress() {
        try {
            if (progressDialog != null && progressDialog?.isShowing!!) {
                progressDialog?.dismiss()
                progressDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a One Tap request that turns off password credentials and asks for Google ID tokens
     * from previously authorized accounts only, with auto-select disabled. The request is started
     * only when Firebase already has a current user; otherwise the client and options are built
     * but nothing is shown.
     */
    fun signOut() {
        dismissProgress()
        signInClient =
            Identity.getSignInClient(this)
        val builder = BeginSignInRequest.PasswordRequestOptions.builder().setSupported(false).build()
        val clientId = getString(R.string.default_web_client_id)
        // Fails before any request is built when the web client id resource is empty.
        Preconditions.checkNotEmpty(clientId)
        val googleIdOptions = BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
            .setSupported(true).setServerClientId(clientId).setFilterByAuthorizedAccounts(true).build()
        signInOptions =
            BeginSignInRequest.builder().setPasswordRequestOptions(builder)
                .setGoogleIdTokenRequestOptions(googleIdOptions).setAutoSelectEnabled(false).build()
        if (FirebaseAuth.getInstance().currentUser != null) {
            signInClient!!.beginSignIn(signInOptions!!)
                .addOnSuccessListener(this) { result ->
                    try {
                        // The chosen account comes back in onActivityResult under
                        // signInRequestCode; a failure to send the intent is only logged.
                        startIntentSenderForResult(
                            result.pendingIntent.intentSender,
                            signInRequestCode, null, 0, 0, 0
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        Log.e(TAG, decodeString("", "") + e.localizedMessage)
                    }
                }
                .addOnFailureListener(this) { _ ->
                    toast(getString(R.string.connection_failed))
                }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == signInRequestCode) {
            try {
                // getSignInCredentialFromIntent throws for a cancelled or failed result, and that
                // exception goes to errorListener. A credential without an ID token is ignored.
                val credential = signInClient?.getSignInCredentialFromIntent(data)
                val idToken = credential?.googleIdToken
                if (idToken != null) {
                    signInWithCredential(idToken)
                }

            } catch (e: Exception) {
                errorListener?.onError(e)
            }
        }
    }

    /** The same as [dismissProgress]. */
    fun dismissProgressDialog() = dismissProgress()

    fun showProgress() {
        dismissProgress()
        // The dialog can be cancelled by the user and shows the please-wait text with no title.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait))
        progressDialog?.setCancelable(true)
    }

    /**
     * Colors and bolds only the first occurrence of textToHighlight. For example, "abc" in "Hi
     * abc" gives start 3 and end 6, and both spans cover "abc". When the text is absent, indexOf
     * returns -1 and the string comes back without spans. Color.parseColor throws on an
     * unrecognized color string before the search runs.
     */
    fun highlightText(
        originalText: String,
        textToHighlight: String,
        color: String
    ): SpannableString {

        decodeString("", "")
        decodeString("", "")
        decodeString("", "")
        val parseColor = Color.parseColor(color)
        val startIndex = originalText.indexOf(textToHighlight)
        val endIndex = startIndex + textToHighlight.length
        val spannableString = SpannableString(originalText)
        if (startIndex != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(parseColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    fun showSnackBar() {
        // Anchored to binding.rootLayout, the RelativeLayout the binding delegate passes to the
        // binding.
        SnackbarUtils.showSnack(
            this, binding.rootLayout, getString(R.string.snack_bar_text_to_manage_account_sign_in)
        )
    }

    /**
     * Turns the ID token into a Firebase Google credential with no access token. Only when a user
     * is signed in is it linked to that user, with completion and failure routed to the two
     * listener classes; otherwise the credential is built and dropped.
     */
    fun signInWithCredential(string: String) {
        val fe: FirebaseUser? = FirebaseAuth.getInstance().currentUser
        val credential = GoogleAuthProvider.getCredential(string, null)

        decodeString("", "")
        if (fe != null) {
            // Links the Google credential to the signed-in user
            fe.linkWithCredential(credential)
                .addOnCompleteListener(LinkCompleteListener(this))
                .addOnFailureListener(LinkFailureListener(this))
        }

    }

    companion object {
        /** The screen's delegated properties, as its callbacks name them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(ManageAccountActivity::binding)
    }
}
