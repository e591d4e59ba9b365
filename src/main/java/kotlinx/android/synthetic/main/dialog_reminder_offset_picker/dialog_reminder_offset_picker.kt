package kotlinx.android.synthetic.main.dialog_reminder_offset_picker

import android.app.Dialog
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout dialog_reminder_offset_picker by id, as the synthetic-view imports gave them.

val Dialog.pickerOffset: NumberPickerView
    get() = findViewById(R.id.pickerOffset)

val Dialog.tvOk: TextView
    get() = findViewById(R.id.tvOk)

val Dialog.tvCancel: TextView
    get() = findViewById(R.id.tvCancel)
