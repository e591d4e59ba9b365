/*
 * Draws each day cell of a month grid in which several days can be selected. preparePaints sets
 * circleRadius and the paint colours and typeface, which both draw methods read. drawSelected
 * paints a band linking a selected day to selected neighbours in the same week and month, then a
 * gradient disc on top. drawText draws the disc for unselected days and picks the paint for the
 * day number from today, selection, scheme, month and range state.
 */
package android.app.dly.detail.workouts.calendar;

import androidx.core.content.ContextCompat;

import app.video.FontLoader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.cytevex.widget.calendarview.ReplaceState;

import calendardata.ListHeader;
import calendardata.ActionOrder;

import java.util.Calendar;

import dateutil.DateUtils;

import timeutil.CalendarUtils;

public class CustomMultiMonthView extends ReplaceState {
    /**
     * Fill for the disc behind unselected days other than today.
     */
    public final Paint circlePaint = new Paint();
    /**
     * Fill for today's disc when today is not selected; drawText gives it a new gradient shader on
     * each call.
     */
    public final Paint gradientPaint = new Paint();
    /**
     * Fill for the band linking a selected day to a selected neighbour.
     */
    public final Paint rangePaint = new Paint();
    /**
     * Radius of every disc, set in preparePaints; until then it is 0.
     */
    public int circleRadius;

    public CustomMultiMonthView(Context context) {
        super(context);
    }

    @Override
    public final void drawSelected(Canvas canvas, ListHeader calendar, int x, int y) {
        int cx = this.itemWidth / 2 + x;
        // x and y are the cell's top-left, so both centres are offset by half a cell.
        int cy = this.itemHeight / 2 + y;
        // Neighbouring selected days in the same week and month are joined by a band.
        boolean hasRangeStart = DateUtils.previousDay(calendar.getTimeInMillis()) >= DateUtils.weekStart(calendar.getTimeInMillis())
                && DateUtils.previousDay(calendar.getTimeInMillis()) >= DateUtils.monthStart(calendar.getTimeInMillis())
                && this.delegate.selectedDays.containsKey(ActionOrder.getPreviousDay(calendar).toString());
        boolean hasRangeEnd = false;
        // When the next day leaves the week, the month check is skipped and hasRangeEnd stays
        // false.
        if (DateUtils.nextDay(calendar.getTimeInMillis()) <= DateUtils.weekEnd(calendar.getTimeInMillis())) {
            long nextDay = DateUtils.nextDay(calendar.getTimeInMillis());
            // Last moment of the day's month
            Calendar monthEnd = Calendar.getInstance();
            monthEnd.setTimeInMillis(calendar.getTimeInMillis());
            monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            monthEnd.set(Calendar.HOUR_OF_DAY, 23);
            monthEnd.set(Calendar.MINUTE, 59);
            // The next day must not pass the month's last millisecond, so on the last day of a
            // month no band reaches toward the next month.
            hasRangeEnd = nextDay <= CalendarUtils.setAndGetMillis(monthEnd, Calendar.SECOND, 59, Calendar.MILLISECOND, 999)
                    && this.delegate.selectedDays.containsKey(ActionOrder.getNextDay(calendar).toString());
        }

        // The band is twice circleRadius tall and centred on cy, matching the disc; with both
        // neighbours it spans the whole cell, with one it covers the half facing that neighbour,
        // mirrored when isRtl() is true. Example: radius 34 gives a band 68 tall.
        if (hasRangeStart) {
            if (hasRangeEnd) {
                canvas.drawRect(new RectF(x, (float) (cy - circleRadius), (float) (x + this.itemWidth), (float) (cy + circleRadius)), rangePaint);
            } else {
                canvas.drawRect(isRtl()
                        ? new RectF((float) (x + this.itemWidth), (float) (cy - circleRadius), (float) cx, (float) (cy + circleRadius))
                        : new RectF((float) x, (float) (cy - circleRadius), (float) cx, (float) (cy + circleRadius)), rangePaint);
            }
        } else if (hasRangeEnd) {
            canvas.drawRect(isRtl()
                    ? new RectF((float) cx, (float) (cy - circleRadius), (float) x, (float) (cy + circleRadius))
                    : new RectF((float) cx, (float) (cy - circleRadius), (float) (x + this.itemWidth), (float) (cy + circleRadius)), rangePaint);
        }

        // The shader takes over from the white colour for the fill; the gradient runs from the
        // cell's left edge x to the disc's right edge, and CLAMP keeps the end colours past those
        // points.
        selectedPaint.setColor(Color.WHITE);
        selectedPaint.setShader(new LinearGradient((float) x, (float) y, (float) (cx + circleRadius), (float) y,
                ContextCompat.getColor(getContext(), 2131099762),
                ContextCompat.getColor(getContext(), 2131099761), Shader.TileMode.CLAMP));

        // The disc is drawn after the band so it covers the band's inner end.
        canvas.drawCircle((float) cx, (float) cy, (float) circleRadius, selectedPaint);
    }

