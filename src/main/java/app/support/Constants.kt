/*
 * Builds a feedback message and hands it to another app through an intent. The two Context
 * extensions follow the same path: collect content URIs for attachments, read the app version, log
 * the event to the activity log and analytics, then compose a body from the user's text followed
 * by app, device, locale and consent details. They first start an intent aimed at one of two
 * installed packages. If no activity handles it, they retry the same intent without a package. The
 * audio variant attaches up to three files, while the plain variant attaches one only when a
 * runtime permission is granted.
 */
package app.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.audio.SoundEffectManager
import app.audio3.AudioFileResolver
import app.audio3.AudioPaths
import app.analytics.AnalyticsLogger
import app.dispatch.ActionCallback
import analytics.ActivityLogger
import app.locale.LocaleConfig
import app.params.decodeString
import app.consent.ConsentManager
import auth.Logger2
import ralrerio.dumbbellapp.homeworkout.R
import java.io.File

var debugFlag = false
/**
 * Decoded once when the file loads, then reused as the single entry of the string-array extra in
 * both feedback functions.
 */
val EMPTY_TEXT = "".decodeString("")
/**
 * Any id not listed, including an unexpected one, falls back to the contact-us label, the same
 * text R.id.menu_contact_us gets.
 */
fun getStringForMenuId(menuId: Int, context: Context): String =
    when (menuId) {
        R.id.info -> context.getString(R.string.about)
        R.id.share -> context.getString(R.string.share_the_app)
        R.id.rateus -> context.getString(R.string.rate_us)
        R.id.premium_iap_as_menu -> context.getString(R.string.unlock_extra_feature)
        R.id.restore_purchase_iap_as_menu -> context.getString(R.string.restore_purchase)
        R.id.feed_back -> context.getString(R.string.feedback)
        R.id.menu_contact_us -> context.getString(R.string.menu_contact_us)
        else -> context.getString(R.string.menu_contact_us)
    }

/**
 * Attaches the audio file, the file AudioFileResolver resolves from it, and the log file, in that
 * order. Each is added only if it exists and has a length above zero, so the URI list may be
 * empty. FileProvider.getUriForFile needs the authority built from packageName plus the decoded
 * suffix to match a provider declared in the manifest, and throws for files outside that
 * provider's configured paths.
 */
