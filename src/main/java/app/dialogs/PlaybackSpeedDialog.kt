/*
 * Shows a bottom sheet for picking one of three playback speeds: 0.6, 1.0 and 1.2. The constructor
 * inflates the layout into the overridden setContentView. That method binds the views, pins the
 * sheet expanded, marks the option that matches the given speed and wires the clicks. selectSpeed
 * updates the highlight and currentSpeed. The confirm button dismisses the dialog, which logs the
 * choice, and then passes currentSpeed to the listener that showWithListener stored.
 */
package app.dialogs

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.AdHolder
import app.params.decodeString
import app.support.LogHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PlaybackSpeedDialog(
    context: Context,
    private val speed: Float,
    private val title: String,
    private val isAlternate: Boolean,
) : BottomSheetDialog(context, R.style.BottomSheetTransparentTheme) {

    /**
     * This default keeps its value when the constructor speed matches none of the three options.
     * For example, a speed of 0.8f selects nothing, and confirming reports 0.6f. It is declared
     * above the init block so that selectSpeed's write during construction is not overwritten by
     * this initializer afterwards.
     */
    @JvmField
    var currentSpeed: Float = 0.6f

    init {
        // The view is inflated with a null parent. The setContentView override runs inside the
        // constructor, so all lateinit views are bound before the constructor returns.
        this.setContentView(layoutInflater.inflate(R.layout.dialog_pick_speed, null))
    }

    fun interface OnSpeedChangedListener {
        fun onSpeedChanged(speed: Float)
    }

    @JvmField
    var speedListener: OnSpeedChangedListener? = null

    /**
     * Every dismissal logs, whether it comes from confirm or from cancelling. The log value is
     * chosen by exact Float equality on currentSpeed.
     */
    override fun dismiss() {
        super.dismiss()
        val map = when (currentSpeed) {
            0.6f -> decodeString("", "")
            1.0f -> decodeString("", "")
            1.2f -> decodeString("", "")
            else -> decodeString("", "")
        }
        LogHelper.logArgs(decodeString("", ""), map)
    }

    private lateinit var speed06Container: View
    private lateinit var speed10Container: View
    private lateinit var speed12Container: View

    private lateinit var check06: ImageView
    private lateinit var check10: ImageView
    private lateinit var check12: ImageView

    private lateinit var label06: TextView
    private lateinit var label10: TextView
    private lateinit var label12: TextView

    private lateinit var confirmButton: TextView

    /**
     * Options 1 to 3 map to a speed and a list index. Any other option returns before anything
     * changes. isTrack is true only for taps, so the preselection in setContentView is not logged.
     */
    fun selectSpeed(option: Int, isTrack: Boolean = false) {
        if (isTrack) {
            AdHolder.nativeAd?.logEvent(decodeString("", ""), decodeString("", ""), option.toString())
        }
        val (speedFloat, index) = when (option) {
            1 -> 0.6f to 0
            2 -> 1.0f to 1
            3 -> 1.2f to 2
            else -> return
        }

        // The list order must match the index mapping above. For example, option 2 gives 1.0f at
        // index 1, so the middle row gets its check shown, the selected border and blue text,
        // while the other two rows are reset.
        val configs = listOf(
            Triple(speed06Container, check06, label06),
            Triple(speed10Container, check10, label10),
            Triple(speed12Container, check12, label12)
        )

        configs.forEachIndexed { i, (container, check, text) ->
            val isSelected = i == index
            if (isSelected) {
                check.visibility = View.VISIBLE
                container.setBackgroundResource(R.drawable.bg_border_speed_dialog)
                text.setTextColor(ContextCompat.getColor(context, R.color.blue_theme))
            } else {
                check.visibility = View.GONE
                container.setBackgroundResource(R.drawable.bg_border_speed_option_dialog)
                text.setTextColor(ContextCompat.getColor(context, R.color.add_task_color_label))
            }
        }

        currentSpeed = speedFloat
    }

    /**
     * The sheet is shown before the listener is stored, and a later call replaces the previous
     * listener.
     */
    fun showWithListener(listener: OnSpeedChangedListener) {
        this.show()
        speedListener = listener
        LogHelper.logArgs(decodeString("", ""), title)
        AdHolder.nativeAd?.logEvent(decodeString("", ""), decodeString("", ""))
    }


    override fun setContentView(view: View) {
        super.setContentView(view)
        // view.parent is the sheet container only after super.setContentView has attached the
        // view.
        val sheet = BottomSheetBehavior.from(view.parent as View)
        val callback = SpeedSheetCallback(sheet)
        label06 = findViewById(R.id.label_speed_06)!!
        label10 = findViewById(R.id.label_speed_10)!!
        label12 = findViewById(R.id.label_speed_12)!!
        confirmButton = findViewById(R.id.btn_done)!!

        speed06Container = findViewById(R.id.speed_06_container)!!
        speed10Container = findViewById(R.id.speed_10_container)!!
        speed12Container = findViewById(R.id.speed_12_container)!!

        check06 = findViewById(R.id.check_speed_06)!!
        check10 = findViewById(R.id.check_speed_10)!!
        check12 = findViewById(R.id.check_speed_12)!!
        sheet.addBottomSheetCallback(callback)

        label06.text =
            context.getString(R.string.value_x_speed, decodeString("", ""), decodeString("", ""))
        label10.text =
            context.getString(R.string.value_x_speed, decodeString("", ""), decodeString("", ""))
        label12.text =
            context.getString(R.string.value_x_speed_2, decodeString("", ""))

        // isAlternate only chooses the confirm label; the click does the same thing in both cases.
        confirmButton.text = if (isAlternate) {
            context.getString(R.string.amt_lock_watch_ad_to_use_2)
        } else {
            context.getString(R.string.amt_use)
        }

        // Only exact matches with the three literals preselect a row; any other speed leaves every
        // check hidden.
        when (speed) {
            0.6f -> selectSpeed(1)
            1.0f -> selectSpeed(2)
            1.2f -> selectSpeed(3)
        }

        speed06Container.setOnClickListener {
            selectSpeed(1, true)
        }

        speed10Container.setOnClickListener {
            selectSpeed(2, true)
        }

        speed12Container.setOnClickListener {
            selectSpeed(3, true)
        }

        // dismiss runs first, so its log entry comes before the listener receives currentSpeed.
        confirmButton.setOnClickListener {
            dismiss()
            speedListener?.onSpeedChanged(currentSpeed)
        }
    }

    /**
     * This callback snaps any drag back to expanded, so the sheet cannot be dragged down or closed
     * by dragging.
     */
    class SpeedSheetCallback(private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {}
        override fun onStateChanged(bottomSheet: View, state: Int) {
            if (state == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    override fun show() {
        super.show()
        // design_bottom_sheet is the Material dialog's sheet container, and !! throws if it is
        // absent. Posting requestLayout asks for another layout pass once the shown sheet has been
        // attached.
        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)!!
        bottomSheet.post {
            bottomSheet.requestLayout()
        }
    }
}
