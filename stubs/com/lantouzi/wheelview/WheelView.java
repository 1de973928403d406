package com.lantouzi.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the wheelview library's WheelView, which is not served: a horizontal row of labels
 * drawn around the selected one. A swipe moves the selection by the labels swiped over, a tap on
 * a label selects it; the selection stays within the selectable indexes, and every change is told
 * to the listener.
 */
public class WheelView extends View {

    /** Told the index of the label that has become selected. */
    public interface OnWheelItemSelectedListener {
        void onWheelItemSelected(WheelView wheelView, int position);
    }

    private List<String> items = new ArrayList<>();
    private int minSelectableIndex = 0;
    private int maxSelectableIndex = Integer.MAX_VALUE;
    private int selectedIndex = 0;
    private OnWheelItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemWidth;
    private final float textSize;
    private final int touchSlop;
    private float downX;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = items;
        moveTo(selectedIndex, false);
    }

    public List<String> getItems() {
        return items;
    }

    public void setMinSelectableIndex(int index) {
        minSelectableIndex = index;
        moveTo(selectedIndex, false);
    }

    public void setMaxSelectableIndex(int index) {
        maxSelectableIndex = index;
        moveTo(selectedIndex, false);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the index nearest to the given one inside the selectable range. */
    private void moveTo(int index, boolean tell) {
        int max = Math.min(maxSelectableIndex, items.size() - 1);
        int clamped = Math.max(minSelectableIndex, Math.min(max, index));
        boolean changed = clamped != selectedIndex;
        selectedIndex = clamped;
        invalidate();
        if (tell && changed && listener != null) {
            listener.onWheelItemSelected(this, selectedIndex);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            return true;
        case MotionEvent.ACTION_UP:
            // The selection changes only when the finger lifts and jumps there at once, by whole
            // labels, with none of the scrolling or fling the library's WheelView shows.
            float dx = event.getX() - downX;
            if (Math.abs(dx) > touchSlop) {
                // Dragging to the left brings the higher labels to the middle.
                moveTo(selectedIndex - Math.round(dx / itemWidth), true);
            } else {
                moveTo(selectedIndex + Math.round((event.getX() - getWidth() / 2f) / itemWidth), true);
            }
            return true;
        default:
            return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemWidth * 1.25f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float baseline = getHeight() / 2f + textSize / 3;
        for (int i = 0; i < items.size(); i++) {
            float x = center + (i - selectedIndex) * itemWidth;
            if (x < -itemWidth || x > getWidth() + itemWidth) {
                continue;
            }
            boolean selectable = i >= minSelectableIndex && i <= maxSelectableIndex;
            paint.setColor(i == selectedIndex ? Color.parseColor("#FF4081")
                    : selectable ? Color.DKGRAY : Color.LTGRAY);
            paint.setTextSize(i == selectedIndex ? textSize * 1.5f : textSize);
            canvas.drawText(items.get(i), x, baseline, paint);
        }
        paint.setColor(Color.parseColor("#FF4081"));
        canvas.drawRect(center - itemWidth / 3, getHeight() - 4, center + itemWidth / 3, getHeight(), paint);
    }
}
