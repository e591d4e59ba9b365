package androidx.appcompat.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * A wheel that shows a few values around the picked one; the user drags or flings it and it
 * settles on one value. Values run from minValue to maxValue; with displayed values set, each
 * value shows the text at its index (value - minValue).
 */
public class NumberPickerView extends View {

    /** Told when the picked value changes, after the wheel settles. */
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /** Turns the text of a value into the text shown. */
    public interface Formatter {
        String format(String value);
    }

    private static final int SHOW_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private String[] displayedValues;
    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    private boolean wrapSelectorWheel = true;
    private Formatter formatter;
    private OnValueChangeListener onValueChangeListener;

    private Typeface normalTypeface = Typeface.DEFAULT;
    private Typeface selectedTypeface = Typeface.DEFAULT_BOLD;
    private int normalTextColor = 0xFF333333;
    private int selectedTextColor = 0xFFF56313;
    private float normalTextSize;
    private float selectedTextSize;
    private int dividerColor = 0xFFF56313;
    private float dividerHeight;

    /** How far the wheel is dragged from the picked value, in pixels (positive: towards lower values). */
    private float offset;
    private float lastY;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private int lastScrollerY;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        normalTextSize = sp(14);
        selectedTextSize = sp(16);
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, ralrerio.dumbbellapp.homeworkout.R.styleable.NumberPickerView);
            CharSequence[] values = a.getTextArray(ralrerio.dumbbellapp.homeworkout.R.styleable.NumberPickerView_npv_DisplayedValues);
            a.recycle();
            if (values != null) {
                String[] texts = new String[values.length];
                for (int i = 0; i < values.length; i++) {
                    texts[i] = values[i].toString();
                }
                refreshByNewDisplayedValues(texts);
            }
        }
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    // ---- values

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setDisplayedValues(String[] values) {
        displayedValues = values;
        invalidate();
    }

    /** The same as {@link #refreshByNewDisplayedValues}. */
    public void updateDisplayedValues(String[] values) {
        refreshByNewDisplayedValues(values);
    }

    /**
     * Takes new displayed values and fits the range to them (0 .. size - 1), keeping the picked
     * index where it is still inside.
     */
    public void refreshByNewDisplayedValues(String[] values) {
        displayedValues = values;
        minValue = 0;
        maxValue = values == null || values.length == 0 ? 0 : values.length - 1;
        value = clamp(value);
        abortScroll();
        valueBeforeGesture = Integer.MIN_VALUE;
        requestLayout();
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        value = clamp(value);
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        value = clamp(value);
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /** Picks a value without telling the listener (as a call from code, not the user). */
    public void setValue(int value) {
        abortScroll();
        valueBeforeGesture = Integer.MIN_VALUE;
        this.value = clamp(value);
        invalidate();
    }

    /**
     * Shows fromValue, then rolls the wheel to toValue; with needRespond the listener hears of the
     * change once the wheel stops.
     */
    public void smoothScrollToValue(int fromValue, int toValue, boolean needRespond) {
        abortScroll();
        this.value = clamp(fromValue);
        int target = clamp(toValue);
        valueBeforeGesture = needRespond ? this.value : Integer.MIN_VALUE;
        int dy = (int) (-(target - this.value) * itemHeight());
        if (dy == 0) {
            invalidate();
            notifyChange();
            return;
        }
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, dy, 300);
        postInvalidateOnAnimation();
    }

    /** Text of the picked value, as shown (displayed value or number, before the formatter). */
    public String getContentByCurrValue() {
        return rawText(value);
    }

    public boolean getWrapSelectorWheel() {
        return wrapSelectorWheel;
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
        invalidate();
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
    }

    // ---- looks

    public void setContentNormalTextTypeface(Typeface typeface) {
        normalTypeface = typeface == null ? Typeface.DEFAULT : typeface;
        invalidate();
    }

    public void setContentSelectedTextTypeface(Typeface typeface) {
        selectedTypeface = typeface == null ? Typeface.DEFAULT_BOLD : typeface;
        invalidate();
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    // ---- helpers

    private int count() {
        return maxValue - minValue + 1;
    }

    private int clamp(int v) {
        if (v < minValue) {
            return minValue;
        }
        return Math.min(v, maxValue);
    }

    private String rawText(int v) {
        int index = v - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(v);
    }

    private String shownText(int v) {
        String text = rawText(v);
        return formatter == null ? text : formatter.format(text);
    }

    /** The value i steps away from the picked one, or Integer.MIN_VALUE where there is none. */
    private int valueAt(int base, int steps) {
        int n = count();
        int target = base + steps;
        if (target >= minValue && target <= maxValue) {
            return target;
        }
        if (!wrapSelectorWheel || n <= 0) {
            return Integer.MIN_VALUE;
        }
        int index = ((target - minValue) % n + n) % n;
        return minValue + index;
    }

    private float itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h <= 0 ? 1f : h / (float) SHOW_COUNT;
    }

    // ---- layout and drawing

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(selectedTextSize);
        paint.setTypeface(selectedTypeface);
        float widest = 0f;
        for (int v = minValue; v <= maxValue && v - minValue < 200; v++) {
            widest = Math.max(widest, paint.measureText(shownText(v)));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float rowHeight = (metrics.descent - metrics.ascent) * 2f;
        int wantedWidth = (int) (widest + rowHeight) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (rowHeight * SHOW_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count() <= 0) {
            return;
        }
        float item = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int stepsOff = (int) Math.floor(offset / item + 0.5f);
        float rest = offset - stepsOff * item;
        int shownCenter = valueAt(value, -stepsOff);
        int half = SHOW_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int v = shownCenter == Integer.MIN_VALUE ? Integer.MIN_VALUE : valueAt(shownCenter, i);
            if (v == Integer.MIN_VALUE) {
                continue;
            }
            float y = centerY + i * item + rest;
            float distance = Math.min(1f, Math.abs(y - centerY) / item);
            boolean selected = distance < 0.5f;
            paint.setTypeface(selected ? selectedTypeface : normalTypeface);
            paint.setTextSize(selectedTextSize + (normalTextSize - selectedTextSize) * distance);
            paint.setColor(selected ? selectedTextColor : normalTextColor);
            paint.setAlpha((int) (255 * (1f - 0.5f * distance)));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = y - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(shownText(v), centerX, baseline, paint);
        }
        if (Color.alpha(dividerColor) != 0) {
            dividerPaint.setColor(dividerColor);
            float top = centerY - item / 2f;
            float bottom = centerY + item / 2f;
            canvas.drawRect(getPaddingLeft(), top - dividerHeight / 2f, getWidth() - getPaddingRight(), top + dividerHeight / 2f, dividerPaint);
            canvas.drawRect(getPaddingLeft(), bottom - dividerHeight / 2f, getWidth() - getPaddingRight(), bottom + dividerHeight / 2f, dividerPaint);
        }
    }

    // ---- touch, fling and settling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() <= 1) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                abortScroll();
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollWheelBy(y - lastY);
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        lastScrollerY = 0;
                        scroller.fling(0, 0, 0, (int) velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                } else {
                    // A tap above or below the middle row moves one value that way
                    float centerY = getHeight() / 2f;
                    float item = itemHeight();
                    if (event.getY() < centerY - item / 2f) {
                        animateBy(item);
                    } else if (event.getY() > centerY + item / 2f) {
                        animateBy(-item);
                    }
                    performClick();
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    /** Moves the wheel by dy pixels, taking whole steps into the picked value. */
    private void scrollWheelBy(float dy) {
        float item = itemHeight();
        offset += dy;
        while (offset >= item / 2f) {
            int previous = valueAt(value, -1);
            if (previous == Integer.MIN_VALUE) {
                offset = Math.min(offset, item / 2f);
                break;
            }
            value = previous;
            offset -= item;
        }
        while (offset <= -item / 2f) {
            int next = valueAt(value, 1);
            if (next == Integer.MIN_VALUE) {
                offset = Math.max(offset, -item / 2f);
                break;
            }
            value = next;
            offset += item;
        }
        invalidate();
    }

    private int valueBeforeGesture = Integer.MIN_VALUE;

    private void animateBy(float dy) {
        markGestureStart();
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, (int) dy, 200);
        postInvalidateOnAnimation();
    }

    private void markGestureStart() {
        if (valueBeforeGesture == Integer.MIN_VALUE) {
            valueBeforeGesture = value;
        }
    }

    private void settle() {
        if (Math.abs(offset) < 1f) {
            offset = 0f;
            invalidate();
            notifyChange();
            return;
        }
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, (int) -offset, 150);
        postInvalidateOnAnimation();
    }

    private void abortScroll() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        offset = 0f;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollWheelBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            markGestureStart();
        }
        return super.dispatchTouchEvent(event);
    }

    private void notifyChange() {
        int old = valueBeforeGesture;
        valueBeforeGesture = Integer.MIN_VALUE;
        if (old != Integer.MIN_VALUE && old != value && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, old, value);
        }
    }
}
