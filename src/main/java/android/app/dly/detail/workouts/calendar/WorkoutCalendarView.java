package android.app.dly.detail.workouts.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.haibin.calendarview.CalendarView;

public class WorkoutCalendarView extends CalendarView {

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

    /** Shows the current month, today ringed. */
    public void initView() {
        scrollToCurrent();
    }

    /** Redraws the marks and today. */
    public void refreshView() {
        update();
    }

    /** Typeface of the week-day header; null keeps the current one. */
    public void setWeekTypeface(Typeface typeface) {
        if (typeface != null) {
            weekTextPaint.setTypeface(typeface);
            invalidate();
        }
    }
}
