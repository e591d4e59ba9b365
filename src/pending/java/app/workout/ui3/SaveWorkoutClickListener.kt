/*
 * Dialog click handler that puts the activity's snapshot actions back into the workout being
 * edited. It caches the rebuilt workout and refreshes the adapter and both item lists. It then
 * writes an empty store entry and a timestamp under the category-and-workout key, removes the
 * workout record, sets a preference built from the ids, and finishes by updating the title and
 * buttons and setting the activity result.
 */
package app.workout.ui3

import app.workout.adjust.WorkoutAdjustStore
import android.content.DialogInterface
import cache.WorkoutCache
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity
import prefs.BasePrefs
import app.tables.ActionCopyUtils
import app.tables.ActionListStore
import app.errors.DefaultErrorHandler
import textutil.TextAppender
import workouts.WorkoutRecords

class SaveWorkoutClickListener(
    val owner: MyWorkoutEditActivity.SaveDialogListener
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val dialogWorkoutEditActivity = owner.activity
        val snapshot = dialogWorkoutEditActivity.snapshotList

        // With no snapshot there is nothing to restore, so it returns before changing any state.
        if (snapshot == null) return

        val workoutVo = dialogWorkoutEditActivity.currentWorkout()

        // Each snapshot action passes through copyAction before it goes into the rebuilt workout.
        val snapshotCopies = snapshot.map { item ->
            ActionCopyUtils.copyAction(item)
        }

        val updatedWorkoutVo = workoutVo.copy(snapshotCopies)
        WorkoutCache.cache = updatedWorkoutVo
        dialogWorkoutEditActivity.workoutVo = updatedWorkoutVo

        // Order matters here: the workout is cached and stored on the activity first, so the
        // adapter data and item lists below are rebuilt from the updated workout.
        val adapter = dialogWorkoutEditActivity.getAdapter()
        val dataList = dialogWorkoutEditActivity.currentWorkout().getDataList()
        adapter.setNewData(ActionCopyUtils.wrapActions(dataList))

        // Both baselines, originalItems and items, are reset from fresh copies of the updated
        // workout's actions.
        dialogWorkoutEditActivity.originalItems =
            dialogWorkoutEditActivity.currentWorkout().getDataList().map { item ->
                ActionCopyUtils.copyAction(item)
            }

        val copiedItems = dialogWorkoutEditActivity.originalActions().map { item ->
            ActionCopyUtils.copyAction(item)
        }
        dialogWorkoutEditActivity.items = ActionCopyUtils.wrapActions(copiedItems)

        // This second refresh replaces the data set at the first setNewData with whatever
        // loadItems returns, then notifies the adapter.
        val updatedAdapter = dialogWorkoutEditActivity.getAdapter()
        updatedAdapter.items = dialogWorkoutEditActivity.loadItems()
        updatedAdapter.setNewData(updatedAdapter.items)
        dialogWorkoutEditActivity.getAdapter().notifyDataSetChanged()

        val actionStore = ActionListStore.instance
        val workoutId = dialogWorkoutEditActivity.getWorkoutId()
        val categoryId = dialogWorkoutEditActivity.getCategoryId()
        // This one key, built from the category and workout ids, is used for both the store entry
        // and the timestamp write.
        val workoutKey = ActionListStore.buildKey(categoryId, workoutId)

        actionStore.putValue(workoutKey, "", actionStore.getIdentifier())

        val newTimestamp = System.currentTimeMillis()
        val store = actionStore
        val key0 = workoutKey
        val inputData0 = newTimestamp
        BasePrefs.saveTimestamp(store, key0, inputData0)

        WorkoutRecords.removeWorkout(categoryId, workoutId)

        val priceManager = WorkoutAdjustStore.instance
        // The preference text begins with the workout id, followed by the category id appended
        // through TextAppender.
        val builder = StringBuilder()
        builder.append(workoutId)
        TextAppender.append(categoryId, "Xw==", "QQP3BUUh", builder)
        priceManager.setPreference(
            0,
            DefaultErrorHandler.handle(builder, "L2FWagZzLl8maRVlcw==", "ldsE5m7a"),
            false
        )

        dialogWorkoutEditActivity.updateTitleText()
        dialogWorkoutEditActivity.updateButtonVisibility()
        // -1 equals Activity.RESULT_OK.
        dialogWorkoutEditActivity.setResult(-1)
    }
}