fun Context.sendAudioFeedback(
    audioDes: String,
    audioName: String
) {
    val feedbackLocation = EMPTY_TEXT
    val uris = arrayListOf<Uri>()
    val file = AudioPaths.getAudioFile(this, audioName, SoundEffectManager.cacheEnabled)
    val tmp = AudioFileResolver.resolve(this, file)
    val log = AudioPaths.getLogFile(this)
    if (file.exists() && file.length() > 0) {
        val fileUri = FileProvider.getUriForFile(this, this.packageName + "".decodeString(""), file)
        uris.add(fileUri)
    }
    if (tmp.exists() && tmp.length() > 0) {
        val fileUri = FileProvider.getUriForFile(this, this.packageName + "".decodeString(""), tmp)
        uris.add(fileUri)
    }
    if (log.exists() && log.length() > 0) {
        val fileUri = FileProvider.getUriForFile(this, this.packageName + "".decodeString(""), log)
        uris.add(fileUri)
    }
    // If the package lookup fails, appVersion stays empty and the exception is only printed, so
    // the message is still sent.
    var appVersion = ""
    try {
        appVersion = appVersion + "".decodeString("") + this.packageManager.getPackageInfo(this.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    // Log the feedback event to the event log and to analytics
    if (Logger2.context != null) {
        // "feed_back" has 9 characters, so minOf(40, 9) = 9 keeps the whole name.
        val eventName = "feed_back".substring(0, minOf(40, 9))
        // The description is cut to 100 characters for the log, so a 250-character text logs its
        // first 100 and a 30-character one is kept whole.
        val eventValue = audioDes.substring(0, minOf(100, audioDes.length))
        ActivityLogger.instance?.log(4, "event", "eventName: " + eventName + "; eventValue: " + eventValue)
    }
    // Notifies a registered listener if there is one and skips the call when it is null.
    ActionCallback.listener?.onAction()
    if (TextUtils.isEmpty("feed_back")) {
        AnalyticsLogger.logEvent(this, "auto_analytics", null, true)
    } else {
        // Unlike the log entry, the bundle carries the full description.
        val bundle = Bundle()
        bundle.putString("feed_back", audioDes)
        AnalyticsLogger.logEvent(this, "auto_analytics", bundle, true)
    }
    // Body order: user text, a blank line, a localized string, then each debug field after its own
    // decoded separator.
    val stringBuffer = StringBuffer()
    stringBuffer.append(audioDes)
    stringBuffer.append("\n\n")
    stringBuffer.append(
        this.getString(R.string.go_premium_action__)
    )
    // ----------------------- Debug information ----------------------------------------
    stringBuffer.append("".decodeString("")).append(appVersion)
    stringBuffer.append("".decodeString("")).append(this.packageName)
    stringBuffer.append("".decodeString("")).append(deviceId)
    stringBuffer.append("".decodeString("")).append(Build.MODEL)
    stringBuffer.append("".decodeString("")).append(Build.VERSION.RELEASE)
    stringBuffer.append("".decodeString(""))
    // Width and height in pixels come from the current resources, so they follow the current
    // orientation.
    val displayMetrics: DisplayMetrics = this.resources.displayMetrics
    val w = displayMetrics.widthPixels
    val h = displayMetrics.heightPixels
    stringBuffer.append(w).append("".decodeString("")).append(h)
    stringBuffer.append("".decodeString(""))
    // Language and country come from LocaleConfig.locale, not from the system default locale.
    stringBuffer.append(LocaleConfig.locale.language).append("".decodeString("")).append(LocaleConfig.locale.country)
    stringBuffer.append("".decodeString(""))
    // getDisplayName(false, SHORT) gives the standard-time short name of the default zone, even
    // while daylight saving is in effect.
    stringBuffer.append(java.util.TimeZone.getDefault().getDisplayName(false, java.util.TimeZone.SHORT))
    stringBuffer.append("".decodeString(""))
    stringBuffer.append(" " + "".decodeString("") + " ")
    stringBuffer.append("".decodeString(""))
    // Appends the consent flag as true or false.
    stringBuffer.append("".decodeString("")).append(ConsentManager.instance.isConsentGiven)
    stringBuffer.append("".decodeString(""))
    // Only the audio variant appends the audio name, which ties the report to the attached clip.
    stringBuffer.append("".decodeString("")).append(audioName)
    stringBuffer.append("".decodeString(""))
    stringBuffer.append("".decodeString(""))
    val s = stringBuffer.toString()
    println(s)
    val title = this.getString(R.string.feedbacksubject)
    // The feedbacksubject string is used as a format pattern with the app name as its argument.
    val subject = java.lang.String.format(title, this.getString(R.string.app_name))
    try {
        val email = Intent("".decodeString(""))
        email.type = "".decodeString("")
        email.putExtra("".decodeString(""), arrayOf(feedbackLocation))
        email.putExtra("".decodeString(""), subject)
        email.putExtra("".decodeString(""), stringBuffer.toString())
        email.putParcelableArrayListExtra("".decodeString(""), uris)
        // The first installed package found, checked in this order, becomes the target. If neither
        // is installed, no package is set and the system resolves the intent.
        when {
            InstalledAppChecker.hasFirstPackage(this) ->
                email.setPackage("".decodeString(""))
            InstalledAppChecker.hasSecondPackage(this) ->
                email.setPackage("".decodeString(""))
        }
        // Throws ActivityNotFoundException when nothing handles the intent, which sends control to
        // the catch block below.
        this.startActivity(email)
    } catch (ex: ActivityNotFoundException) {
        try {
            ex.printStackTrace()
            // The retry rebuilds the same extras and attachments but sets no package, so any
            // handler of the action can take it.
            val email = Intent("".decodeString(""))
            email.type = "".decodeString("")
            email.putExtra("".decodeString(""), arrayOf(feedbackLocation))
            email.putExtra("".decodeString(""), subject)
            email.putExtra("".decodeString(""), stringBuffer.toString())
            email.putParcelableArrayListExtra("".decodeString(""), uris)
            this.startActivity(email)
        } catch (e: ActivityNotFoundException) {
            // A second failure is only printed, so the feedback is dropped without telling the
            // user.
            e.printStackTrace()
        }
    }
}
// Sends feedback, attaching a cached file when the permission is granted
fun Context.sendFeedback(
    feedback: String
) {
    val feedbackLocation = EMPTY_TEXT
    // The permission result is kept in hasPermission, which gates both building the attachment
    // list and adding it to each intent.
    val permission = ContextCompat.checkSelfPermission(this,
        "".decodeString("")
    )
    val hasPermission = permission == PackageManager.PERMISSION_GRANTED
    val uris = arrayListOf<Uri>()
    if (hasPermission) {
        // Creates the directory under cacheDir if it is missing, and calls mkdirs a second time if
        // the path is still not a directory.
        val s = cacheDir.absolutePath + "" + ""
        val file = File(s)
        if (!file.exists()) {
            file.mkdirs()
            if (!file.isDirectory) {
                file.mkdirs()
            }
        }
        val s1 = file.absolutePath + "" + ""
        val file1 = File(s1)
        // Unlike the audio variant, the file only has to exist; a zero-length file is still
        // attached.
        if (file1.exists()) {
            val fileUri = FileProvider.getUriForFile(this, this.packageName + "".decodeString(""), file1)
            uris.add(fileUri)
        }
    }
    var appVersion = ""
    try {
        appVersion = appVersion + "".decodeString("") + this.packageManager.getPackageInfo(this.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    // Log the feedback event to the event log and to analytics
    if (Logger2.context != null) {
        val eventName = "feed_back".substring(0, minOf(40, 9))
        val eventValue = feedback.substring(0, minOf(100, feedback.length))
        ActivityLogger.instance?.log(4, "event", "eventName: " + eventName + "; eventValue: " + eventValue)
    }
    ActionCallback.listener?.onAction()
    if (TextUtils.isEmpty("feed_back")) {
        AnalyticsLogger.logEvent(this, "auto_analytics", null, true)
    } else {
        val bundle = Bundle()
        bundle.putString("feed_back", feedback)
        AnalyticsLogger.logEvent(this, "auto_analytics", bundle, true)
    }
    val stringBuffer = StringBuffer()
    stringBuffer.append(feedback)
    stringBuffer.append("\n\n")
    stringBuffer.append(
        this.getString(R.string.go_premium_action__)
    )
    // ----------------------- Debug information ----------------------------------------
    stringBuffer.append("".decodeString("")).append(appVersion)
    stringBuffer.append("".decodeString("")).append(this.packageName)
    stringBuffer.append("".decodeString("")).append(deviceId)
    stringBuffer.append("".decodeString("")).append(Build.MODEL)
    stringBuffer.append("".decodeString("")).append(Build.VERSION.RELEASE)
    stringBuffer.append("".decodeString(""))
    val displayMetrics: DisplayMetrics = this.resources.displayMetrics
    val w = displayMetrics.widthPixels
    val h = displayMetrics.heightPixels
    stringBuffer.append(w).append("".decodeString("")).append(h)
    stringBuffer.append("".decodeString(""))
    stringBuffer.append(LocaleConfig.locale.language).append("".decodeString("")).append(LocaleConfig.locale.country)
    stringBuffer.append("".decodeString(""))
    stringBuffer.append(java.util.TimeZone.getDefault().getDisplayName(false, java.util.TimeZone.SHORT))
    stringBuffer.append("".decodeString(""))
    stringBuffer.append(" " + "".decodeString("") + " ")
    stringBuffer.append("".decodeString(""))
    stringBuffer.append("".decodeString("")).append(ConsentManager.instance.isConsentGiven)
    stringBuffer.append("".decodeString(""))
    stringBuffer.append("".decodeString(""))
    val s = stringBuffer.toString()
    println(s)
    val title = this.getString(R.string.feedbacksubject)
    val subject = java.lang.String.format(title, this.getString(R.string.app_name))
    try {
        val email = Intent("".decodeString(""))
        email.type = "".decodeString("")
        email.putExtra("".decodeString(""), arrayOf(feedbackLocation))
        email.putExtra("".decodeString(""), subject)
        email.putExtra("".decodeString(""), stringBuffer.toString())
        // Without the permission, the URI extra is left out entirely rather than added as an empty
        // list.
        if (hasPermission) {
            email.putParcelableArrayListExtra("".decodeString(""), uris)
        }
        when {
            InstalledAppChecker.hasFirstPackage(this) ->
                email.setPackage("".decodeString(""))
            InstalledAppChecker.hasSecondPackage(this) ->
                email.setPackage("".decodeString(""))
        }

        this.startActivity(email)
    } catch (ex: ActivityNotFoundException) {
        // Same retry without a package as in sendAudioFeedback. A second ActivityNotFoundException
        // is only printed.
        try {
            ex.printStackTrace()
            val email = Intent("".decodeString(""))
            email.type = "".decodeString("")
            email.putExtra("".decodeString(""), arrayOf(feedbackLocation))
            email.putExtra("".decodeString(""), subject)
            email.putExtra("".decodeString(""), stringBuffer.toString())
            if (hasPermission) {
                email.putParcelableArrayListExtra("".decodeString(""), uris)
            }
            this.startActivity(email)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}

object Constants {
    /** Log tag of the app's support helpers. */
    const val TAG = "Constants"

    /** Read by nothing: BooleanLiveData reports the feedback-sent flag, FeedbackState.feedbackPending. */
    @JvmField
    var isBgWorkout = false
}
