package kotlinx.android.synthetic.main.activity_action_preview

import android.app.Activity
import ralrerio.dumbbellapp.homeworkout.R

// Views of layout activity_action_preview by id, as the synthetic-view imports gave them.

val Activity.iv_action_imgs_pause: android.widget.ImageView
    get() = findViewById(R.id.iv_action_imgs_pause)

val Activity.tv_action: android.widget.TextView
    get() = findViewById(R.id.tv_action)

val Activity.tv_introduce: android.widget.TextView
    get() = findViewById(R.id.tv_introduce)

val Activity.text_video: android.widget.TextView
    get() = findViewById(R.id.text_video)

val Activity.btn_watch_info_video: android.view.View
    get() = findViewById(R.id.btn_watch_info_video)

val Activity.iv_minus: com.zaldadex.workout.mytraining.widget.LongPressButton
    get() = findViewById(R.id.iv_minus)

val Activity.tv_num: android.widget.TextView
    get() = findViewById(R.id.tv_num)

val Activity.iv_add: com.zaldadex.workout.mytraining.widget.LongPressButton
    get() = findViewById(R.id.iv_add)

val Activity.btn_reset: android.view.View
    get() = findViewById(R.id.btn_reset)

val Activity.btn_layout: android.view.View
    get() = findViewById(R.id.btn_layout)

val Activity.btn_text: android.widget.TextView
    get() = findViewById(R.id.btn_text)

val Activity.btn_back: android.view.View
    get() = findViewById(R.id.btn_back)

val Activity.container: android.view.View
    get() = findViewById(R.id.container)
