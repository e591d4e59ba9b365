/*
 * Sheet fragment with five selectable cards, each made of a background, a check icon and a label.
 * onInitData binds the views and gives each card background a click listener; card5's
 * CardClickListener calls toggleCardSelection, which flips a card between selected and unselected.
 * Selection is kept in three parallel lists plus a counter, and the counter decides whether the
 * hosting NewUserGuideActivity's next control is enabled. The card order config is created lazily
 * on first access through getCardOrderConfig.
 */
package app.exercise.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialogs.ActionClickListener2
import app.dialogs.TaggedClickListener
import app.dispatch.ServiceSupplier6
import app.params.decodeString
import app.ui.listeners2.ResultActionClickListener
import app.ui.listeners2.ResultTimerClickListener
import app.util2.logError
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.WorkoutCardOrderConfig
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity

class WorkoutCardSelectFragment : BaseSheetFragment() {

    lateinit var card1Background: View
    lateinit var card1Icon: ImageView
    lateinit var card1Label: TextView
    lateinit var card2Background: View
    lateinit var card2Icon: ImageView
    lateinit var card2Label: TextView
    lateinit var card3Background: View
    lateinit var card3Icon: ImageView
    lateinit var card3Label: TextView
    lateinit var card4Background: View
    lateinit var card4Icon: ImageView
    lateinit var card4Label: TextView
    lateinit var card5Background: View
    lateinit var card5Icon: ImageView
    lateinit var card5Label: TextView
    /**
     * Nullable, unlike the card fields, so it can stay null if the layout has no extra_icon.
     */
    var extraIcon: ImageView? = null

    /**
     * The supplier runs only on the first read of value, which getCardOrderConfig triggers.
     */
    val configLazy: Lazy<WorkoutCardOrderConfig> = lazy(
        ServiceSupplier6(
            1
        )
    ) as Lazy<WorkoutCardOrderConfig>
    /**
     * selectedCount tracks how many cards are selected, and the three lists gain or lose one entry
     * each per toggle in toggleCardSelection.
     */
    var selectedCount = 0
    val selectedIds = ArrayList<Long>()
    val selectedPriceIds = ArrayList<Long>()
    val selectedNames = ArrayList<String>()

    fun getCardOrderConfig(): WorkoutCardOrderConfig = configLazy.value

    override fun getLayoutId(): Int {
        return R.layout.dialog_process_three
    }

    override fun onInitData() {
        card1Background = rootView.findViewById(R.id.card_1_bg)
        card1Icon = rootView.findViewById(R.id.card_1_icon)
        card1Label = rootView.findViewById(R.id.card_1_label)
        card2Background = rootView.findViewById(R.id.card_2_bg)
        card2Icon = rootView.findViewById(R.id.card_2_icon)
        card2Label = rootView.findViewById(R.id.card_2_label)
        card3Background = rootView.findViewById(R.id.card_3_bg)
        card3Icon = rootView.findViewById(R.id.card_3_icon)
        card3Label = rootView.findViewById(R.id.card_3_label)
        card4Background = rootView.findViewById(R.id.card_4_bg)
        card4Icon = rootView.findViewById(R.id.card_4_icon)
        card4Label = rootView.findViewById(R.id.card_4_label)
        card5Background = rootView.findViewById(R.id.card_5_bg)
        card5Icon = rootView.findViewById(R.id.card_5_icon)
        card5Label = rootView.findViewById(R.id.card_5_label)
        extraIcon = rootView.findViewById(R.id.extra_icon)

        card1Background.setOnClickListener(
            ResultTimerClickListener(
                this,
                1
            )
        )
        card2Background.setOnClickListener(
            ResultActionClickListener(
                this,
                1
            )
        )
        card3Background.setOnClickListener(
            TaggedClickListener(
                this,
                1
            )
        )
        card4Background.setOnClickListener(ActionClickListener2(this, 2))
        card5Background.setOnClickListener(
            CardClickListener(this))
    }

    fun toggleCardSelection(
        cardId: Long,
        priceId: Long,
        cardBackground: View,
        cardIcon: View,
        cardLabel: TextView,
        cardName: String
    ) {
        if (!isAdded) {
            return
        }
        // The icon's visibility is the selection state: visible means selected, so this branch
        // deselects the card.
        if (cardIcon.visibility == View.VISIBLE) {
            selectedCount--
            selectedIds.remove(cardId)
            selectedPriceIds.remove(priceId)
            selectedNames.remove(cardName)
            cardIcon.visibility = View.GONE
            cardBackground.setBackgroundResource(R.drawable.home_workout_select_bg)
            cardLabel.setTextColor(ContextCompat.getColor(context!!, R.color.text_color_14))
        } else {
            selectedCount++
            selectedIds.add(cardId)
            selectedPriceIds.add(priceId)
            selectedNames.add(cardName)
            cardIcon.visibility = View.VISIBLE
            cardBackground.setBackgroundResource(R.drawable.home_workout_select_bg_selected)
            cardLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        }
        // Next stays enabled while at least one card is selected: select two cards for a count of
        // 2, deselect one and it is 1, still enabled; only a count of 0 disables it, and loaded
        // follows the same rule.
        if (selectedCount > 0) {
            loaded = true
            // When the host is any other activity, only the loaded flag changes.
            if (activity is NewUserGuideActivity) {
                (activity as NewUserGuideActivity).enableNext()
            }
        } else {
            loaded = false
            if (activity is NewUserGuideActivity) {
                (activity as NewUserGuideActivity).disableNext()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logError(this, decodeString("", ""))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
