/*
 * Draws the day cells of a single-row week strip in which several days can be selected.
 * preparePaints sets the radius, colours and typeface that both draw methods read. drawSelected
 * links a selected day to selected neighbours within the week by a band and puts a gradient disc
 * over it; drawText draws discs for unselected days and chooses the day number's paint. All
 * vertical positions come from itemHeight alone, since there is only one row.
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

import com.cytevex.widget.calendarview.WeekBaseView;

import calendardata.ListHeader;
import calendardata.ActionOrder;

import dateutil.DateUtils;

public class CustomMultiWeekView extends WeekBaseView {
    /**
     * Fill for the disc behind unselected days other than today.
     */
    public final Paint circlePaint = new Paint();
    /**
     * Fill for today's disc when unselected; its gradient shader is rebuilt on each drawText call.
     */
    public final Paint gradientPaint = new Paint();
    /**
     * Fill for the band between neighbouring selected days.
     */
    public final Paint rangePaint = new Paint();
    /**
     * Disc radius, set in preparePaints and 0 before that.
     */
    public int circleRadius;

    public CustomMultiWeekView(Context context) {
        super(context);
    }

    @Override
    public final void preparePaints() {
        // Integer division comes first: for cells 100 by 84, min 84 / 6 = 14, times 2.3 = 32.2,
        // cast to 32.
        circleRadius = (int) (Math.min(this.itemWidth, this.itemHeight) / 6 * 2.3f);

        selectedPaint.setStyle(Paint.Style.FILL);
        rangePaint.setStyle(Paint.Style.FILL);
        rangePaint.setColor(ContextCompat.getColor(getContext(), 2131100861));
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);
        circlePaint.setColor(ContextCompat.getColor(getContext(), 2131100860));

        currentMonthTextPaint.setColor(ContextCompat.getColor(getContext(), 2131100862));
        currentMonthTextPaint.setFakeBoldText(true);
        // The same typeface is shared by the four text paints; today's and the selected text
        // colours are left as they are.
        Typeface fontBoldItalic = FontLoader.load(2131296264, getContext());
        currentMonthTextPaint.setTypeface(fontBoldItalic);

        otherMonthTextPaint.setColor(ContextCompat.getColor(getContext(), 2131100862));
        otherMonthTextPaint.setFakeBoldText(true);
        otherMonthTextPaint.setTypeface(fontBoldItalic);

        currentDayTextPaint.setFakeBoldText(true);
        currentDayTextPaint.setTypeface(fontBoldItalic);

        selectTextPaint.setFakeBoldText(true);
        selectTextPaint.setTypeface(fontBoldItalic);
    }

    @Override
    public final void drawSelected(Canvas canvas, ListHeader calendar, int x) {
        int cx = this.itemWidth / 2 + x;
        // With one row the centre height is half a cell from the top, with no row offset.
        int cy = this.itemHeight / 2;
        // Neighbouring selected days in the same week are joined by a band.
        boolean hasRangeStart = DateUtils.previousDay(calendar.getTimeInMillis()) >= DateUtils.weekStart(calendar.getTimeInMillis())
                && delegate.selectedDays.containsKey(ActionOrder.getPreviousDay(calendar).toString());
        // Only the week limits the band, so in a week spanning two months, selected days on both
        // sides of the month boundary are joined.
        boolean hasRangeEnd = DateUtils.nextDay(calendar.getTimeInMillis()) <= DateUtils.weekEnd(calendar.getTimeInMillis())
                && delegate.selectedDays.containsKey(ActionOrder.getNextDay(calendar).toString());

        // The band is as tall as the disc; both neighbours selected fill the cell width, one
        // neighbour fills only the half facing it, mirrored when isRtl() is true.
        if (hasRangeStart) {
            if (hasRangeEnd) {
                canvas.drawRect(new RectF((float) x, (float) (cy - circleRadius), (float) (x + this.itemWidth), (float) (cy + circleRadius)), rangePaint);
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

        selectedPaint.setColor(Color.WHITE);
        // The gradient lies at height 0 and runs from the cell's left edge to the disc's right
        // edge; the shader replaces the white colour in the fill.
        selectedPaint.setShader(new LinearGradient((float) x, 0f, (float) (cx + circleRadius), 0f,
                ContextCompat.getColor(getContext(), 2131100864),
                ContextCompat.getColor(getContext(), 2131100863), Shader.TileMode.CLAMP));

        canvas.drawCircle((float) cx, (float) cy, (float) circleRadius, selectedPaint);
    }

    @Override
    public final void drawText(Canvas canvas, ListHeader calendar, int x, boolean isSelected, boolean isSchemeDate) {
        // The baseline is used as is, since every cell shares the single row.
        float baseLine = this.textBaseLine;
        int cx = x + this.itemWidth / 2;
        int cy = this.itemHeight / 2;

        boolean isInRange = isInRange(calendar);
        updateState();

        // Today gets the gradient disc only when not selected; other unselected days get
        // circlePaint, selected days nothing here.
        if (calendar.currentDay) {
            if (!isSelected) {
                gradientPaint.setShader(new LinearGradient((float) x, 0f, (float) (cx + circleRadius), 0f,
                        ContextCompat.getColor(getContext(), 2131100867),
                        ContextCompat.getColor(getContext(), 2131100866), Shader.TileMode.CLAMP));
                canvas.drawCircle((float) cx, (float) cy, (float) circleRadius, gradientPaint);
            }
        } else if (!isSelected) {
            canvas.drawCircle((float) cx, (float) cy, (float) circleRadius, circlePaint);
        }

        // Scheme dates always use schemeTextPaint, whatever the selection.
        if (isSchemeDate) {
            canvas.drawText(String.valueOf(calendar.day), (float) cx, baseLine, schemeTextPaint);
        } else {
            if (isSelected) {
                // Today always takes selectTextPaint; other selected days need currentMonth and
                // isInRange, else otherMonthTextPaint.
                canvas.drawText(String.valueOf(calendar.day), (float) cx, baseLine,
                        calendar.currentDay || calendar.currentMonth && isInRange ? selectTextPaint : otherMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.day), (float) cx, baseLine, calendar.currentDay ? currentDayTextPaint
                        : (calendar.currentMonth && isInRange ? currentMonthTextPaint : otherMonthTextPaint));
            }
        }
    }
}
