package com.zaldadex.workout.framework.feature.me

import account.AccountSp
import account.getAccountName
import ae.r_2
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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.base2.BaseActivity
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.auth_api.zzao
import com.google.android.gms.internal.firebase_auth_api.zzadz
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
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
import sd.q_2
import settinghelper.SettingItemHelper
import settingitem.SettingRowItem
import snackbar.SnackbarUtils
import state.AppState
import ue.c0_2
import viewbinding.ViewBindingHelper
import workout.WorkoutCache
import workout.WorkoutProgress
import xg.k0_2
import xg.m0_2
import xg.p_2
import xg.s_2
import xg.y_2

class ManageAccountActivity : BaseActivity() {

    var progressDialog: ProgressDialog? = null

    var signInClient: sd.f_2? = null

    var signInOptions: sd.a_2? = null

    val signInRequestCode = 2

    // Binds the views of the activity layout
    val binding: ActivityManageAccountBinding by androidx.appcompat.property.a_2(bind@{ activity: ComponentActivity ->
        val view = ViewBindingHelper.findRootView("", "", activity, activity)
        val layout = view as RelativeLayout
        var missingId = R.id.mContainerView
        val containerView = c0_2.b(view, R.id.mContainerView) as ContainerView?
        if (containerView != null) {
            missingId = R.id.tv_user_account
            val textView = c0_2.b(view, R.id.tv_user_account) as TextView?
            if (textView != null) {
                return@bind ActivityManageAccountBinding(layout, layout, containerView, textView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(c2.b_2.d("", "") + resourceName)
    })

    var errorListener: ErrorListener? = null

    interface ErrorListener {
        fun onError(e: Exception)
    }

    val TAG: String = c2.b_2.d("", "")

    override fun getLayoutId() = R.layout.activity_manage_account

    override fun setupSettingsList() {
        val userName = getAccountName() ?: ""
        val titleString = getString(R.string.account_info_email, userName)
        val spannableString =
            highlightText(titleString, userName, c2.b_2.d("", ""))
        binding.tvUserAccount.text = spannableString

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

        val font = y0.f_2.a(this, R.font.lato_regular)

        binding.mContainerView.setTitleStyle(font)
        binding.mContainerView.setSubTitleStyle(font)
        binding.mContainerView.setRightTextStyle(font)
        binding.mContainerView.setRightTextSize(16)
        binding.mContainerView.setTitleColor(R.color.black)
        binding.mContainerView.setRightTextColor(R.color.text_gray)

        binding.mContainerView.build()
    }

    override fun setupUi() {
        initToolbar()
        setToolbarTitle(R.string.manage_account)
    }

    fun clearAppData(context: Context, isAll: Boolean = false) {
        AppState.setSelectedIndex(context, -1)
        WorkoutCache.getInstance(context.applicationContext).clear()
        WorkoutProgress.getInstance(context.applicationContext).reset()
        if (!isAll) {
            AccountSp.clear(context)
        }
        c2.b_2.d("", "")
        val sharedFile = File(context.cacheDir.parent, c2.b_2.d("", ""))
        if (!isAll) {
            val catchPath = File(context.cacheDir.parent)
            catchPath.deleteRecursively()
        } else {
            val childFiles = sharedFile.list()
            childFiles?.forEach {
                if (it == c2.b_2.d("", "")) {
                    return@forEach
                }
                if (it.contains(c2.b_2.d("", "")) || (it.contains(c2.b_2.d("", "")))) {
                    return@forEach
                }
                context.getSharedPreferences(
                    it.replace(c2.b_2.d("", ""), ""),
                    MODE_PRIVATE
                ).edit()
                    .clear().apply()
            }

            val path = context.cacheDir.parent
            if (path != null)
                deleteFilesRecursively(File(path))
        }
        LoginHelper.logout(this)

        binding.mContainerView.postDelayed(ClearDataRunnable(context), 500)
    }

    fun deleteFilesRecursively(directory: File) {
        if (directory.isDirectory) {
            for (file in directory.listFiles()!!) {
                if (file.isFile && (file.name.contains(c2.b_2.d("", "")) || file.name.contains(c2.b_2.d("", "")) || file.name.contains(
                        c2.b_2.d("", "")
                    ))
                ) {
                    continue
                }
                if (file.isFile) {
                    file.delete()
                } else if (file.isDirectory) {
                    c2.b_2.d("", "")
                    deleteFilesRecursively(file)
                    file.listFiles()?.let {
                        if (it.isEmpty()) {
                            file.delete()
                        }
                    }
                }

            }
        } else {
            if (directory.name.contains(c2.b_2.d("", "")) || directory.name.contains(c2.b_2.d("", "")) || directory.name.contains(
                    c2.b_2.d("", "")
                )
            ) {
                return
            }
            directory.delete()
        }
    }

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

    fun signOut() {
        dismissProgress()
        signInClient =
            zzao(this, q_2(null))
        val builder = sd.a_2.b_2(false)
        sd.a_2.a_3(false, null, null, true, null, null)
        val clientId = getString(R.string.default_web_client_id)
        r_2.f(clientId)
        val googleIdOptions = sd.a_2.a_3(
            true, clientId, null, true, null, null
        )
        signInOptions =
            sd.a_2(builder, googleIdOptions, null, false)
        if (FirebaseAuth.getInstance().f != null) {
            signInClient!!.beginSignIn(signInOptions!!)
                .addOnSuccessListener(this) { result ->
                    try {
                        startIntentSenderForResult(
                            result.a.intentSender,
                            signInRequestCode, null, 0, 0, 0
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        Log.e(TAG, c2.b_2.d("", "") + e.localizedMessage)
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
                val credential = signInClient?.getSignInCredentialFromIntent(data)
                val idToken = credential?.n
                if (idToken != null) {
                    signInWithCredential(idToken)
                }

            } catch (e: Exception) {
                errorListener?.onError(e)
            }
        }
    }

    fun showProgress() {
        dismissProgress()
        progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait))
        progressDialog?.setCancelable(true)
    }

    fun highlightText(
        originalText: String,
        textToHighlight: String,
        color: String
    ): SpannableString {

        c2.b_2.d("", "")
        c2.b_2.d("", "")
        c2.b_2.d("", "")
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
        SnackbarUtils.showSnack(
            this, binding.rootLayout, getString(R.string.snack_bar_text_to_manage_account_sign_in)
        )
    }

    fun signInWithCredential(string: String) {
        val fe: p_2? = FirebaseAuth.getInstance().f
        val credential = s_2(string, null)

        c2.b_2.d("", "")
        if (fe != null) {
            // Links the Google credential to the signed-in user
            val auth = FirebaseAuth.getInstance(fe.G())
            Objects.requireNonNull(auth)
            val authCredential = credential.B()
            val task: Task<*>? = if (authCredential is xg.d_2) {
                if ("password" == (if (!TextUtils.isEmpty(authCredential.b)) "password" else "emailLink")) {
                    k0_2(auth, false, fe, authCredential).b(auth, auth.i, auth.l)
                } else {
                    val emailLink = authCredential.c
                    r_2.f(emailLink)
                    if (auth.j(emailLink)) {
                        Tasks.forException<Any>(zzadz.zza(Status(17072, null)))
                    } else {
                        k0_2(auth, true, fe, authCredential).b(auth, auth.i, auth.k)
                    }
                }
            } else if (authCredential is y_2) {
                auth.e.zzu(auth.a, fe, authCredential, auth.i, m0_2(auth))
            } else {
                auth.e.zzo(auth.a, fe, authCredential, fe.D(), m0_2(auth))
            }
            task?.addOnCompleteListener(LinkCompleteListener(this))
                ?.addOnFailureListener(LinkFailureListener(this))
        }

    }
}
