/*
 * Builds the remove-ads screen's binding from an activity. It takes the activity's root view,
 * treats it as a RelativeLayout and looks up the buy TextView beneath it. If that view is absent
 * it fails at once, so the binding never holds a null button.
 */
package com.zaldadex.workout.framework.feature.me

import android.widget.RelativeLayout
import android.widget.TextView
import ralrerio.dumbbellapp.homeworkout.R
import databinding.RemoveAdsBinding
import util.TimeAppender as RootViewHelper
import androidx.activity.ComponentActivity as InflaterSource
import app.params.decodeString
import views.ViewFinder

class BindingFactory : (InflaterSource) -> RemoveAdsBinding {
    override fun invoke(p1: InflaterSource): RemoveAdsBinding {
        val root = RootViewHelper.getRootView("", "", p1, p1)
        val layout = root as RelativeLayout
        val buyBtn = ViewFinder.findChildViewById(R.id.tv_buy, root) as TextView?
        if (buyBtn == null) {
            val resourceName = root.resources.getResourceName(R.id.tv_buy)
            throw NullPointerException(decodeString("", "") + resourceName)
        }
        return RemoveAdsBinding(layout, buyBtn)
    }
}
