/*
 * Sets up a static information screen: it inflates a fixed layout, fills one text view with
 * HTML-parsed text, and wires click handlers on a container and on the toolbar's navigation icon.
 * The toolbar becomes the activity's support action bar with an empty title and a fully
 * transparent background, and a header image is resized to follow the screen width.
 */
package app.welmefen

import app.base2.BaseFragment
import app.dialog.ClickDispatcher
import app.dialog.GuideComposables
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import v7.DimenUtil
import v7.KeyboardHider

class AboutFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131559159, container, false)
    }

    override fun onViewCreated(view: View) {
        // Lookups go through the fragment's view property and each result is null-checked, so a
        // missing view is skipped; only the header image lookup below uses !! and throws instead.
        val versionName = this.view?.findViewById<TextView>(2131364288)
        val policyContainer = this.view?.findViewById<LinearLayout>(2131364318)
        val mToolbar = this.view?.findViewById<Toolbar>(2131364319)
        if (versionName != null) {
            // context!! throws if the fragment is not attached when this runs.
            val string = context!!.getString(2131953123)
            // 63 is HtmlCompat.FROM_HTML_MODE_COMPACT
            versionName.text = HtmlCompat.fromHtml(string, 63)
        }
        policyContainer?.setOnClickListener(ClickDispatcher(this, 4))

        val baseActivity = mActivity
        KeyboardHider.hide(baseActivity)
        val statusHeight = KeyboardHider.statusBarHeight(baseActivity)
        // Posting queues the runnable on the toolbar's message queue, so it runs later on the UI
        // thread with the status bar height measured here.
        mToolbar?.post(ToolbarPaddingRunnable(this, mToolbar, statusHeight))
        mToolbar?.title = ""
        mToolbar?.background?.alpha = 0
        (activity as AppCompatActivity).setSupportActionBar(mToolbar)
        mToolbar?.setNavigationOnClickListener(GuideComposables(this, 1))
        baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val ai = this.view!!.findViewById<ImageView>(2131364306)
        val layoutParams = ai.layoutParams as ConstraintLayout.LayoutParams
        // header image keeps a 640:336 aspect ratio of the screen width
        val displayWidth = DimenUtil.getScreenWidth(mActivity)
        // For a 1080-pixel-wide screen: 1080 * 336 / 640 = 567, so the image is 567 pixels tall.
        val height = (displayWidth * 336f / 640).toInt()
        layoutParams.height = height
        ai.layoutParams = layoutParams
    }
}
