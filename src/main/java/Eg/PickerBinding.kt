package Eg

import android.view.View
import androidx.appcompat.widget.picker.NumberPickerView

// Views of the weight picker layout that WeightPickerView uses after binding.
class PickerBinding(
    val root: View,
    val weightPicker: NumberPickerView,
    val unitPicker: NumberPickerView
)
