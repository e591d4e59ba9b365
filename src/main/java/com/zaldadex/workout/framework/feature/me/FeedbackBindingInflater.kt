/*
 * Turns a ComponentActivity into a FeedbackBinding. It gets the root view from
 * TimeAppender.rootView and looks up each required child by id in a fixed order, with each lookup
 * running only if the one before it succeeded. Before each lookup, missingId is set to that
 * lookup's id, so on failure it names the first view that was not found. The views iv_feedback and
 * tv_title must exist but are not stored in the binding.
 */
package com.zaldadex.workout.framework.feature.me

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import ralrerio.dumbbellapp.homeworkout.R
import com.google.android.material.chip.ChipGroup
import databinding.FeedbackBinding
import androidx.activity.ComponentActivity as InflaterSource
import util.TimeAppender
import app.params.decodeString
import views.ViewFinder

class FeedbackBindingInflater : (InflaterSource) -> FeedbackBinding {
    override fun invoke(source: InflaterSource): FeedbackBinding {
        val view = TimeAppender.rootView("", "", source, source)
        // Id of the view that is checked last, reported when it is missing
        var missingId = R.id.chip_group
        val chipGroup = ViewFinder.findChildViewById(R.id.chip_group, view) as ChipGroup?
        if (chipGroup != null) {
            missingId = R.id.et_content
            val editText = ViewFinder.findChildViewById(R.id.et_content, view) as AppCompatEditText?
            if (editText != null) {
                missingId = R.id.iv_close
                val closeButton = ViewFinder.findChildViewById(R.id.iv_close, view) as AppCompatImageView?
                if (closeButton != null) {
                    missingId = R.id.iv_feedback
                    if (ViewFinder.findChildViewById(R.id.iv_feedback, view) as AppCompatImageView? != null) {
                        missingId = R.id.ll_content
                        val contentLayout = ViewFinder.findChildViewById(R.id.ll_content, view) as LinearLayout?
                        if (contentLayout != null) {
                            missingId = R.id.scroll_view
                            val scrollView = ViewFinder.findChildViewById(R.id.scroll_view, view) as NestedScrollView?
                            if (scrollView != null) {
                                missingId = R.id.rv_images
                                val recyclerView = ViewFinder.findChildViewById(R.id.rv_images, view) as RecyclerView?
                                if (recyclerView != null) {
                                    missingId = R.id.divider
                                    val divider: View? = ViewFinder.findChildViewById(R.id.divider, view)
                                    if (divider != null) {
                                        missingId = R.id.tv_submit
                                        val submitButton = ViewFinder.findChildViewById(R.id.tv_submit, view) as AppCompatTextView?
                                        if (submitButton != null) {
                                            missingId = R.id.tv_title
                                            if (ViewFinder.findChildViewById(R.id.tv_title, view) as AppCompatTextView? != null) {
                                                // This cast assumes the layout's root is a
                                                // ConstraintLayout; any other root type throws
                                                // ClassCastException here.
                                                return FeedbackBinding(
                                                    view as ConstraintLayout, chipGroup, editText, closeButton,
                                                    contentLayout, scrollView, recyclerView, divider, submitButton
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns "package:type/entry", so a missing et_content gives a message
        // ending in the package name followed by ":id/et_content".
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(decodeString("", "") + resourceName)
    }
}
