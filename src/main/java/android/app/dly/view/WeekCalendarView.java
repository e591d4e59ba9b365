package android.app.dly.view;

import android.app.dly.detail.workouts.model.HistoryIcon;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;

import ralrerio.dumbbellapp.homeworkout.R;

/**
 * The daily card with the workout calendar (days with workouts marked) and the most recent
 * workout (icon, name, progress or last time). The host fills it through a
 * {@link WeekCardOperateListener}; the calendar and recent row are bound by the loader in
 * app.workout.calendar.
 */
public class WeekCalendarView extends LinearLayout {

    /** What the card asks of its host. */
    public interface WeekCardOperateListener {
        String getSubtitle(int day, long month);

        HistoryIcon getHistoryIcon(long time);

        void onDayChanged(int day, long month);

        void onLoadEmpty();

        void onRefreshEmpty();

        boolean isSwipeEnabled();

        /** Called when the charts around the card are to be redrawn; nothing by default. */
        default void releaseCharts() {
        }

        /*
         * The recent workout row (app.workout.calendar.CalendarBinder, WorkoutClickListener) asks the
         * host under these names; the hosts (DailyHomeFragment, MyDailyFragment) answer under
         * getSubtitle, getHistoryIcon and onDayChanged, same arguments.
         */

        /** Whether the recent workout row may be shown: the hosts name their workouts (getSubtitle). */
        default boolean canShowWorkouts() {
            return true;
        }

        /** Name of a workout of the given day ({@link #getSubtitle}). */
        default String getWorkoutName(int day, Long workoutId) {
            return getSubtitle(day, workoutId == null ? 0L : workoutId);
        }

        /** Icon of a workout ({@link #getHistoryIcon}). */
        default HistoryIcon getWorkoutIcon(Long workoutId) {
            return getHistoryIcon(workoutId == null ? 0L : workoutId);
        }

        /** The recent workout row was tapped ({@link #onDayChanged}). */
        default void onWorkoutClick(int day, long workoutId) {
            onDayChanged(day, workoutId);
        }
    }

    /** The taps of the card: its history button (onPreviousWeek) and its calendar (onNextWeek). */
    public interface OnCalendarNeedsReset {
        void onPreviousWeek();

        void onNextWeek();
    }

    private WeekCardOperateListener weekCardOperateListener;
    private OnCalendarNeedsReset onCalendarNeedsReset;
    private final TextView tvWorkoutName;
    private final TextView tvSubText;
    private final ImageView ivWorkout;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.daily_week_calendar_view, this, true);
        tvWorkoutName = findViewById(R.id.tvWorkoutName);
        tvSubText = findViewById(R.id.tvSubText);
        ivWorkout = findViewById(R.id.ivWorkout);
    }

    public WeekCardOperateListener getWeekCardOperateListener() {
        return weekCardOperateListener;
    }

    public void setWeekCardOperateListener(WeekCardOperateListener listener) {
        weekCardOperateListener = listener;
    }

    /**
     * The card's two taps (app.dispatch.ExitClickListener mode 2 on historyTodayButton,
     * ExitOptionClickListener mode 4 on the calendar). Unless one is set, they go to the host's
     * onRefreshEmpty and onLoadEmpty, which the hosts answer by opening the workout history pages
     * (pager index 1: workout history, 2: the history calendar).
     */
    public OnCalendarNeedsReset getOnCalendarNeedsReset() {
        if (onCalendarNeedsReset != null || weekCardOperateListener == null) {
            return onCalendarNeedsReset;
        }
        final WeekCardOperateListener host = weekCardOperateListener;
        return new OnCalendarNeedsReset() {
            @Override
            public void onPreviousWeek() {
                host.onRefreshEmpty();
            }

            @Override
            public void onNextWeek() {
                host.onLoadEmpty();
            }
        };
    }

    public void setOnCalendarNeedsReset(OnCalendarNeedsReset listener) {
        onCalendarNeedsReset = listener;
    }

    public TextView getTvWorkoutName() {
        return tvWorkoutName;
    }

    public TextView getTvSubText() {
        return tvSubText;
    }

    public ImageView getIvWorkout() {
        return ivWorkout;
    }

    /** Loads a workout icon from a file; an empty path clears the image. */
    public void loadIcon(ImageView imageView, String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(new File(filePath)).into(imageView);
    }
}
