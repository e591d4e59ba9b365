/*
 * Base workout-player activity that ties a run of exercises to a workout id and day taken from the
 * launching intent. createSharedData gives the player a ProgressProvider for the day's saved
 * progress, and updateProgress writes progress back. On quitting or finishing, saveWorkoutRecord
 * stores a Workout row, the last-workout preference and a RecentWorkout summary through
 * ViewUtils.daoSession. Subclasses decide whether days are tracked through isProgressTracked and
 * react to exit through onExerciseExit.
 */
package com.zaldadex.workout.framework.feature.doaction;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.zaldadex.workout.data.model.DayProgress;
import com.zaldadex.workout.data.model.RecentWorkout;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.WorkoutProgress;
import androidx.lifecycle.data.vo.WorkoutVo;
import com.cylalor.workoutprocesslib.ui.CommonDoActionActivity;

import ralrerio.dumbbellapp.homeworkout.R;

import lib.base.common.reminder.ReminderHelper;
import lib.framework.main.common.locale.RtlUtils;
import lib.framework.main.dao.WorkoutDaoSession;
import lib.framework.main.feature.config.WorkoutConfig;
import lib.framework.main.feature.config.WorkoutPreferences;
import lib.framework.ui.ViewUtils;
import lib.workout.helper.WorkoutRepository;
import lib.workout.helper.WorkoutUtils;
import lib.workout.helper.days.WorkoutDaysLoader;
import lib.workout.helper.progress.ProgressUtils;
import lib.workout.process.ProgressProvider;
import lib.workout.process.event.QuitExerciseEvent;
import lib.workout.process.shared.SharedData;

import java.util.ArrayList;

import util.async.task.runner.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.DaoException;

public abstract class WDoActionActivity extends CommonDoActionActivity {
    /**
     * Holds -1 until createSharedData reads the intent extras, and stays -1 when the extra is
     * absent.
     */
    public long workoutId = -1;
    public int workoutDay = -1;
    /**
     * Set in onCreate after super.onCreate; the Workout row stores it as the session start.
     */
    public long startTime;

    @Override
    public boolean isPauseAllowed() {
        return true;
    }

    @Override
    public SharedData createSharedData() {
        workoutId = getIntent().getLongExtra("workout_id", -1);
        workoutDay = getIntent().getIntExtra("workout_day", -1);
        WorkoutVo workoutVo = WorkoutUtils.getWorkoutVo(WorkoutRepository.getInstance(), workoutId, workoutDay);
        return SharedData.create(this, new ProgressProvider() {
            @Override
            public int getProgress() {
                DayProgress dayProgress = ProgressUtils.getDayProgress(workoutId,
                        workoutDay);
                // a finished day starts again from zero
                int percent = dayProgress.getProgress();
                // Example: a day saved at 100 reports 0, while a day at 40 resumes from 40.
                if (percent == 100) {
                    percent = 0;
                }
                return percent;
            }

            @Override
            public WorkoutVo getWorkoutVo() {
                return workoutVo;
            }
        });
    }

    @Override
    public void updateProgress(boolean isFinished) {
        // A day whose total percent is already 100 is never rewritten.
        if (ProgressUtils.getTotalPercent(workoutId, workoutDay) == 100) {
            return;
        }

        // Only ids above 100000 have their progress saved. Example: quitting with 5 of 12 actions
        // done calls update(id, day, 5, 12), while finishing calls update(id, day, 12, 12).
        if (workoutId > 100000L) {
            if (isFinished) {
                ProgressUtils.update(workoutId, workoutDay, sharedData.actions.size(), sharedData.actions.size());
            } else {
                ProgressUtils.update(workoutId, workoutDay, sharedData.finishedCount, sharedData.actions.size());
            }
        }
    }

    /**
     * Returns false here, so by default the RecentWorkout gets percent -1 and daysLeft -1;
     * subclasses can override it.
     */
    public boolean isProgressTracked() {
        return false;
    }

    public void onExerciseExit() {
    }

