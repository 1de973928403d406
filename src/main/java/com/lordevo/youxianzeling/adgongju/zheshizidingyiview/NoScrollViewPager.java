/*
 * ViewPager with a public switch that, when off, keeps the pager from seeing any touch at all.
 */
package com.lordevo.youxianzeling.adgongju.zheshizidingyiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off: while scroll is false it ignores touches, so the
 * page stays where it is.
 */
public class NoScrollViewPager extends ViewPager {
    public boolean scroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scroll false, the && stops before the pager sees the event and returns false.
        // Children still get their touches, and the pager never starts a drag. onTouchEvent below
        // works the same way.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scroll && super.onTouchEvent(ev);
    }
}
