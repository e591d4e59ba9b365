/*
 * Lets a debug user pick one ad source from a radio list and restores the saved choice from
 * DebugPrefs.debugAdType. The binding is built by hand: it looks up the title, toolbar, back
 * button and radio group in that order, and throws naming the first id it cannot find.
 * initListeners sets the title and throttles the back button. It then replaces the group's
 * children with one RadioButton per source name and attaches AdTypeCheckedListener before checking
 * the saved entry, so the listener also sees the restored choice.
 */
package com.zaldadex.workout.debuglab

import ralrerio.dumbbellapp.homeworkout.R
import app.debug.actions.DebugClickHandler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import databinding.ActivityDebugAdReqBinding
import app.debugmenu.AdTypeCheckedListener
import app.debugmenu.DebugPrefs
import android.app.Activity as HostActivity
import viewbinding.ActivityViewBindingDelegate
import viewbinding.ViewBindingUtils
import views.ViewFinder
import v7.ViewUtils

class DebugReqAdActivity : BaseActivity() {
    val binding: ActivityDebugAdReqBinding by ActivityViewBindingDelegate bind@{ activity: HostActivity ->
        val rootView = ViewBindingUtils.findRootView(activity)
        // 记录当前查找的 id，缺失时用于报错
        var viewId = R.id.tv_title
        val titleText = ViewFinder.findChildViewById(R.id.tv_title, rootView) as TextView?
        if (titleText != null) {
            viewId = R.id.cl_toolbar
            // The toolbar is only checked for presence; it isn't kept in the binding.
            if (ViewFinder.findChildViewById(R.id.cl_toolbar, rootView) as ConstraintLayout? != null) {
                // Requires the root to be a LinearLayout; otherwise the cast throws before the
                // remaining lookups.
                val root = rootView as LinearLayout
                viewId = R.id.iv_back
                val backButton = ViewFinder.findChildViewById(R.id.iv_back, rootView) as ImageView?
                if (backButton != null) {
                    viewId = R.id.radio_group
                    val radioGroup = ViewFinder.findChildViewById(R.id.radio_group, rootView) as RadioGroup?
                    if (radioGroup != null) {
                        return@bind ActivityDebugAdReqBinding(titleText, backButton, radioGroup)
                    }
                }
            }
        }
        // The message names the resource, as in "package:id/radio_group", for whichever lookup
        // failed last.
        val resourceName = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_debug_ad_req
    }

    override fun initListeners() {
        binding.titleText.text = "广告源-直接请求切换"
        // Clicks closer together than 600 ms are dropped.
        ViewUtils.throttleClick(binding.backButton, 600L, DebugClickHandler(this, 5))

        // Clears any children from the layout so the group holds only the six buttons built below.
        binding.radioGroup.removeAllViews()
        val tags: List<String> =
            arrayOf<String>("Admob", "AdManger", "Inmobi", "Facebook", "VK", "Pangle").asList()
        for (tag in tags) {
            val rb: RadioButton = RadioButton(this)
            // The id comes from the name's String.hashCode, so a source keeps the same id across
            // runs.
            rb.setId(tag.hashCode())
            rb.setText(tag)
            // The tag holds the name, which the loop below compares with the saved type.
            rb.setTag(tag)
            rb.setTextSize(16f)
            rb.setPadding(0, 16, 0, 16)
            binding.radioGroup.addView(rb)
        }


        binding.radioGroup.setOnCheckedChangeListener(AdTypeCheckedListener(this))
        // If nothing is saved this is null, and no button ends up checked, since every tag is a
        // non-null name.
        val checkedTag: String? = DebugPrefs.debugAdType
        for (i in 0..<binding.radioGroup.getChildCount()) {
            val child: View? = binding.radioGroup.getChildAt(i)
            if (child is RadioButton) {
                val rb: RadioButton = child as RadioButton
                // Non-matching buttons are set unchecked explicitly, leaving at most the saved one
                // checked.
                rb.setChecked(rb.getTag() == checkedTag)
            }
        }
    }
}