    public void saveWorkoutRecord() {
        // The body runs through Analytics.runTask with the given flags, and the row is built from
        // the times and counters in sharedData at that moment.
        Analytics.runTask(false, false, null, null, 0, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                long endTime = System.currentTimeMillis();
                Workout workout = new Workout(workoutId, workoutDay, startTime, endTime,
                        sharedData.workTime, sharedData.restTime, sharedData.finishedCount, sharedData.actions.size(),
                        sharedData.calories, WorkoutConfig.defaultWeight);
                WorkoutDaoSession daoSession = ViewUtils.daoSession;
                if (daoSession != null) {
                    // Skipped, like the RecentWorkout update below, when no DAO session was
                    // created at start-up.
                    daoSession.workoutDao.g(workout);
                }
                WorkoutPreferences.lastWorkoutDelegate.setValue(WorkoutPreferences.INSTANCE,
                        WorkoutPreferences.delegatedProperties[3], workout);
                Float percent = isProgressTracked() ? (float) ProgressUtils.getPercent(workoutId) : -1.0F;
                int daysLeft;
                if (isProgressTracked()) {
                    WorkoutRepository.getInstance();
                    Context context = ProgressUtils.view.getContext();
                    int totalDays = WorkoutDaysLoader.getDays(context, workoutId).size();
                    WorkoutProgress workoutProgress = ProgressUtils.getWorkoutProgress(workoutId);
                    int completedDays = 0;
                    if (workoutProgress != null) {
                        ArrayList completed = new ArrayList<>();
                        for (Object dayProgress : workoutProgress.getDayProgress().values()) {
                            if (((DayProgress) dayProgress).getProgress() == 100) {
                                completed.add(dayProgress);
                            }
                        }
                        completedDays = completed.size();
                    }
                    // Example: 30 days with 7 at 100 percent gives daysLeft 23; with no saved
                    // progress, completedDays stays 0.
                    daysLeft = totalDays - completedDays;
                } else {
                    daysLeft = -1;
                }
                RecentWorkout recentWorkout = new RecentWorkout(workoutId, workoutDay, endTime, percent, daysLeft, WorkoutConfig.defaultWeight);
                WorkoutDaoSession walkTimerDatabase = ViewUtils.daoSession;
                if (walkTimerDatabase != null) {
                    RecentWorkout oldData = (RecentWorkout) walkTimerDatabase.recentWorkoutDao.j(recentWorkout.getWorkoutId());
                    if (oldData != null) {
                        // An existing entry for this workout id is replaced by the new summary
                        // with its worked count raised by one; otherwise the new summary is
                        // inserted with whatever count RecentWorkout starts with.
                        recentWorkout.setWorkedCount(oldData.getWorkedCount() + 1);
                        AbstractDaoSession session = ViewUtils.daoSession;
                        AbstractDao dao = session.b.get(RecentWorkout.class);
                        // Looks up the DAO registered for RecentWorkout in the session's map and
                        // throws DaoException if none is there.
                        if (dao == null) {
                            throw new DaoException("No DAO registered for " + String.valueOf(RecentWorkout.class));
                        }
                        dao.p(recentWorkout);
                    } else {
                        ViewUtils.daoSession.recentWorkoutDao.g(recentWorkout);
                    }
                }
                return Unit.INSTANCE;
            }
        }, 31);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(RtlUtils.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        u0.a.a.a("workout(id=" + workoutId + ", day=" + workoutDay + "" + startTime);
    }

    @Override
    public void onQuitExerciseEvent(QuitExerciseEvent event) {
        super.onQuitExerciseEvent(event);
        // The record is saved before the optional snooze, whatever the reason for quitting.
        saveWorkoutRecord();

        if (event.shouldSnooze) {
            ReminderHelper.cancel(WDoActionActivity.this, 3);
            // Reminder 3 is replaced by one set 61000 ms ahead in test mode and 1800000 ms (30
            // minutes) ahead otherwise, and a toast tells the user.
            long snoozeTime = ReminderHelper.testMode ? 61000L : 1800000L;
            ReminderHelper.schedule(WDoActionActivity.this, snoozeTime,
                    "com.zj.lib.reminder.action.EXERCISE_SNOOZE", 3);
            Toast.makeText(WDoActionActivity.this, getString(R.string.snooze_reminder),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFinishWorkout() {
        // Saves the record, runs the subclass exit hook, then closes the activity.
        saveWorkoutRecord();
        onExerciseExit();
        finish();
    }
}
