/*
 * Draws a pill-shaped progress bar with a grey rounded track, a green fill whose width is the
 * clamped percent of the view width, and the percent text centred on top. setProgress stores the
 * value and invalidates the view so onDraw repaints it.
 */
package com.selrevan.adbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrevan.adbase.R;

/**
 * A horizontal download progress bar that draws its percent in the middle.
 */
public class VersionFlikerProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public VersionFlikerProgressBar(Context context) {
        this(context, null);
    }

    public VersionFlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * progress: 0 to 100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height makes both ends fully round.
        float r = h / 2;
        paint.setColor(Color.parseColor("#E0E0E0"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(getResources().getColor(R.color.green));
        // The fill is clamped to 0..100 while the text shows the raw value, e.g. 150 on a 200px
        // width fills all 200px and prints 150%.
        rect.set(0, 0, w * Math.max(0, Math.min(progress, 100)) / 100f, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(h * 0.5f);
        // Shifting the baseline by half of descent plus ascent centres the glyphs vertically on
        // h/2.
        canvas.drawText(progress + "%", w / 2, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
