package app.dialogs

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom sheet that shows the workout instruction tip; the caller sets its content view. */
class InstructionTipDialog(context: Context) : BottomSheetDialog(context)
