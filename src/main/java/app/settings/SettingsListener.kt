/*
 * One callback class serves three screens, and its behavior depends on the host. A row click with
 * type 0 opens the policy page from a GeneralSettingsActivity; any other type starts the in-app
 * update check from a SettingsFragment. A time selection adds a reminder to a
 * ReminderSetActivity2. A number-picker change recomputes a WeightPickerSheet2's values. Every
 * method casts host without a check, so a mismatched host or type throws ClassCastException.
 */
package app.settings

import model.ReminderItem2
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.widget.picker.NumberPickerView
import androidx.core.content.ContextCompat
import app.base.AdHolder
import appcontext.AppContextHolder
import app.dialog.MeasureFormat
import app.dialog.WeightPickerSheet2
import app.dialog.getDecimalRange
import app.exercise.ui.SettingsFragment
import auth.Logger2
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.OnRowClickListener as ItemActionListener
import app.params.decodeString
import app.toast.IconToast
import util.NetworkUtils
import inappupdate.InAppUpdater as UpdateInfoHolder
import app.weight.UnitConverter
import app.workout.ui.AppUpgradeHelper
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity
import com.zaldadex.workout.framework.feature.me.MyPolicyActivity
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2
import app.dialogs.RowItem as NormalRowBadgeDescriptor
import app.dialogs.PickerDialogs

class SettingsListener(
    val host: Any,
    val type: Int
) : ItemActionListener, PickerDialogs.TimeSelectListener, NumberPickerView.OnValueChangeListener {
    // R8 had merged in a value source of a holder class that is no longer in the app; nothing
    // creates this class for it, so it is left out.

    override fun onRowClick(row: BaseItem) {
        val ctx = host
        when (type) {
            0 -> {
                val act = ctx as GeneralSettingsActivity

                val color = ContextCompat.getColor(act, 2131099857)
                val title = act.getString(2131951658)
                val email = decodeString("", "")

                // Policy page URL, with the device language as query parameter when it is known
                val baseUrl = "https://policy.example/privacypolicy.html"
                val locale = act.resources.configuration.locale
                val lang = locale?.language
                // Language "en" with country "US" gives "?lang=en_US", and "en" without a country
                // gives "?lang=en". A missing locale or empty language adds nothing.
                val langQuery = if (locale != null && !TextUtils.isEmpty(lang)) {
                    val country = locale.country
                    if (!TextUtils.isEmpty(country)) {
                        "?lang=${lang}_$country"
                    } else {
                        "?lang=$lang"
                    }
                } else {
                    ""
                }
                val url = "$baseUrl$langQuery"

                // MyPolicyActivity receives its data under the keys url, color, email, title and
                // dark, so renaming one here must be matched where those extras are read.
                Intent(act, MyPolicyActivity::class.java).also { intent ->
                    intent.putExtra("url", url)
                    intent.putExtra("color", color)
                    intent.putExtra("email", email)
                    intent.putExtra("title", title)
                    intent.putExtra("dark", false)
                    act.startActivity(intent)
                }

                Logger2.getInstance().log("Consent: open Policy Activity")
            }

            else -> {
                val fragment = ctx as SettingsFragment
                // requireContext throws when the fragment is detached, so a click arriving after
                // detach does nothing.
                if (fragment.isAdded) {
                    AppUpgradeHelper.recordPromptShown(1)
                    (row as NormalRowBadgeDescriptor).showDivider = false
                    // When the device is offline, a toast is shown and the row is not redrawn.
                    if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getAppContext())) {
                        IconToast.show(
                            2131231746,
                            fragment.requireContext(),
                            fragment.requireContext().getString(2131952543)
                        )
                    } else {
                        val status = AppUpgradeHelper.installStatus
                        // Install status 1, 2 or 3, or a set upgrading flag, blocks a new attempt
                        // and only shows a toast.
                        if (status == 2 || status == 3 || status == 1 || AppUpgradeHelper.upgrading.get()) {
                            IconToast.show(
                                2131231746,
                                fragment.requireContext(),
                                fragment.requireContext().getString(2131953025)
                            )
                        } else {
                            // The cases are tried in this order: a stored updateInfo with
                            // installStatus() 5, then a finished download, then an allowed update
                            // flow. startUpgrade is used when startUpgradeFlow returns false or
                            // when no earlier case applies.
                            val info = UpdateInfoHolder.updateInfo
                            if (info != null && info.installStatus() == 5) {
                                AppUpgradeHelper.startUpgrade()
                            } else if (AppUpgradeHelper.isDownloaded) {
                                AppUpgradeHelper.completeIfDownloaded()
                            } else if (AppUpgradeHelper.isUpdateAllowed()) {
                                if (!AppUpgradeHelper.startUpgradeFlow(1, fragment.requireContext())) {
                                    AppUpgradeHelper.startUpgrade()
                                }
                            } else {
                                AppUpgradeHelper.startUpgrade()
                            }
                            // The row is redrawn after every update attempt, but not on the
                            // offline or busy paths.
                            fragment.containerView.updateRow(
                                2131363307,
                                row
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onTimeSelected(hour: Int, minute: Int) {
        AdHolder.nativeAd?.logEvent(decodeString("", ""), decodeString("", ""))

        val act = host as ReminderSetActivity2
        val item = act.createItem(hour, minute, true, null)
        act.items.add(item)

        // A single item is already in order, so sorting starts only from two items.
        if (act.items.size > 1) {
            act.items.sortWith(ItemOrderComparator<ReminderItem2>())
        }
        act.adapter?.notifyDataSetChanged()
        // The swipe menu is enabled only when more than one reminder exists, so a lone reminder
        // cannot be swiped.
        act.recyclerView.setSwipeItemMenuEnabled(act.items.size > 1)
    }

    /**
     * The picker arguments are ignored; the sheet re-reads all of its pickers instead.
     */
    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        val p = host as WeightPickerSheet2
        p.readPickerValues()

        val selectedUnit = p.unit
        // The stored quantity is pounds. The display value is derived from it for the chosen unit
        // on every change, and the bounds are taken from range in that same unit.
        val newDisplayValue = UnitConverter.convertWeightFromLbs(p.pounds, selectedUnit)
        p.displayValue = newDisplayValue

        val range = p.range
        val minBound = MeasureFormat.minInUnit(range, p.unit)
        val maxBound = MeasureFormat.maxInUnit(range, p.unit)
        // The decimal choices depend on the new display value and the unit's bounds, so their
        // count can change between calls.
        p.decimalValues = getDecimalRange(newDisplayValue, minBound, maxBound)

        // resize the decimal NumberPicker if needed
        if (p.decimalValues.size - 1 != p.findViewById<NumberPickerView>(
                2131362395
            ).getMaxValue()
        ) {
            p.findViewById<NumberPickerView>(2131362395).refreshByNewDisplayedValues(p.decimalValues)
            p.findViewById<NumberPickerView>(2131362395)
                .setMaxValue(p.decimalValues.size - 1)
        }
    }
}
