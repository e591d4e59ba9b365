/*
 * Shows a bottom sheet that holds either an account panel or a login panel, depending on whether
 * the user is logged in. The constructor's init block calls the overridden setContentView, so
 * views are bound, filled and wired while the dialog is being built. Login state is read only at
 * that moment: if it changes while the dialog is open, the panels do not switch. The logged-in
 * panel fills name, avatar, email line and provider icon from AuthUtils, and wires logout and
 * delete. The logged-out panel wires close, login and sign-up, and each of these dismisses the
 * dialog.
 */
package app.dialogs

import ralrerio.dumbbellapp.homeworkout.R
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.SafeBottomSheetDialog
import auth.AuthProvider
import auth.AuthUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import com.cytevex.widget.CircleImageView
import v7.ViewUtils

/**
 * The Activity is kept because the login click hands it to AccountManager.signInWithGoogle. A
 * plain Context would not be enough for that call.
 */
class AccountDialog(val activity: Activity) : SafeBottomSheetDialog(activity) {
    /**
     * Every view field is lateinit and is bound in setContentView. Reading one before the
     * constructor's init block has run throws UninitializedPropertyAccessException.
     */
    private lateinit var loggedOutLayout: View
    private lateinit var loggedInLayout: View
    private lateinit var settingsIcon: ImageView
    private lateinit var nameText: TextView
    private lateinit var avatarView: CircleImageView
    private lateinit var emailText: TextView
    private lateinit var logoutText: TextView
    private lateinit var deleteText: TextView
    private lateinit var providerIcon: ImageView
    private lateinit var closeIcon: ImageView
    private lateinit var loginOption: View
    private lateinit var signUpOption: View

    init {
        setContentView(R.layout.dialog_account)
    }

    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)

        // Bind views
        loggedOutLayout = findViewById(R.id.content_login)!!
        // Each lookup uses !!, so the layout must contain every id for both panels. A missing id
        // throws during construction, even when that id belongs to the panel that stays hidden.
        loggedInLayout = findViewById(R.id.content_account)!!
        settingsIcon = findViewById(R.id.account_settings_icon)!!

        nameText = findViewById(R.id.account_name_text)!!
        avatarView = findViewById(R.id.account_avatar)!!
        emailText = findViewById(R.id.account_email_text)!!

        logoutText = findViewById(R.id.account_logout_button)!!
        deleteText = findViewById(R.id.account_delete_button)!!
        providerIcon = findViewById(R.id.account_provider_icon)!!

        closeIcon = findViewById(R.id.dialog_close_icon)!!
        loginOption = findViewById(R.id.account_login_google_button)!!
        signUpOption = findViewById(R.id.signUpOption)!!

        // Show/hide layouts based on login state
        if (AuthUtils.isLoggedIn()) {
            // Logged-in branch: the login panel is hidden and only the account views below get
            // data and listeners.
            loggedOutLayout.visibility = View.GONE
            loggedInLayout.visibility = View.VISIBLE

            // Setup listeners
            settingsIcon.setOnClickListener {
            }

            // Populate user info
            val userName = if (AuthUtils.isLoggedIn()) {
                // displayName can be null when there is no current user or no name is set.
                // Assigning null to TextView.text shows empty text.
                AuthUtils.getFirebaseAuth()?.currentUser?.displayName
            } else {
                ""
            }
            nameText.text = userName

            // The placeholder avatar shows while the photo loads. GifOptions.DISABLE_ANIMATION
            // shows an animated image as a still frame, and centerCrop fills the circular view.
            Glide.with(context).load(AuthUtils.getUserPhotoUrl())
                .placeholder(R.drawable.avatar)
                .set(GifOptions.DISABLE_ANIMATION, true)
                .centerCrop()
                .into(avatarView)

            // The value from AuthUtils.getUserDisplayName fills emailText. When it is null or
            // empty the view is GONE, so no blank row is left.
            val email = AuthUtils.getUserDisplayName()
            if (email.isNullOrEmpty()) {
                emailText.visibility = View.GONE
            } else {
                emailText.visibility = View.VISIBLE
                emailText.text = email
            }

            // The click is debounced through ViewUtils with 600 as the interval, so repeated taps
            // run the action once.
            ViewUtils.setOnClickDebounced(logoutText,  600 ){
                dismiss()
            }

            ViewUtils.setOnClickDebounced(deleteText,  600 ){
                // The dialog stays open after deleteAccount is called.
                auth.AccountManager.deleteAccount()
            }


            // Provider icon
            if (AuthUtils.getPlatformType() == AuthProvider.FACEBOOK) {
                // Only AuthProvider.FACEBOOK gets its own icon. Every other provider type falls
                // through to the Google icon.
                providerIcon.setImageResource(R.drawable.icon_facebook)
            } else {
                providerIcon.setImageResource(R.drawable.icon_google)
            }

        } else {
            // Logged-out branch: the account panel is hidden, and the close icon is only wired
            // here.
            loggedOutLayout.visibility = View.VISIBLE
            loggedInLayout.visibility = View.GONE

            // Handle close icon
            closeIcon.setOnClickListener { dismiss() }

            // Setup login/signup options
            ViewUtils.setOnClickDebounced(loginOption,  600 ) {
                // Sign-in is started with the Activity before the dialog is dismissed.
                auth.AccountManager.signInWithGoogle(activity)
                dismiss()
            }


            // Sign-up only dismisses the dialog.
            ViewUtils.setOnClickDebounced(signUpOption,  600 ) {
                dismiss()
            }
        }
    }
}
