package bindings

import android.view.View
import androidx.appcompat.widget.picker.NumberPickerView

/** Views of height_picker that HeightPickerView uses after binding. */
class HeightPickerBinding(
    @JvmField val root: View,
    @JvmField val secondaryPicker: NumberPickerView,
    @JvmField val firstPicker: NumberPickerView,
    @JvmField val unitPicker: NumberPickerView,
)
