package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.support.GenderSettings
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity
import ralrerio.dumbbellapp.homeworkout.ui.fragment.Guide0Fragment

/**
 * A gender circle of the gender guide page ([index] 0 male, 1 female): a tap resets both options,
 * marks the tapped one as chosen (check mark, accent bold label and flag), saves the gender and
 * lets the guide go on.
 */
class GenderClickListener(private val index: Int, private val fragment: Guide0Fragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!fragment.isAdded) {
            return
        }
        fragment.updateGenderViews()
        val root = fragment.requireView()
        val context = fragment.requireContext()
        val male = index == 0
        val accent = ContextCompat.getColor(context, R.color.colorAccent)
        root.findViewById<ImageView>(if (male) R.id.ivMaleChecked else R.id.ivFemaleChecked).visibility = View.VISIBLE
        val label = root.findViewById<TextView>(if (male) R.id.tvMale else R.id.tvFemale)
        label.setTextColor(accent)
        label.typeface = ResourcesCompat.getFont(context, R.font.lato_bold)
        root.findViewById<ImageView>(if (male) R.id.ivMaleFlag else R.id.ivFemaleFlag).setColorFilter(accent)
        GenderSettings.setGender(if (male) GenderSettings.MALE else GenderSettings.FEMALE)
        fragment.hasLoaded = true
        val activity = fragment.activity
        if (activity is NewUserGuideActivity) {
            activity.enableNextButton()
        }
    }
}
