package com.zaldadex.workout.framework.feature.me

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.cloud.sync.SyncStatus
import com.bumptech.glide.Glide
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.BaseRowView
import ralrerio.dumbbellapp.homeworkout.R

/**
 * The account row of the "me" settings ([SyncDescriptor]): the user's photo (round) or the default
 * picture, the name or sign-in prompt, and the state of the last data sync.
 */
class AccountRowView(context: Context) : BaseRowView(context) {

    private lateinit var avatarView: ImageView
    private lateinit var nameView: TextView
    private lateinit var statusView: TextView

    override fun setupView() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        val padding = (16 * density).toInt()
        setPadding(padding, padding, padding, padding)
        avatarView = ImageView(context)
        val size = (48 * density).toInt()
        addView(avatarView, LayoutParams(size, size))
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        nameView = TextView(context)
        nameView.textSize = 17f
        statusView = TextView(context)
        statusView.textSize = 13f
        texts.addView(nameView)
        texts.addView(statusView)
        val textParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        textParams.marginStart = padding
        addView(texts, textParams)
        setupCommon()
    }

    override fun bindItem(item: BaseItem?) {
        super.bindItem(item)
        val row = item as? SyncDescriptor ?: return
        nameView.text = row.title
        val url = row.imageUrl
        if (url.isNullOrEmpty()) {
            avatarView.setImageResource(if (row.titleRes != 0) row.titleRes else R.drawable.icon_user_default)
        } else {
            Glide.with(context).load(url).circleCrop().into(avatarView)
        }
        statusView.text = when (row.syncStatus.status) {
            SyncStatus.STATUS_SUCCESS -> context.getString(R.string.sync_success)
            SyncStatus.STATUS_FAILED -> context.getString(R.string.sync_failed)
            else -> ""
        }
    }
}
