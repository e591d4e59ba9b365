/*
 * Builds a dialog that cannot be cancelled, showing the remove-ads layout. The constructor looks
 * up three views and fails fast if one is missing, wires the keep button to ViewClickDispatcher
 * and the get button to ClickAction kind 0, and fills the promo text by rewriting regex matches
 * through ComposeLambda and parsing the result as HTML. Each show() records an analytics event and
 * turns off workout hints.
 */
package app.settings

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Paint
import android.text.Html
import android.text.SpannableString
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.AnalyticsRegistry
import app.views.ViewLookup
import app.debug.actions.DebugActionHandler
import app.params.decodeString
import com.zaldadex.workout.framework.data.WorkoutSp
import ralrerio.dumbbellapp.homeworkout.R

class PromoDialog(
    activity: Activity
) : Dialog(activity, false, null as DialogInterface.OnCancelListener?) {
    @JvmField
    var binding: DebugActionHandler? = null

    init {
        val view = layoutInflater.inflate(
            R.layout.dialog_remove_ads, null, false
        )

        val promoTv: TextView? = ViewLookup.findChild(R.id.remove_ads_text, view) as AppCompatTextView?
        val keepButton: AppCompatTextView? = ViewLookup.findChild(R.id.btn_keep_ads, view) as AppCompatTextView?
        val btnGet: AppCompatTextView? = ViewLookup.findChild(R.id.btn_get, view) as AppCompatTextView?
        if (promoTv == null || keepButton == null || btnGet == null) {
            val missingId: Int = if (promoTv == null) {
                R.id.remove_ads_text
            } else {
                if (keepButton == null) {
                    R.id.btn_keep_ads
                } else {
                    R.id.btn_get
                }
            }
            val name =
                view.resources.getResourceName(missingId)
            throw NullPointerException(
                decodeString(
                    "",
                    ""
                ).plus(
                    name
                )
            )
        }
        // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
        setContentView(view as LinearLayout)
        // A transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The flags are assigned outright, so the paint keeps only the underline flag.
        keepButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        keepButton.setOnClickListener(ViewClickDispatcher(this, 0))
        btnGet.setOnClickListener(ClickAction(this, 0))
        val text = activity.getString(
            R.string.withads
        )
        val pattern = decodeString("", "")
        // Every regex match in the string resource is replaced with ComposeLambda's output before
        // HTML parsing, so markup it inserts is rendered rather than shown as text.
        val spanned = Html.fromHtml(
            Regex(pattern).replace(
                text,
                ComposeLambda(0) as (MatchResult) -> CharSequence
            )
        )
        promoTv.setText(SpannableString(spanned))
    }

    override fun show() {
        super.show()
        AnalyticsRegistry.ReminderHelperCompanion.getInstance()
            .record(
                decodeString(
                    "",
                    ""
                )
            )
        // Hints are switched off after super.show() returns, on every show of this dialog.
        WorkoutSp.hintsEnabled = false
    }
}