    @Override
    public final void drawText(Canvas canvas, ListHeader calendar, int x, int y, boolean isSelected, boolean isSchemeDate) {
        // The baseline is offset from the row's top y, like the centre.
        float baseLine = (float) y + this.textBaseLine;
        int cx = x + this.itemWidth / 2;
        int cy = y + this.itemHeight / 2;

        boolean isInRange = isInRange(calendar);
        this.updateState();

        // Only today, when not selected, gets a gradient disc; other unselected days get the
        // circlePaint disc, and selected days get none here.
        if (calendar.currentDay) {
            if (!isSelected) {
                gradientPaint.setShader(new LinearGradient((float) x, (float) y, (float) (cx + circleRadius), (float) y,
                        ContextCompat.getColor(getContext(), 2131099765),
                        ContextCompat.getColor(getContext(), 2131099764), Shader.TileMode.CLAMP));
                canvas.drawCircle((float) cx, (float) cy, (float) circleRadius, gradientPaint);
            }
        } else if (!isSelected) {
            canvas.drawCircle((float) cx, (float) cy, (float) circleRadius, circlePaint);
        }

        // A scheme date always uses schemeTextPaint, selected or not.
        if (isSchemeDate) {
            canvas.drawText(String.valueOf(calendar.day), (float) cx, baseLine, schemeTextPaint);
        } else {
            if (isSelected) {
                // && binds tighter than ||, so today always takes selectTextPaint, while another
                // day needs both currentMonth and isInRange or gets otherMonthTextPaint.
                canvas.drawText(String.valueOf(calendar.day), (float) cx, baseLine,
                        calendar.currentDay || calendar.currentMonth && isInRange ? selectTextPaint : otherMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.day), (float) cx, baseLine, calendar.currentDay ? currentDayTextPaint
                        : (calendar.currentMonth && isInRange ? currentMonthTextPaint : otherMonthTextPaint));
            }
        }
    }

    @Override
    public final void preparePaints() {
        // Integer division runs before the float multiply: for cells 120 by 90, min 90 / 6 = 15,
        // then 15 × 2.3 = 34.5, cast down to 34.
        circleRadius = (int) (Math.min(this.itemWidth, this.itemHeight) / 6 * 2.3f);

        selectedPaint.setStyle(Paint.Style.FILL);
        rangePaint.setStyle(Paint.Style.FILL);
        rangePaint.setColor(ContextCompat.getColor(getContext(), 2131099759));
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);
        circlePaint.setColor(ContextCompat.getColor(getContext(), 2131099758));

        // One typeface serves all four text paints; the colours of currentDayTextPaint and
        // selectTextPaint are not set here.
        Typeface fontBoldItalic = FontLoader.load(2131296264, getContext());
        currentMonthTextPaint.setColor(ContextCompat.getColor(getContext(), 2131099760));
        currentMonthTextPaint.setFakeBoldText(true);
        currentMonthTextPaint.setTypeface(fontBoldItalic);

        otherMonthTextPaint.setColor(ContextCompat.getColor(getContext(), 2131099760));
        otherMonthTextPaint.setFakeBoldText(true);
        otherMonthTextPaint.setTypeface(fontBoldItalic);

        currentDayTextPaint.setFakeBoldText(true);
        currentDayTextPaint.setTypeface(fontBoldItalic);

        selectTextPaint.setFakeBoldText(true);
        selectTextPaint.setTypeface(fontBoldItalic);
    }
}
