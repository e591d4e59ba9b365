// Stand-in for the CalendarView library (com.haibin.calendarview), not served by Maven Central: a
// month grid (week-day header, one row per week, the week starting on Sunday) that marks the days
// given by setSchemeDate and rings today. Pages month by month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends FrameLayout {
    protected final Paint weekTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint dayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<String, Calendar> schemeDates = new HashMap<>();
    private int shownYear;
    private int shownMonth;
    private OnMonthChangeListener monthChangeListener;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        weekTextPaint.setTextAlign(Paint.Align.CENTER);
        weekTextPaint.setTextSize(12 * density);
        weekTextPaint.setColor(Color.GRAY);
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setTextSize(14 * density);
        dayTextPaint.setColor(Color.BLACK);
        schemePaint.setColor(Color.rgb(255, 112, 0));
        todayPaint.setStyle(Paint.Style.STROKE);
        todayPaint.setStrokeWidth(2 * density);
        todayPaint.setColor(Color.rgb(255, 112, 0));
        scrollToCurrent();
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Replaces the marked days, keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> dates) {
        schemeDates.clear();
        if (dates != null) {
            schemeDates.putAll(dates);
        }
        invalidate();
    }

    public void clearSchemeDate() {
        schemeDates.clear();
        invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    private int minYear = 1971;
    private int minMonth = 1;
    private int maxYear = 2055;
    private int maxMonth = 12;

    /** Limits paging to the months from minYear/minMonth to maxYear/maxMonth (the days are kept for callers). */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        int shown = shownYear * 12 + shownMonth;
        if (shown < minYear * 12 + minMonth) {
            showMonth(minYear, minMonth);
        } else if (shown > maxYear * 12 + maxMonth) {
            showMonth(maxYear, maxMonth);
        }
    }

    private boolean inRange(int year, int month) {
        int value = year * 12 + month;
        return value >= minYear * 12 + minMonth && value <= maxYear * 12 + maxMonth;
    }

    public void scrollToCurrent() {
        showMonth(getCurYear(), getCurMonth());
    }

    public void scrollToNext() {
        int year = shownMonth == 12 ? shownYear + 1 : shownYear;
        int month = shownMonth == 12 ? 1 : shownMonth + 1;
        if (inRange(year, month)) {
            showMonth(year, month);
        }
    }

    public void scrollToPre() {
        int year = shownMonth == 1 ? shownYear - 1 : shownYear;
        int month = shownMonth == 1 ? 12 : shownMonth - 1;
        if (inRange(year, month)) {
            showMonth(year, month);
        }
    }

    /** Redraws the calendar (marks, today). */
    public void update() {
        invalidate();
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        requestLayout();
        invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private java.util.Calendar firstOfShownMonth() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(shownYear, shownMonth - 1, 1);
        return calendar;
    }

    private int rowCount() {
        java.util.Calendar first = firstOfShownMonth();
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        return (offset + days + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.max(1, width / 7);
        int wanted = (int) (cell * 0.8f) * (rowCount() + 1);
        int height = resolveSize(wanted, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = rowCount();
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) (rows + 1);
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int column = 0; column < 7; column++) {
            String name = names[java.util.Calendar.SUNDAY + column];
            float cx = cellWidth * column + cellWidth / 2f;
            canvas.drawText(name, cx, cellHeight / 2f - (weekTextPaint.ascent() + weekTextPaint.descent()) / 2f,
                    weekTextPaint);
        }
        java.util.Calendar first = firstOfShownMonth();
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        boolean currentMonth = shownYear == getCurYear() && shownMonth == getCurMonth();
        int today = getCurDay();
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        Calendar key = new Calendar();
        key.setYear(shownYear);
        key.setMonth(shownMonth);
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            float cx = cellWidth * (index % 7) + cellWidth / 2f;
            float cy = cellHeight * (index / 7 + 1) + cellHeight / 2f;
            key.setDay(day);
            Calendar marked = schemeDates.get(key.toString());
            boolean hasScheme = marked != null;
            if (hasScheme) {
                canvas.drawCircle(cx, cy, radius, schemePaint);
            }
            if (currentMonth && day == today) {
                canvas.drawCircle(cx, cy, radius, todayPaint);
            }
            dayTextPaint.setColor(hasScheme ? Color.WHITE : Color.BLACK);
            canvas.drawText(String.valueOf(day), cx, cy - (dayTextPaint.ascent() + dayTextPaint.descent()) / 2f,
                    dayTextPaint);
        }
    }
}
