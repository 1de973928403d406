/*
 * Draws a circular progress ring whose look comes from XML attributes and whose fill follows
 * setter calls. The constructor reads colors, stroke width and progress values from the styled
 * attributes, and onMeasure caches the measured width. onDraw uses that width for both axes: it
 * draws a full ring in the background color, then an arc in the progress color covering
 * currentProgress/maxProgress of 360 degrees, starting at 3 o'clock and going clockwise. The
 * setters call invalidate to trigger a redraw.
 */
package com.lordevo.youxianzeling.adgongju.zheshizidingyiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lordevo.youxianzeling.R;

public class KanzheXiangyuan extends View {
    /**
     * Stays 0 until onMeasure runs, and all drawing geometry comes from it.
     */
    public int width = 0;

    public int backgroundColor = Color.WHITE;//背景颜色
    public int progressColor = 0xFFC879F8;//进度条颜色
    public int strokeWidth = 10;//弧线宽度
    public int accentColor = 0xFF0000FF;

    public int currentProgress = 60;//当前进度
    public int maxProgress = 100;//最大进度


    public Context context;
    public Paint paint;


    public KanzheXiangyuan(Context context) {
        this(context, null);
    }

    //使用自定义属性，获取在xml中配置的相关属性。
    public KanzheXiangyuan(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    //configuration default style
    public KanzheXiangyuan(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        //get custom attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KanzheXiangyuan);
        // When the attribute is unset, the stroke defaults to 5dp, not to the field's 10.
        backgroundColor = typedArray.getColor(R.styleable.KanzheXiangyuan_ringBackgroundColor, backgroundColor);
        progressColor = typedArray.getColor(R.styleable.KanzheXiangyuan_ringProgressColor, progressColor);
        strokeWidth = (int) typedArray.getDimension(R.styleable.KanzheXiangyuan_ringStrokeWidth, dpToPx(5));
        //accent
        typedArray.getDimension(R.styleable.KanzheXiangyuan_ringAccentSize, dpToPx(15));
        accentColor = typedArray.getColor(R.styleable.KanzheXiangyuan_ringAccentColor, accentColor);

        // An attribute left unset keeps the field's current value, here 60 out of 100.
        currentProgress = typedArray.getInt(R.styleable.KanzheXiangyuan_currentProgress, currentProgress);
        maxProgress = typedArray.getColor(R.styleable.KanzheXiangyuan_maxProgress, maxProgress);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    //dp转为px
    public final int dpToPx(int dp) {
        // Adding 0.5 rounds to the nearest pixel before the truncating cast: at density 2.625, 5dp
        // gives 13.125 + 0.5 = 13.625, which becomes 13.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //获取当前进度值
    public int getCurrentProgress() {
        return currentProgress;
    }

    //设置当前进城Z值
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    //获取最大进度
    public int getMaxProgress() {
        return maxProgress;
    }

    //设置最大进度
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画布正中心位置
        float cx = this.width / 2;
        float cy = this.width / 2;

        //draw inner round.
        float rInner = this.width / 2 - strokeWidth / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);//stroke width
        paint.setColor(backgroundColor);//stroke color
        canvas.drawCircle(cx, cy, rInner, paint);

        //绘制圆弧
        RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, this.width - strokeWidth / 2, this.width - strokeWidth / 2);
        paint.setColor(progressColor);//cover color
        // The multiplication comes before the integer division, so 60 out of 100 sweeps 216
        // degrees instead of truncating to 0. maxProgress must be non-zero.
        canvas.drawArc(rectF, 0, 360 * currentProgress / maxProgress, false, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //测量画布
        this.width = this.getMeasuredWidth();//获取宽度
    }

}
