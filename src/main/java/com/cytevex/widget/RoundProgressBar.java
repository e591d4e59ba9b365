package com.cytevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import ralrerio.dumbbellapp.homeworkout.R;

/**
 * A ring (or filled pie) showing progress out of max, with the percentage in the middle when
 * textIsDisplayable is set. Styled by the RoundProgressBar attributes.
 */
public class RoundProgressBar extends View {

    public static final int STROKE = 0;
    public static final int FILL = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int circleColor;
    private int circleProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private final boolean textIsDisplayable;
    private final int style;
    private Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

    private int max;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        circleColor = typedArray.getColor(R.styleable.RoundProgressBar_circleColor, Color.LTGRAY);
        circleProgressColor = typedArray.getColor(R.styleable.RoundProgressBar_circleProgressColor, Color.GREEN);
        textColor = typedArray.getColor(R.styleable.RoundProgressBar_showText, Color.GREEN);
        textSize = typedArray.getDimension(R.styleable.RoundProgressBar_showTextSize, 15f);
        roundWidth = typedArray.getDimension(R.styleable.RoundProgressBar_circleStrokeWidth, 5f);
        max = Math.max(1, typedArray.getInteger(R.styleable.RoundProgressBar_max, 100));
        textIsDisplayable = typedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, false);
        style = typedArray.getInt(R.styleable.RoundProgressBar_progressStyle, STROKE);
        int fontId = typedArray.getResourceId(R.styleable.RoundProgressBar_textFont, 0);
        typedArray.recycle();
        if (fontId != 0) {
            try {
                Typeface font = ResourcesCompat.getFont(context, fontId);
                if (font != null) {
                    typeface = font;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /** Largest progress; at least 1. Progress above it is lowered to it. */
    public synchronized void setMax(int max) {
        this.max = Math.max(1, max);
        if (progress > this.max) {
            progress = this.max;
        }
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /** Kept within 0..max. */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        postInvalidate();
    }

    public int getCircleProgressColor() {
        return circleProgressColor;
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - roundWidth / 2f;
        float sweep = progress * 360f / max;

        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setStrokeCap(Paint.Cap.BUTT);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(circleProgressColor);
        if (style == FILL) {
            oval.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
            paint.setStyle(Paint.Style.FILL);
            if (progress > 0) {
                canvas.drawArc(oval, -90f, sweep, true, paint);
            }
        } else {
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            if (progress > 0) {
                canvas.drawArc(oval, -90f, sweep, false, paint);
            }
        }

        if (textIsDisplayable) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0f);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(typeface);
            int percent = (int) (progress * 100f / max);
            String text = percent + "%";
            float textWidth = paint.measureText(text);
            canvas.drawText(text, cx - textWidth / 2f, cy + textSize * 2f / 5f, paint);
        }
    }
}
