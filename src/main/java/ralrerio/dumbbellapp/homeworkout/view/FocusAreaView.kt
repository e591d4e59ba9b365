/*
 * A FrameLayout that shows an exercise's target muscles as a row of labelled chips plus icons
 * stacked in two overlay containers. The init block inflates the focus_area layout, adds it to
 * this view and binds its required children into a FocusAreaBinding, throwing if any of them is
 * missing. setData clears everything drawn by the previous call and looks up MuscleInfo for the
 * major muscle ids, then the minor ones. For each muscle it adds a chip to the flow layout and a
 * tinted icon to the major or minor container.
 */
package ralrerio.dumbbellapp.homeworkout.view

import views.ViewFinder
import strings.StringDecoder
import Eg.FocusAreaBinding
import app.locale.ExerciseVo
import app.util2.MuscleInfoLoader
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nex3z.flowlayout.FlowLayout
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.model.MuscleInfo
import androidx.core.content.ContextCompat as ColorCompat
import lib.framework.main.common.locale.RtlUtils as ContextChecks
import java.util.ArrayList

class FocusAreaView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_STYLE) {

    private val binding: FocusAreaBinding
    /**
     * Collects every icon added by the latest setData, major and minor alike. It is cleared at the
     * start of each call, so it never carries icons from an earlier exercise.
     */
    private val selectedIcons = ArrayList<ImageView>()

    companion object {
        const val DEFAULT_STYLE = 0
    }

    init {
        // Inflated with attachToRoot false and then added explicitly, so the returned view is the
        // layout's own root rather than this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.focus_area, this, false).also {
            addView(it)
        }

        // Binds the inflated layout by hand; a missing view is reported by its resource name
        var missingId = R.id.body_image
        var focusBinding: FocusAreaBinding? = null
        if (ViewFinder.findChildViewById<ImageView>(R.id.body_image, view) != null) {
            missingId = R.id.body_major
            val majorLayout = ViewFinder.findChildViewById<FrameLayout>(R.id.body_major, view)
            if (majorLayout != null) {
                missingId = R.id.body_minor
                val minorLayout = ViewFinder.findChildViewById<FrameLayout>(R.id.body_minor, view)
                if (minorLayout != null) {
                    missingId = R.id.bottom_view
                    val bottomView = ViewFinder.findChildViewById<View>(R.id.bottom_view, view)
                    if (bottomView != null) {
                        missingId = R.id.flow_layout
                        val flowLayout = ViewFinder.findChildViewById<FlowLayout>(R.id.flow_layout, view)
                        if (flowLayout != null) {
                            // The cast asserts that the root is a ConstraintLayout; any other root
                            // type throws ClassCastException here.
                            view as ConstraintLayout
                            focusBinding = FocusAreaBinding(majorLayout, minorLayout, bottomView, flowLayout)
                        }
                    }
                }
            }
        }
        // Any failed lookup leaves focusBinding null, and construction fails with
        // NullPointerException naming the missing view's resource. A view with a partial binding
        // is never built.
        binding = focusBinding
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(missingId))
    }

    fun setData(detail: ExerciseVo?) {
        // A null exercise leaves the views showing whatever the previous call drew.
        detail ?: return

        val binding = binding
        binding.flowLayout.setRtl(ContextChecks.isRtl(context))

        // All three containers and the icon list are emptied and both overlays are hidden, so each
        // call draws from scratch. An overlay becomes visible again only if a muscle of its kind
        // is added.
        binding.flowLayout.removeAllViews()
        binding.majorLayout.removeAllViews()
        binding.minorLayout.removeAllViews()

        val inflater = LayoutInflater.from(context)

        binding.majorLayout.setVisibility(View.GONE)
        binding.minorLayout.setVisibility(View.GONE)
        selectedIcons.clear()

        val selectedColor = ColorCompat.getColor(context, R.color.common_current_page)
        val nonSelectedColor = ColorCompat.getColor(context, R.color.selector_below_headerexercisename)

        val context = context
        val list = arrayListOf<MuscleInfo>()

        val list1 = arrayListOf<MuscleInfo>()
        // Each id is converted with toInt and looked up, and ids with no MuscleInfo are skipped.
        // Majors are collected first, so they come before minors in the chips and in the index
        // tags. For example, one found major and two found minors get tags 0, 1 and 2.
        detail.muscles?.majorMuscles?.forEach {
            MuscleInfoLoader.findMuscleInfo(context, it.toInt(), true)?.let { muscleInfo ->
                muscleInfo.isMajor = true
                list1.add(muscleInfo)
            }
        }
        list.addAll(list1)

        val list2 = arrayListOf<MuscleInfo>()
        detail.muscles?.minorMuscles?.forEach {
            MuscleInfoLoader.findMuscleInfo(context, it.toInt(), false)?.let { muscleInfo ->
                muscleInfo.isMajor = false
                list2.add(muscleInfo)
            }
        }
        list.addAll(list2)

        list.forEachIndexed { index, info ->
            val itemView = inflater.inflate(R.layout.focus_area_item,  null)
            val textView = itemView.findViewById<TextView>(R.id.title)
            textView.text = info.getName(itemView.context)


            val stripe = itemView.findViewById<View>(R.id.stripe)
            // The isMajor flag set during collection picks the stripe here, and below it picks the
            // overlay and the tint.
            val stripeRes = if (info.isMajor)  R.drawable.stripe_major else R.drawable.stripe
            stripe.setBackgroundResource(stripeRes)

            itemView.tag = index
            itemView.setOnClickListener { }

            binding.flowLayout.addView(itemView)

            val muscleIcon: ImageView
            if (info.isMajor) {
                binding.majorLayout.visibility = View.VISIBLE

                muscleIcon = ImageView(context)
                muscleIcon.setImageResource(MuscleInfoLoader.getMuscleIconRes(info.itemid, true))
                // SRC_IN keeps the icon's shape and replaces its colour. Major icons get
                // selectedColor and minor icons get nonSelectedColor, and icons in the same
                // FrameLayout overlap one another.
                muscleIcon.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)

                selectedIcons.add(muscleIcon)
                binding.majorLayout.addView(muscleIcon)

            } else {
                binding.minorLayout.visibility = View.VISIBLE

                muscleIcon = ImageView(context)
                muscleIcon.setImageResource(MuscleInfoLoader.getMuscleIconRes(info.itemid, false))
                muscleIcon.setColorFilter(nonSelectedColor, PorterDuff.Mode.SRC_IN)

                selectedIcons.add(muscleIcon)
                binding.minorLayout.addView(muscleIcon)
            }
        }
    }

}
