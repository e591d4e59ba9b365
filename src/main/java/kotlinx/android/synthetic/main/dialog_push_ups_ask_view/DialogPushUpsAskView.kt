package kotlinx.android.synthetic.main.dialog_push_ups_ask_view

import android.app.Dialog
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout dialog_push_ups_ask_view by id, as the synthetic-view imports gave them.

val Dialog.bgPushUps1: android.widget.LinearLayout
    get() = findViewById(R.id.bgPushUps1)

val Dialog.tvPushUps1: android.widget.TextView
    get() = findViewById(R.id.tvPushUps1)

val Dialog.ivPushUps1: android.widget.ImageView
    get() = findViewById(R.id.ivPushUps1)

val Dialog.bgPushUps2: android.widget.LinearLayout
    get() = findViewById(R.id.bgPushUps2)

val Dialog.tvPushUps2: android.widget.TextView
    get() = findViewById(R.id.tvPushUps2)

val Dialog.ivPushUps2: android.widget.ImageView
    get() = findViewById(R.id.ivPushUps2)

val Dialog.bgPushUps3: android.widget.LinearLayout
    get() = findViewById(R.id.bgPushUps3)

val Dialog.tvPushUps3: android.widget.TextView
    get() = findViewById(R.id.tvPushUps3)

val Dialog.ivPushUps3: android.widget.ImageView
    get() = findViewById(R.id.ivPushUps3)

val Dialog.btnPositive: android.widget.TextView
    get() = findViewById(R.id.btnPositive)
