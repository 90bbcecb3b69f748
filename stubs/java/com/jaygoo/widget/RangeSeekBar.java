/*
 * Only one thumb and the range 0 to rsb_max exist here, while the real RangeSeekBar also has a
 * range mode with two thumbs, rsb_min, steps and setRange.
 */
package com.jaygoo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, not served), in its single-thumb use: a
 * slider from 0 to a maximum (100, or the layout's {@code app:rsb_max}) whose value is
 * {@code getLeftSeekBar().getProgress()}. A touch tells the listener it starts tracking, moves the
 * thumb under the finger (onRangeChanged with isFromUser true) and, on release, that it stops;
 * setProgress moves the thumb and calls onRangeChanged with isFromUser false. Drawn as a grey track,
 * its filled part and a round thumb.
 */
public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float minValue = 0f;
    private float maxValue = 100f;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Matches the attribute by its name in any namespace and reads only rsb_max, while
                // the real view reads all its rsb_ attributes through obtainStyledAttributes.
                if ("rsb_max".equals(attrs.getAttributeName(i))) {
                    maxValue = attrs.getAttributeFloatValue(i, maxValue);
                }
            }
        }
        // Colors, stroke width and thumb size are fixed here, while the real view takes them from
        // attributes such as rsb_progress_color and from a thumb drawable.
        trackPaint.setColor(Color.rgb(0xBD, 0xBD, 0xBD));
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.set(trackPaint);
        fillPaint.setColor(Color.rgb(0x8E, 0x24, 0xAA));
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.argb(0x80, 0, 0, 0));
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        moveTo(value, false);
    }

    private void moveTo(float value, boolean isFromUser) {
        leftSeekBar.setProgress(Math.max(minValue, Math.min(maxValue, value)));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.getProgress(), leftSeekBar.getProgress(), isFromUser);
        }
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float width = Math.max(1f, trackRight() - trackLeft());
        float value = minValue + (event.getX() - trackLeft()) / width * (maxValue - minValue);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                moveTo(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(value, true);
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(value, true);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius() + 4 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float range = maxValue - minValue;
        float thumbX = trackLeft() + (range == 0f ? 0f : (leftSeekBar.getProgress() - minValue) / range)
                * (trackRight() - trackLeft());
        canvas.drawLine(trackLeft(), centerY, trackRight(), centerY, trackPaint);
        canvas.drawLine(trackLeft(), centerY, thumbX, centerY, fillPaint);
        canvas.drawCircle(thumbX, centerY, thumbRadius(), thumbPaint);
    }
}
