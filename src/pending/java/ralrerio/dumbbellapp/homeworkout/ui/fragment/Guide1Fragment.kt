/*
 * Lets a new user choose any number of body areas on a guide screen. initView attaches a listener
 * to each of five cards, built with indexes 0 to 4 and this fragment. toggleSelection flips one
 * card between selected and unselected and keeps the count and the id, type and flag lists in
 * step. It then enables or disables the guide activity's next button depending on whether anything
 * is selected.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.WorkoutCardOrderConfig
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity
import analytics.ActivityLogger as Analytics

class Guide1Fragment : NewUserGuideBaseFragment() {

    val cardOrderConfig by lazy { WorkoutCardOrderConfig.getInstance() }

    /**
     * Number of checked cards. It alone decides whether next is enabled, so it must change
     * together with the three lists.
     */
    private var selectedCount = 0

    private val selectedIds = ArrayList<Long>()
    private val selectedTypes = ArrayList<Long>()
    private val selectedFlags = ArrayList<String>()

    override fun getLayout() = R.layout.layout_guide_1


    override fun initView() {
        requireView().findViewById<View>(R.id.bg_arm).setOnClickListener(unnamed.Guide1ClickListener(0, this))
        requireView().findViewById<View>(R.id.bg_chest).setOnClickListener(unnamed.Guide1ClickListener(1, this))
        requireView().findViewById<View>(R.id.bg_back).setOnClickListener(unnamed.Guide1ClickListener(2, this))
        requireView().findViewById<View>(R.id.bg_abs).setOnClickListener(unnamed.Guide1ClickListener(3, this))
        requireView().findViewById<View>(R.id.bg_leg).setOnClickListener(unnamed.Guide1ClickListener(4, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        Analytics.logEvent(this, "guide_s2_show")
    }

    fun toggleSelection(id: Long, typeId: Long, bg: View, ivChecked: View, tvChecked: TextView, flag: String) {
        if (!isAdded) {
            return
        }
        // The check icon's visibility is the selection state. Visible means the card was selected,
        // so this tap deselects it, and remove drops one matching entry from each list.
        if (ivChecked.visibility == View.VISIBLE) {
            selectedCount--
            selectedIds.remove(id)
            selectedTypes.remove(typeId)
            selectedFlags.remove(flag)
            ivChecked.visibility = View.GONE
            bg.setBackgroundResource(R.drawable.bg_btn_white_r_18)
            tvChecked.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        } else {
            selectedCount++
            selectedIds.add(id)
            selectedTypes.add(typeId)
            selectedFlags.add(flag)
            ivChecked.visibility = View.VISIBLE
            bg.setBackgroundResource(R.drawable.bg_round_gradient_r_18)
            tvChecked.setTextColor(ContextCompat.getColor(mActivity!!, R.color.white))
        }
        // The next button follows the count. Selecting two cards gives 2 and enables it;
        // deselecting both brings the count to 0, sets hasLoaded to false and disables it.
        if (selectedCount > 0) {
            hasLoaded = true
            val activity = getActivity()
            if (activity is NewUserGuideActivity) {
                activity.enableNextButton()
            }
        } else {
            hasLoaded = false
            val activity = getActivity()
            if (activity is NewUserGuideActivity) {
                activity.disableNextButton()
            }
        }
    }


}
