/*
 * Shows the profile settings, namely gender, weight, height, a permission row, year of birth and
 * workout goal, as grouped rows in a ContainerView. initListeners must run first because it fills
 * the container, and findRow in updatePermission, onToggle and the click handlers depends on those
 * rows existing. A row click reaches onItemClick with the row id, which opens the matching picker
 * or dialog and hands it a callback carrying that same id. Gender changes arrive through onToggle.
 * The permission row's state decides whether the height row is enabled. Activity results are
 * passed to ObteNoHelper.
 */
package com.zaldadex.workout.framework.feature.me

import viewbinding.ActivityViewBindingDelegate
import app.databinding.ProfileBinding
import app.root.RootViewFinder
import app.views.ViewLookup
import app.analytics.AnalyticsRegistry
import app.listeners.PickerState
import ui.NumberRange
import datetime.DateUtils
import analytics.ActivityLogger
import android.graphics.Typeface
import android.content.Intent
import android.widget.LinearLayout
import androidx.appcompat.widget.picker.NumberPickerView
import app.base.BaseActivity
import app.dialog.CalendarPickerDialog
import app.dialog.HeightPickerSheet
import app.dialog.WeightPickerSheet2
import app.dialogs.CheckItem
import app.dialogs.PlaybackSpeedDialog
import app.obteno.ObteNoHelper
import app.media.compat.SettingClickListener
import app.settings.BillingCallback
import app.settings.ListItemModel
import app.settings.PickerSettingListener
import app.settings.ProfileRowCallback
import app.settings.ValueHolder
import app.support.GenderSettings
import app.util.CommonUtils
import app.video.FontLoader
import app.weight.HealthPrefs
import ralrerio.dumbbellapp.homeworkout.R
import com.zaldadex.workout.framework.data.WorkoutSp
import com.cytevex.widget.setting.view.ContainerView
import com.cytevex.widget.setting.view.GroupDescriptor
import java.util.Date
import com.cytevex.widget.setting.view.ContainerListener as ItemClickHandler
import com.cytevex.widget.setting.view.NormalRowDescriptor as ValueRow
import app.params.decodeString

