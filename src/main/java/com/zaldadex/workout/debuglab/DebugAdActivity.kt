/*
 * Builds a debug screen for ad settings. Two toggle rows mirror AdFlags.requestSwitchOn and
 * DebugPrefs.debugAdRewardFull. Two text rows open the ad-source picker or the Mobile Ads
 * inspector. initViews titles the toolbar, and initListeners finds the container and fills it with
 * one section. The activity is the container's listener, so onItemClick and onToggle receive every
 * row event.
 */
package com.zaldadex.workout.debuglab

import ralrerio.dumbbellapp.homeworkout.R
import app.debug.actions.DebugEventHandler
import android.content.Intent
import android.os.RemoteException
import app.base.BaseActivity
import app.callbacks.ResultHandler
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.MobileAds
import com.cytevex.widget.setting.view.ContainerView
import com.cytevex.widget.setting.view.GroupDescriptor as SettingSection
import debugmenu.AdFlags
import app.debugmenu.DebugPrefs
import com.cytevex.widget.setting.view.ToggleRowDescriptor
import app.video.FontLoader
import com.cytevex.widget.setting.view.TextRowDescriptor as ActionRowItem
import com.cytevex.widget.setting.view.ContainerListener as ItemClickHandler

class DebugAdActivity : BaseActivity(),ItemClickHandler {

    companion object{
        const val ACTION_NONE = 0
    }
    lateinit var mContainerView: ContainerView
    override fun getLayoutResId(): Int {
        return R.layout.activity_debug_container
    }

    /**
     * initSettingItems reads mContainerView, so the lookup must come before it.
     */
    override fun initListeners() {
        mContainerView = findViewById(R.id.container_view)
        initSettingItems()
    }

    override fun initViews() {
        setupToolbar()
        toolbar?.title = "Ad settings"
    }

    private fun initSettingItems() {

        val sections = mutableListOf<SettingSection>()
        // The section draws a divider and background, and takes a DebugEventHandler bound to this
        // activity.
        val section = SettingSection().apply {
            showDivider = true
            showBackground = true
            eventHandler = DebugEventHandler(this@DebugAdActivity)
        }

        section.addItem(
            ToggleRowDescriptor(
                R.id.item_ad_request_switchitem_adservice
            ).apply {
                titleResId = R.string.ad_switch
                // Each toggle starts from the stored flag, so the row shows the saved state.
                checked = AdFlags.requestSwitchOn
            }
        )

        section.addItem(
            ToggleRowDescriptor(R.id.ad_reward_full_item).apply {
                this.titleResId = R.string.ad_reward_full
                this.checked = DebugPrefs.debugAdRewardFull
            }
        )



        // Text rows use plain ids 4097 and 4098 rather than R.id values; onItemClick matches
        // clicks against these ids.
        section.addItem(
            ActionRowItem(reqAdItemId).apply {
                this.text = "广告源-直接请求切换"
            }
        )
        section.addItem(
            ActionRowItem(admobObItemId).apply {
                this.text = "广告源-Admob Ob 切换（直接请求固定admob）"
            }
        )

        sections.add(section)
        mContainerView.items = sections
        mContainerView.listener = this

        // One font is loaded and applied to the title, subtitle and right text.
        val typeface = FontLoader.loadFont(R.font.roboto_medium, this@DebugAdActivity)
        mContainerView.setTitleStyle(typeface)
        mContainerView.setSubTitleStyle(typeface)
        mContainerView.setRightTextStyle(typeface)
        mContainerView.setRightTextSize(16)
        mContainerView.setTitleColor(R.color.common_t1)
        mContainerView.setRightTextColor(R.color.common_color_1)
        mContainerView.setDividerMarginLeft(15)
        mContainerView.refresh()
    }
    val reqAdItemId = 4097
    val admobObItemId = 4098
    /**
     * The first text row opens DebugReqAdActivity and finishes this screen. The second opens the
     * ad inspector. Any other id does nothing.
     */
    override fun onItemClick(rowItemId: Int) {
        if(rowItemId == reqAdItemId){
            startActivity(Intent(this, DebugReqAdActivity::class.java))
            finish()
        }
        else if(rowItemId == admobObItemId){
            val resultHandler =
                ResultHandler(this)
            // Opens the ad inspector; its result comes back to resultHandler.
            MobileAds.openAdInspector(this, resultHandler)
        }
    }

    /**
     * Stores the negation of isChecked: a call with true writes false to the flag and the row,
     * then redraws that row. The casts hold because both ids were added as ToggleRowDescriptor.
     */
    override fun onToggle(itemId: Int, isChecked: Boolean) {
        if(itemId == R.id.item_ad_request_switchitem_adservice){
            val item = mContainerView.getItem(itemId) as ToggleRowDescriptor
            val val1 =  !isChecked
            AdFlags.requestSwitchOn = val1
            item.checked = val1
            mContainerView.updateItem(itemId, item)
        }
        else if(itemId == R.id.ad_reward_full_item){
            // Same flip for the reward-full flag: false from the callback becomes true in
            // DebugPrefs and on the row.
            val item = mContainerView.getItem(itemId) as ToggleRowDescriptor
            val val1 =  !isChecked
            DebugPrefs.debugAdRewardFull =  (val1)
            item.checked = val1
            mContainerView.updateItem(itemId, item)
        }
    }
}
