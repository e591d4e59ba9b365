/*
 * Bottom-sheet picker for a reminder offset of −10, −5, 0, 5 or 10. The dialog inflates its own
 * layout in init, and the overridden setContentView maps offset to a picker index 0–4.
 * DelegatingListener writes each newly picked index back into offset as a value. The OK and Cancel
 * labels get click handlers holding the dialog, and a sheet callback turns any drag into full
 * expansion.
 */
package app.dialog

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.graphics.Typeface
import android.view.View
import app.video.FontLoader
import app.widget.WidgetClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.android.synthetic.main.dialog_reminder_offset_picker.*

class OffsetPickerDialog(context: Context, var offset: Int) : SafeBottomSheetDialog(context) {
    var callback: SoundLevelListener? = null

    init {
        val view = layoutInflater.inflate(R.layout.dialog_reminder_offset_picker, null)
        // offset is a constructor property, so it is already set when this call reads it; the
        // typeface calls below need the picker that this inflation provides.
        setContentView(view)
        pickerOffset.setContentNormalTextTypeface(
            Typeface.create(FontLoader.getFont(R.font.bold, context), Typeface.NORMAL))
        pickerOffset.setContentSelectedTextTypeface(
            Typeface.create(FontLoader.getFont(R.font.bold, context), Typeface.BOLD))
    }

     override fun setContentView(view: View) {
        super.setContentView(view)
        val parent = view.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.addBottomSheetCallback(NumberSheetExpandCallback(bottomSheetBehavior))
        pickerOffset.maxValue = 4
        pickerOffset.minValue = 0

        // Set current value
        // -10, -5, 0, 5, 10 to 0, 1, 2, 3, 4
        pickerOffset.value = when (offset) {
            -10 -> 0
            -5 -> 1
            0 -> 2
            5 -> 3
            10 -> 4
            else -> 2
        }

        // Until the picker is moved, offset keeps its constructor value, so an unlisted offset
        // such as 7 shows as 0 but stays 7.
        pickerOffset.setOnValueChangedListener(DelegatingListener(this))

        tvOk.setOnClickListener(OffsetClickListener(this, 0))
        tvCancel.setOnClickListener(WidgetClickListener(this, 1))
    }

    class NumberSheetExpandCallback(private val bottomSheetBehavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // No-op
        }

        override fun onStateChanged(view: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
