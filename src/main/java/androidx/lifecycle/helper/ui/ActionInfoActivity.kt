package androidx.lifecycle.helper.ui

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import java.io.Serializable

/**
 * Shows one exercise of a workout: its name, how long or how many times it is done, and how it
 * is done. Opened by the router's launchActionInfo with the workout ("workout_data") and the
 * action ("action_data") as extras.
 */
class ActionInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val workoutVo = serializableExtra("workout_data") as WorkoutVo?
        val actionListVo = serializableExtra("action_data") as ActionListVo?
        if (workoutVo == null || actionListVo == null) {
            finish()
            return
        }
        val exercise = workoutVo.exerciseVoMap[actionListVo.actionId]

        val padding = dp(16f)
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val nameView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            text = exercise?.name ?: ""
        }
        val amountView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(0, dp(8f), 0, dp(8f))
            text = formatAmount(actionListVo)
        }
        val descriptionView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            text = exercise?.description ?: ""
        }
        content.addView(nameView)
        content.addView(amountView)
        content.addView(descriptionView)

        val scrollView = ScrollView(this)
        scrollView.addView(
            content,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        setContentView(scrollView)
        title = exercise?.name ?: ""
    }

    /** "30s" for a timed action, "x12" for one counted in repetitions. */
    private fun formatAmount(action: ActionListVo): String =
        if (action.unit == "s") {
            action.time.toString() + "s"
        } else {
            "x" + action.time
        }

    private fun serializableExtra(key: String): Serializable? =
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(key, Serializable::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(key)
        }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
