/*
 * Lists every language from getAllLanguageList in a RecyclerView and ticks the row whose position
 * equals LocaleInitializer's language index for this activity. The view binding, the adapter and
 * its item list are all lazy, so each is created on first use in initListeners. Row clicks go to a
 * LanguageItemClickListener that is given this activity.
 */
package com.zaldadex.workout.framework.feature.me

import analytics.ActivityLogger
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ralrerio.dumbbellapp.homeworkout.R
import databinding.LanguageSetBinding
import app.workout.calendar.DividerDecoration
import viewbinding.ActivityViewBindingDelegate
import androidx.appcompat.app.AppCompatActivity as HostActivity
import language.LanguageItem
import language.getAllLanguageList
import app.locale.LocaleInitializer
import app.widget.LanguageItemClickListener
import app.params.decodeString
import util.TimeAppender
import views.ViewFinder

class LanguageSetActivity : BaseActivity() {

    private val binding by ActivityViewBindingDelegate { activity: HostActivity ->
        val view = TimeAppender.requireContentView("", "", activity, activity)
        val lvRoot = ViewFinder.findChildView(2131363253, view) as RecyclerView?
        if (lvRoot == null) {
            val resourceName = view.resources.getResourceName(2131363253)
            throw NullPointerException(decodeString("", "") + resourceName)
        }
        // The root must be a LinearLayout; any other type throws ClassCastException here.
        view as LinearLayout
        LanguageSetBinding(lvRoot)
    }
    private val mAdapter by lazy {
        // mLazyItems is declared below but is lazy, so the list is built when this adapter is
        // first created.
        object : BaseQuickAdapter<LanguageItem, BaseViewHolder>(R.layout.item_language_set, mLazyItems) {
            override fun convert(helper: BaseViewHolder, item: LanguageItem?) {
                if (item == null) return
                helper.setText(R.id.tv_content, item.name)
                // Relies on the list order matching LocaleInitializer's index: with index 2, only
                // the third row is checked. The explicit else clears the box on recycled rows that
                // were checked before.
                if (LocaleInitializer.getLanguageIndex(this@LanguageSetActivity) == helper.layoutPosition)
                    helper.setChecked(R.id.checkbox, true)
                else helper.setChecked(R.id.checkbox, false)
            }
        }
    }
    private val mLazyItems by lazy { getAllLanguageList() }

    /** The adapter of the language list. */
    fun getLanguageAdapter(): BaseQuickAdapter<LanguageItem, BaseViewHolder> = mAdapter

    override fun getLayoutResId(): Int {
        return R.layout.language_set
    }

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.language)
    }

    override fun initListeners() {
        ActivityLogger.logEvent(this, decodeString("", ""), "")
        binding.lvRoot.apply {
            layoutManager = LinearLayoutManager(this@LanguageSetActivity)
            addItemDecoration(DividerDecoration(this@LanguageSetActivity))
            adapter = mAdapter
        }

        mAdapter.setOnItemClickListener(LanguageItemClickListener(this))
    }
}
