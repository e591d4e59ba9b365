/*
 * Shows the water plan title page: it inflates the layout, makes its toolbar the activity's
 * support action bar with home-as-up, and fills the title from Strings.getTitleText. Toolbar setup
 * runs inside a try block, so a failure there still leaves the title text set.
 */
package app.welmefen

import ralrerio.dumbbellapp.homeworkout.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.dialog.GuideComposables as MultiClickListener
import app.base2.BaseFragment
import com.zaldadex.workout.waterplan.activity.WaterPlanActivity
import v7.DimenUtil as ScreenUtils
import statusbar.StatusBarUtils
import app.workout.ui3.ProgressUpdateTask
import text.Strings
import water.WaterTracker as WaterPlanManager

class WaterPlanTitleFragment : BaseFragment() {
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var toolbar: Toolbar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_water_title_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rootView = this.view
        titleView = rootView?.findViewById(R.id.wp_title_view)
        toolbar = rootView?.findViewById(R.id.wp_toolbar)
        (_mActivity as WaterPlanActivity).clearOnDestroy = false

        setHasOptionsMenu(true)
        try {
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(_mActivity)
            // Posting runs the task later on the main thread instead of during onViewCreated.
            toolbar?.post(ProgressUpdateTask(statusBarHeight, 1, this))
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.setSupportActionBar(toolbar)
            // Alpha 0 makes the toolbar background transparent. The safe call covers a toolbar
            // with no background.
            toolbar?.background?.alpha = 0
            toolbar?.setTitleTextColor(resources.getColor(R.color.md_black_1000))
            toolbar?.setNavigationOnClickListener(MultiClickListener(this, 5))
            appCompatActivity.supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.show()
            }
        } catch (e: Exception) {
            // ignored
        }

        titleView?.text = Strings.getTitleText()

        // Screens of width 480 or less, as reported by getScreenWidth, allow the title four lines.
        // context!! throws if the fragment is detached.
        if (ScreenUtils.getScreenWidth(context!!) <= 480) {
            titleView?.maxLines = 4
        }

        if (WaterPlanManager.getInstance(_mActivity).callback != null) {
        }
    }

    override fun onDestroy() {
        if (WaterPlanManager.getInstance(_mActivity).callback != null) {
        }
        super.onDestroy()
    }
}
