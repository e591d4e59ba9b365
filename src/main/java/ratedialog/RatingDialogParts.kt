package ratedialog

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.StarCheckView
import ralrerio.dumbbellapp.homeworkout.R
import rateconfig.RateOptions
import rateevents.RateEventHandler
import ui.ratings.StarRatingAnimator

/**
 * The views of the rate-the-app dialog: five stars and the button that rates (four or five stars)
 * or leads to feedback (fewer). [rating] is the number of stars the user picked, 0 for none.
 */
class RatingDialogParts {
    @JvmField var rating: Int = 0
    lateinit var animator: StarRatingAnimator
    lateinit var dialog: Dialog
    lateinit var star1: StarCheckView
    lateinit var star2: StarCheckView
    lateinit var star3: StarCheckView
    lateinit var star4: StarCheckView
    lateinit var star5: StarCheckView
    lateinit var positiveButton: Button

    /** Builds the dialog and shows it; the stars' order (left to right or mirrored) comes from [animator]'s list. */
    fun createDialog(
        context: AppCompatActivity, options: RateOptions, animator: StarRatingAnimator,
        handler: RateEventHandler
    ): Dialog {
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        val title = TextView(context).apply {
            setText(R.string.rate_us)
            textSize = 18f
            gravity = Gravity.CENTER
        }
        root.addView(title)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            setPadding(0, padding, 0, padding)
        }
        val size = (40 * density).toInt()
        val stars = List(5) { StarCheckView(context) }
        star1 = stars[0]; star2 = stars[1]; star3 = stars[2]; star4 = stars[3]; star5 = stars[4]
        for (star in stars) {
            row.addView(star, LinearLayout.LayoutParams(size, size).apply {
                marginStart = (4 * density).toInt(); marginEnd = (4 * density).toInt()
            })
            star.setOnClickListener { view -> onStarClicked(view, options) }
        }
        root.addView(row)
        positiveButton = Button(context).apply {
            setText(R.string.rate_us)
            isEnabled = false
        }
        root.addView(positiveButton, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val created = AlertDialog.Builder(context).setView(root).create()
        created.show()
        return created
    }

    /** Picks the rating of the clicked star, by its place in the animator's list of stars. */
    private fun onStarClicked(view: View, options: RateOptions) {
        val stars = animator.stars ?: return
        val index = stars.indexOf(view)
        if (index < 0) return
        rating = index + 1
        animator.setLevel(index)
        positiveButton.isEnabled = true
        if (rating >= 4 || options.initial.isEmpty()) {
            positiveButton.setText(R.string.rate_us)
        } else {
            positiveButton.text = options.initial
        }
    }
}
