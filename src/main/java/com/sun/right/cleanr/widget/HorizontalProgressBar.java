/*
 * Draws a rounded track in a light colour and, over it, a fill in the accent colour whose width is
 * the stored percentage of the view width. setProgress clamps and stores the value, then calls
 * invalidate so onDraw repaints.
 */
package com.sun.right.cleanr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sun.right.cleanr.R;

/**
 * Rounded horizontal bar; progress runs from 0 to 100.
 */
public class HorizontalProgressBar extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(getResources().getColor(R.color.color_EFF0FE));
        pbPaint.setColor(getResources().getColor(R.color.color_646CF6));
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped: -5 stores 0 and 150 stores 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as the corner radius turns both ends into semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // At 0 the fill is skipped and only the track shows.
        if (progress > 0) {
            // Reuses the full-size rect and trims only its right edge: width 200 and progress 30
            // give right = 60.
            rect.right = getWidth() * progress / 100f;
            canvas.drawRoundRect(rect, radius, radius, pbPaint);
        }
    }
}
