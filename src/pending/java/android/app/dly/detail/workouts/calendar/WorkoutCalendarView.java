package android.app.dly.detail.workouts.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cytevex.widget.calendarview.CalendarBaseView;

public class WorkoutCalendarView extends CalendarBaseView {

    public WorkoutCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true claims every touch stream, so touches never reach child views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
