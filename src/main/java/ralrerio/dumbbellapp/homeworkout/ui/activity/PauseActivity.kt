/*
 * Pause screen that ends by returning a result code to whoever started it: 1000 for resume, 1001
 * for restart and 1002 for quit, while close just finishes. Feedback opens FeedbackActivity with
 * the source string read from the launching intent in onCreate. A rotation resizes the timer text
 * and reapplies the layout's constraints.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import app.base.BaseActivity
import app.params.decodeString
import app.support.BooleanLiveData
import toast.ToastHelper
import app.util2.setFullscreen
import app.util2.setTranslucentStatusBar
import v7.KeyboardHider
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import ralrerio.dumbbellapp.homeworkout.R

open class PauseActivity : BaseActivity(), View.OnClickListener {
	lateinit var resumeButton: TextView
	lateinit var restartButton: TextView
	lateinit var quitButton: TextView
	lateinit var closeButton: ImageView
	lateinit var feedbackButton: TextView
	lateinit var rootLayout: ConstraintLayout
	lateinit var timerText: TextView
	
	var feedbackSource: String? = ""

	override fun getLayoutResId() = 2131558462
	
	override fun initListeners() {
		setFullscreen()
		setTranslucentStatusBar()
		
		this.resumeButton = findViewById(R.id.resumeButton)
		this.restartButton = findViewById(R.id.restartButton)
		this.quitButton = findViewById(R.id.quitButton)
		this.closeButton = findViewById(R.id.closeButton)
		this.feedbackButton = findViewById(R.id.feedbackButton)
		this.rootLayout = findViewById(R.id.rootLayout)
		this.timerText = findViewById(R.id.timerText)
		KeyboardHider.setup(this)

		this.resumeButton.setOnClickListener(this)
		this.restartButton.setOnClickListener(this)
		this.quitButton.setOnClickListener(this)
		this.closeButton.setOnClickListener(this)
		this.feedbackButton.setOnClickListener(this)
		
		// 下划线
		this.feedbackButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
		// Assigning flags replaced every paint flag with the underline flag alone, which cleared
		// anti-aliasing, so it is switched back on here.
		this.feedbackButton.paint.isAntiAlias = true

		BooleanLiveData().observe(this, {
			if (it) {
				ToastHelper.showMessage(this, rootLayout, getString(R.string.feedback_submit))
			}
		})
	}

	override fun onClick(v: View) {
		when (v.id) {
			R.id.resumeButton -> {
				setResult(1000)
				finish()
			}
			R.id.restartButton -> {
				setResult(1001)
				finish()
			}
			R.id.quitButton -> {
				setResult(1002)
				finish()
			}
			// No setResult here, so the caller gets the default canceled result, which is distinct
			// from the three codes above.
			R.id.closeButton -> {
				finish()
			}
			R.id.feedbackButton -> {
				FeedbackActivity.start(this, decodeString("", ""),
					feedbackSource)
			}
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// land
			timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
		} else {
			timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
		}
		
		val constraintSet = ConstraintSet()
		// Cloning the same layout resource inflates it under the new configuration, so constraints
		// from any orientation-specific variant reach the live rootLayout without recreating the
		// activity.
		constraintSet.clone(this, 2131558462)
		constraintSet.applyTo(rootLayout)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// getStringExtra returns null when the extra is absent, which replaces the empty default.
		feedbackSource = intent.getStringExtra(decodeString("", ""))
	}
}
