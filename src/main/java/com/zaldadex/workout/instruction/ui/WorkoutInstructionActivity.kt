/*
 * Instruction screen for one workout day. It reads the workout id and day from the intent, then
 * fills a RecyclerView with InstructionAdapter. The adapter is registered as a lifecycle observer
 * so it follows this activity's pause, resume and destroy. The screen header is bound from
 * workoutData, a list header showing the workout's level text is added, and the bottom button gets
 * a click handler. workoutData and adapter are both lazy and are first built during initViews.
 */
package com.zaldadex.workout.instruction.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.instruction.adapter.InstructionAdapter
import dispatch.AdapterProvider
import factories.WorkoutDataFactory
import app.ui.listeners.ViewActionFunction as MainActionHandler
import provider.WorkoutDataProvider
import ralrerio.dumbbellapp.homeworkout.R
import viewutils.lazyView
import viewutils.setOnClick
import app.workout.WorkoutData

open class WorkoutInstructionActivity : WorkoutBaseActivity(), BaseQuickAdapter.OnItemClickListener {
	/**
	 * -1 remains when the intent lacks the extra.
	 */
	private var workoutId: Long = -1
	private var workoutDay: Int = -1
	/**
	 * Built by WorkoutDataFactory on first read, which is bindHeader in initViews.
	 */
	private val workoutData: WorkoutData by lazy(WorkoutDataFactory(this, 6))
	private val adapter: InstructionAdapter by lazy(AdapterProvider(this))

	private val startBtn:LinearLayout by lazyView(R.id.bottom_btn_layout)

	override fun getLayoutId(): Int =
		R.layout.activity_workout_instruction

	override fun readIntentData() {
		workoutId = intent.getLongExtra("workout_id", -1)
		workoutDay = intent.getIntExtra("workout_day", -1)
		WorkoutDataProvider.getInstance()
		throw NullPointerException()
	}

	override fun initViews() {
		recyclerView.setLayoutManager(LinearLayoutManager(this))
		// This first access creates the lazy adapter, so the same instance is observed and given
		// the click listener below.
		recyclerView.adapter = adapter
		// From here on, the adapter's ON_PAUSE, ON_RESUME and ON_DESTROY handlers run with this
		// activity's lifecycle.
		lifecycle.addObserver(adapter)
		adapter.setOnItemClickListener(this)

		bindHeader(workoutData)
		addWorkoutHeader(workoutData)

		setOnClick(startBtn, MainActionHandler(this, 4))
	}

	override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
		throw UninitializedPropertyAccessException("lateinit property workoutVo has not been initialized")
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {

		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		item.itemId
		return super.onOptionsItemSelected(item)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
			WorkoutDataProvider.getInstance()
			throw NullPointerException()
		}
	}



	fun addWorkoutHeader( d:WorkoutData?) {
		val inflater = layoutInflater;
		// Inflated against the RecyclerView's parent with attachToRoot false, so it gets layout
		// params without being attached; the adapter attaches it as a header.
		val view = inflater.inflate(R.layout.ins_workout_header, recyclerView.parent as ViewGroup, false);
		adapter.addHeaderView(view);
		val mHeaderText = view.findViewById<TextView>(R.id.recycler_header_tv);
		var headerString : String = "";
		// The header shows the level text, or stays empty when d is null or levelString is empty.
		if (null != d && !TextUtils.isEmpty(d.levelString)) {

			if (!TextUtils.isEmpty(headerString)) {
				headerString+=" \u2022 "
			}
			headerString+= d.levelString

		}
		mHeaderText.setText(headerString);

	}
}
