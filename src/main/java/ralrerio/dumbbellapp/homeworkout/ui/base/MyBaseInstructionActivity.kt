/*
 * Provides the shared setup for instruction screens that show a collapsing header above a
 * RecyclerView. setToolbar inflates the dark toolbar into the optional stub, styles the status
 * bar, moves the toolbar below the status bar and enables back navigation, in that order. The
 * list, header and layout views are properties bound by id through ViewUtils delegates that call
 * findViewById. They can only be found once a content view containing those ids has been set.
 */
package ralrerio.dumbbellapp.homeworkout.ui.base

import android.os.Build
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.ui.base.BaseObserverActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ralrerio.dumbbellapp.homeworkout.R
import v7.ViewUtils

abstract class MyBaseInstructionActivity : BaseObserverActivity() {

    /**
     * No events are subscribed, so onEvent is left empty. A subclass that needs events has to
     * override both methods.
     */
    override fun listEvents(): Array<String> {
        return arrayOf()
    }

    override fun onEvent(event: String, vararg args: Any?) {

    }

    /**
     * Inflation comes before adjustToolbarMargin, which reads the toolbar's layout params.
     */
    override fun setToolbar() {
        toolbarStub?.setLayoutResource(R.layout.layout_dark_toolbar)
        toolbarStub?.inflate()
        ViewUtils.setupStatusBar(this)
        adjustToolbarMargin()
        enableBack()
    }

    fun setToolbarRightTextView(v: View?) {
        toolbarRightTextView = v
    }


    private var toolbarRightTextView: View? = null

    /**
     * 使title不会被system bar挡住
     */
    open fun adjustToolbarMargin() {
        // This applies only on API 23 and above. The toolbar must exist and sit in a FrameLayout,
        // or the cast of its layout params throws. The top margin equals the status bar height, so
        // a 72 px status bar gives a 72 px margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // top toolbar margin
            val params = toolbar?.layoutParams as FrameLayout.LayoutParams
            // set the top margin to the status bar height
            params.setMargins(0, ViewUtils.getStatusBarHeight(this), 0, 0)
            // set the parameter to toolbar
            toolbar?.layoutParams = params
        }
    }

    val mRecyclerView: RecyclerView by ViewUtils.bindRequiredView(R.id.recycler_view) { id: Int -> findViewById(id) }

    val toolbarStub: ViewStub? by ViewUtils.bindOptionalView(this, R.id.toolbar_stub)

    private val collapsingToolbarLayout: CollapsingToolbarLayout by ViewUtils.bindRequiredView(R.id.collapsing_toolbar) { id: Int -> findViewById(id) }

    private val coordinatorLayout: CoordinatorLayout by ViewUtils.bindRequiredView(R.id.coordinator_layout) { id: Int -> findViewById(id) }

    private val appBarLayout: AppBarLayout by ViewUtils.bindRequiredView(R.id.app_bar_layout) { id: Int -> findViewById(id) }

    private val headerCover: ImageView by ViewUtils.bindRequiredView(R.id.header_cover_iv) { id: Int -> findViewById(id) }

    val headerTitle: TextView by ViewUtils.bindRequiredView(R.id.header_title_name_tv) { id: Int -> findViewById(id) }

    private val headerIcon: ImageView by ViewUtils.bindRequiredView(R.id.header_title_right_icon) { id: Int -> findViewById(id) }

    private val headerContent: TextView by ViewUtils.bindRequiredView(R.id.header_content_tv) { id: Int -> findViewById(id) }
}
