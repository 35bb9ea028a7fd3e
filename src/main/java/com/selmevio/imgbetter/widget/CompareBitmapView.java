/*
 * Before/after comparison view: one bitmap fills the view and a second is drawn only left of a
 * vertical divider that the user drags sideways. onMeasure sizes the view from bitmap1's aspect
 * ratio and re-centers the divider, drawScale paints the layers, and onTouchEvent moves the
 * divider and redraws.
 */
package com.selmevio.imgbetter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.selmevio.imgbetter.R;
import com.selrevan.adbase.util.DensityUtil;

public class CompareBitmapView extends LinearLayout {
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    /**
     * Divider x in view pixels, kept between 0 and the view width; onleft holds the last raw touch
     * x.
     */
    private int left;
    private float onleft;
    /**
     * bitmap1 is the full-area base and also sets the measured size; bitmap2 shows only left of
     * the divider.
     */
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Bitmap drag;
    private Context mContext;

    public CompareBitmapView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CompareBitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#E5B777"));
        paint.setStrokeWidth(3);
        // Default resource images let the view measure and draw before any setBitmap call.
        bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.function_cartoon1);
        bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.function_cartoon);
        drag = BitmapFactory.decodeResource(getResources(), R.mipmap.picture_center);

    }

    /**
     * Arguments are stored crosswise: the first becomes the left overlay (bitmap2) and the second
     * becomes the base (bitmap1).
     */
    public void setBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        this.bitmap1 = bitmap2;
        this.bitmap2 = bitmap1;
        invalidate();
    }

    public void setBitmap2( Bitmap bitmap2) {
        this.bitmap2 =bitmap2;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 1080x720 bitmap on a 1080 px screen where 40dp is 120 px gives width 960,
        // height 720/1080*960 = 640 and a divider at 480.
        viewWidth = Math.min(bitmap1.getWidth(), getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(getContext(), 40));
        viewHeight = (int) (bitmap1.getHeight() / ((bitmap1.getWidth() + 0f)) * viewWidth);
        setMeasuredDimension(viewWidth, viewHeight);
        left = viewWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScale(canvas);
    }

    private void drawScale(Canvas canvas) {
        Rect rectdst = new Rect(0, 0, viewWidth, viewHeight);
        // The source rectangle is taken from bitmap1, so bitmap2 is sampled with bitmap1's
        // dimensions too.
        Rect rectsrc = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
        canvas.drawBitmap(bitmap1, rectsrc, rectdst, paint);//画底图

        // save/restore limits the clip to the overlay, so the divider and icon afterwards draw
        // over the full height.
        canvas.save();
        canvas.clipRect(0, 0, left, viewHeight);
        canvas.drawBitmap(bitmap2, rectsrc, rectdst, paint);//分割线左侧画第二张图
        canvas.restore();

        paint.setStrokeWidth(5);//画分割线
        canvas.drawLine(left, 0, left, viewHeight, paint);
        // The drag icon is centered on the divider, a tenth of the height down.
        canvas.drawBitmap(drag, left - drag.getWidth() / 2, viewHeight / 10, paint);//画拖动图标

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onleft = event.getRawX();//记录按下的坐标
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen x keeps the delta correct however the view is placed. The divider
                // moves by the finger's travel since the last event and is then clamped to
                // 0..width.
                float move = event.getRawX() - onleft;
                left = (int) (left + move);//移动距离

                if (left < 0) {
                    left = 0;
                }
                if (left > getWidth()) {
                    left = getWidth();
                }
                invalidate();
                onleft = event.getRawX();
                break;
        }

        // This keeps a scrolling parent from taking over the drag. Returning true makes the view
        // receive the MOVE events after DOWN.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

}