open class ProfileActivity : BaseActivity(),
    ItemClickHandler {

    val binding by ActivityViewBindingDelegate { activity ->
        val view = RootViewFinder.findRootView("", "", activity, activity)
        // The container is the only view the binding needs; a missing one throws with its resource
        // name.
        val settingsContainer = ViewLookup.findChildViewById(2131363252, view) as ContainerView?
        if (settingsContainer == null) {
            val resourceName = view.resources.getResourceName(2131363252)
            throw NullPointerException(decodeString("", "") + resourceName)
        }
        // An unchecked cast, so a root that is not a LinearLayout throws ClassCastException.
        view as LinearLayout
        ProfileBinding(settingsContainer)
    }

    override fun getLayoutResId() = R.layout.profile_activity

    override fun initListeners() {
        ActivityLogger.log(this, decodeString("", ""), "")
        val list = ArrayList<GroupDescriptor>()
        var item = GroupDescriptor().apply {
            itemPadding = 15
            itemHeight = 60
            titleSize = 16
            clickListener = SettingClickListener(this@ProfileActivity)
            // The male row shows as checked when the gender flag check passes.
            add(ListItemModel(R.id.id_sex).apply {
                titleRes = R.string.male
                checked = CommonUtils.isFlagEnabled(HealthPrefs.getGender2())
            })
        }
        list.add(item)

        val font = FontLoader.loadFont(R.font.truenorth_medium, this)
        item = GroupDescriptor().apply {
            itemPadding = 15
            itemHeight = 60
            arrow = true
            titleSize = 16
            titleTypeface = font
            subtitleTypeface = font
            clickListener = PickerSettingListener(this@ProfileActivity, 0)
        }.apply {
            add(ValueRow(R.id.id_weight).apply {
                titleRes = R.string.my_weight
                // An unset weight, stored as 0f, shows an empty value and not "0".
                value = if (HealthPrefs.getLastInputWeight() == 0f) "" else HealthPrefs.getWeightText()
                iconRes = R.drawable.ic_chevron_right
                enabled = true
            })
            add(ValueRow(R.id.id_height).apply {
                titleRes = R.string.height
                value = if (HealthPrefs.getLastInputHeight() == 0f) "" else HealthPrefs.getHeightText()
                iconRes = R.drawable.ic_chevron_right
                enabled = true
            })
            // Starts disabled with no title; its checked state is changed only through
            // updatePermission.
            add(CheckItem(R.id.id_permission).apply {
                enabled = false
            })
            add(ValueRow(R.id.id_birth_day).apply {
                titleRes = R.string.year_of_birth
                val time = HealthPrefs.getBirthday2()
                // A birthday of 0L means none is set and shows as ""; any other value is formatted
                // as a date in "yyyy-MM-dd" form.
                value = if (time != 0L) DateUtils.format("yyyy-MM-dd", Date(time)) else ""
                iconRes = R.drawable.ic_chevron_right
            })
        }
        list.add(item)
        item = GroupDescriptor().apply {
            itemPadding = 15
            itemHeight = 60
            titleSize = 16
            titleTypeface = font
            subtitleTypeface = font
            add(ValueRow(R.id.id_goal_value).apply {
                titleRes = R.string.goal_fitall
                value = getGoalText()
                iconRes = R.drawable.ic_chevron_right
            })
        }
        list.add(item)
        binding.settingsContainer.apply {
            // The groups and listener must be assigned before refresh() so that the first draw and
            // later clicks use them.
            groups = list
            listener = this@ProfileActivity
        }.refresh()
        if (ObteNoHelper.shouldRequestPermission(this)) {
            // Runs after refresh(), so the permission row can already be found by id.
            updatePermission(true)
        }
    }

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.profile_fitall)
    }

    fun getGoalText(): String {
        // Uses exact float equality, so only the literals 0.6f, 1f and 1.2f select a label, and
        // any other volume such as 0.8f gives "".
        return when (WorkoutSp.volume) {
            0.6f -> decodeString("", "")
            1f -> decodeString("", "")
            1.2f -> getString(R.string.llr, decodeString("", ""))
            else -> ""
        }
    }

    fun updatePermission(granted: Boolean) {
        // An unchecked cast, so if this id does not name a CheckItem it throws.
        val checkItem = binding.settingsContainer.findRow(R.id.id_permission) as CheckItem
        // It does nothing when the state is unchanged, which avoids a redundant refresh; on a
        // change the height row is enabled exactly when permission is not granted.
        if (checkItem.checked != granted) {
            checkItem.checked = granted
            binding.settingsContainer.findRow(R.id.id_height).enabled = !granted
            binding.settingsContainer.refresh()
        }
    }

    override fun onItemClick(res: Int) {
        when (res) {
            R.id.id_weight -> {
                // The stored weight is treated as pounds, and 0.0 means no weight has been
                // entered.
                var weightLb = HealthPrefs.getLastInputWeight()
                    .toDouble()
                val weightUnit =
                    HealthPrefs.getWeightUnitValue2()
                if (weightLb == 0.0) {
                    // Default weight in kg converted to lb
                    weightLb =
                        2.2046226218487757 * GenderSettings.defaultWeightKg()
                }

                WeightPickerSheet2(this).apply {
                    pounds = weightLb
                    defaultUnit = weightUnit
                    // The picker offers 20 to 230 in steps of 1.
                    range = NumberRange(20, 230, 1)
                    unit = 1
                    displayValue = weightLb
                    setContentView(layoutInflater.inflate(R.layout.weight_setting_layout, null))
                    // Each of the three pickers must exist in the inflated layout, or the !!
                    // throws; all three get the medium font, regular for unselected values and
                    // bold for the selected one.
                    findViewById<NumberPickerView>(R.id.pickerKg)!!
                        .setContentNormalTextTypeface(
                            Typeface.create(FontLoader.loadFont(R.font.truenorth_medium, this@ProfileActivity), Typeface.NORMAL)
                        )
                    findViewById<NumberPickerView>(R.id.pickerIntegerKg)!!
                        .setContentNormalTextTypeface(
                            Typeface.create(FontLoader.loadFont(R.font.truenorth_medium, this@ProfileActivity), Typeface.NORMAL)
                        )
                    findViewById<NumberPickerView>(R.id.picker_unit)!!
                        .setContentNormalTextTypeface(
                            Typeface.create(FontLoader.loadFont(R.font.truenorth_medium, this@ProfileActivity), Typeface.NORMAL)
                        )
                    findViewById<NumberPickerView>(R.id.pickerKg)!!
                        .setContentSelectedTextTypeface(
                            Typeface.create(
                                FontLoader.loadFont(R.font.truenorth_medium, this@ProfileActivity),
                                Typeface.BOLD
                            )
                        )
                    findViewById<NumberPickerView>(R.id.pickerIntegerKg)!!
                        .setContentSelectedTextTypeface(
                            Typeface.create(
                                FontLoader.loadFont(R.font.truenorth_medium, this@ProfileActivity),
                                Typeface.BOLD
                            )
                        )
                    findViewById<NumberPickerView>(R.id.picker_unit)!!
                        .setContentSelectedTextTypeface(
                            Typeface.create(
                                FontLoader.loadFont(R.font.truenorth_medium, this@ProfileActivity),
                                Typeface.BOLD
                            )
                        )

                    // The picker state carries the row id, so the result can be tied back to the
                    // weight row.
                    helper = PickerState(this@ProfileActivity, res)
                    show()
                }
            }
            R.id.id_height -> {
                var height = HealthPrefs.getLastInputHeight()
                    .toDouble()
                if (height == 0.0) {
                    // Falls back to 170.0 when no height has been stored.
                    height = 170.0
                }
                val defaultHeightUnit = HealthPrefs.getHeightUnitValue2()
                HeightPickerSheet(this, height, defaultHeightUnit).run {
                    listener = BillingCallback(
                        this@ProfileActivity,
                        res
                    )
                    show()
                }
            }
            R.id.id_goal_value -> {

                // The dialog opens at the current volume, and its result returns through a
                // callback that holds this row's id.
                PlaybackSpeedDialog(
                    this@ProfileActivity,
                    WorkoutSp.volume,
                    decodeString("", ""),
                    false
                )
                    .showWithListener(
                        ProfileRowCallback(
                            this@ProfileActivity,
                            res
                        )
                    )
            }
            R.id.id_birth_day -> {
                val time = HealthPrefs.getBirthday2()
                CalendarPickerDialog(this).also {
                    it.initializedDate = time
                    // Years outside 1940 to 2099 cannot be picked.
                    it.yearRange = NumberRange(1940, 2099, 1)
                    it.setContentView(it.layoutInflater.inflate(R.layout.view_calendar_picker, null))
                    // The callback is bound to the birthday row id before show() is called.
                    it.callback = ValueHolder(this@ProfileActivity, res)
                    it.show()
                }
            }
            else -> {}
        }
    }

    override fun onToggle(res: Int, check: Boolean) {
        if (res == R.id.id_sex) {
            if (check) {
                // Checked maps to gender 2 and unchecked to gender 1; the row model is then
                // written back and an analytics event is posted.
                GenderSettings.setGender(2)
            } else {
                GenderSettings.setGender(1)
            }
            val model = binding.settingsContainer.findRow(R.id.id_sex) as ListItemModel
            model.checked = !check
            binding.settingsContainer.updateRow(R.id.id_sex, model)
            AnalyticsRegistry.getInstance().post(decodeString("", ""))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes go to the helper; the data intent is not passed on.
        ObteNoHelper.handleSignInResult(this@ProfileActivity, requestCode, resultCode)
    }

}
