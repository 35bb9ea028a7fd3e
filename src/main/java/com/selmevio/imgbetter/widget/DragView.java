/*
 * Draws a selection rectangle over the view that the user can move, or resize by its corners, with
 * touch. dragRect holds the outer edge of the white stroke and boxRect the filled inside. boxRect
 * sits half a stroke inside dragRect, and updateHandles rebuilds the four corner hit areas from
 * dragRect. A touch down picks a mode from those areas or from the rectangle's interior, each move
 * changes dragRect by the finger's delta, and lifting inside the top-right area calls the
 * OnRemoveListener. Callers can place the box with setBorderTop/setBorderLeft, fit it to the view
 * or to a ratio, and read its edges back through the getters.
 */
package com.selmevio.imgbetter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selmevio.imgbetter.R;

import java.util.HashMap;

public class DragView extends View {

    /**
     * The stroke paint outlines dragRect and the fill paint covers boxRect. onDraw recolours
     * handlePaint on each draw.
     */
    private Paint fillPaint, strokePaint, handlePaint;
    private RectF boxRect;
    private RectF dragRect;
    /**
     * Half of this, 2 px, is the gap kept on every side between boxRect and dragRect.
     */
    private final float strokeWidth = 4;
    /**
     * Position of the previous event. Each ACTION_MOVE applies only the delta since then, so the
     * change builds up step by step.
     */
    private float lastX, lastY;
    private float downX, downY;
    /**
     * Starting offset of the box. It is applied by onSizeChanged and by the setters, and the
     * setters raise negative values to 0.
     */
    private int borderLeft, borderTop;
    private int boxSize;
    /**
     * -1 means the current gesture hit neither a corner area nor the rectangle, so moves are
     * ignored.
     */
    private int touchMode = -1;
    private OnRemoveListener listener;
    private RectF topLeftHandle, bottomLeftHandle, topRightHandle, bottomRightHandle;
    /**
     * Used by onMeasure only for a dimension whose spec mode is AT_MOST.
     */
    private int defaultWidth = 400;
    private int defaultHeight = 400;
    public static final int MODE_TOP_LEFT = 1;
    public static final int MODE_BOTTOM_LEFT = 2;
    public static final int MODE_TOP_RIGHT = 3;
    /**
     * This corner is the hit area of the remove icon: it triggers removal on up and never resizes.
     */
    public static final int MODE_BOTTOM_RIGHT = 4;
    public static final int MODE_MOVE = 5;
    private Bitmap removeIcon;
    private HashMap values;

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Side of the initial square box, in pixels, taken from a dimension resource.
        boxSize = getResources().getDimensionPixelSize(R.dimen.px_100);
        boxRect = new RectF();
        dragRect = new RectF();
        topLeftHandle = new RectF();
        bottomLeftHandle = new RectF();
        topRightHandle = new RectF();
        bottomRightHandle = new RectF();
        fillPaint = new Paint();
        strokePaint = new Paint();
        handlePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#2EFB744D"));
        fillPaint.setStrokeWidth(1);
        fillPaint.setStyle(Paint.Style.FILL);
        handlePaint.setAntiAlias(true);
        handlePaint.setColor(Color.parseColor("#168EFE"));
        handlePaint.setStrokeWidth(1);
        handlePaint.setStyle(Paint.Style.FILL);
        removeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_sticker_remove);
    }
    /**
     * Stretches dragRect over the whole view using getWidth/getHeight, so it needs a finished
     * layout; before layout both are 0 and the rectangle collapses to a point.
     */
    public void fillView(int ratioW, int ratioH){
        dragRect.left = 0;
        dragRect.top = 0;
        dragRect.right = getWidth();
        dragRect.bottom = getHeight();
        updateHandles();
        invalidate();
    }

    /**
     * Float division, e.g. width 300 at 4:3 gives 300 / 4 * 3 = 225 below top. A bottom past the
     * view is clamped to its height and the width narrowed to keep the ratio; a ratioW of 0 gives
     * width 0, not an exception.
     */
    public void applyRatio(int ratioW, int ratioH) {
        //按所选宽高比，由当前宽度算出高度，再加上top得到底部
        dragRect.bottom = dragRect.top + (dragRect.right - dragRect.left) / ratioW * ratioH;
        // With view height 200, top 0 and width 300 at 4:3, bottom 225 becomes 200 and right
        // becomes left + 200 / 3 * 4, about 266.7.
        if (dragRect.bottom >= getHeight()) {
            dragRect.bottom = getHeight();
            dragRect.right = dragRect.left + (dragRect.bottom - dragRect.top) / ratioH * ratioW;
        }
        // Keeps the corner hit areas on the new corners.
        updateHandles();
        Log.e("lllldddddddddddddd",dragRect.top+"");
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#2EFB744D"));
        fillPaint.setStrokeWidth(1);
        fillPaint.setStyle(Paint.Style.FILL);
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boxRect.left = borderLeft;
        boxRect.top = borderTop;
        boxRect.right = boxRect.left + boxSize;
        boxRect.bottom = boxRect.top + boxSize;
        dragRect.left = boxRect.left - strokeWidth / 2;
        dragRect.top = boxRect.top - strokeWidth / 2;
        dragRect.right = boxRect.right + strokeWidth / 2;
        dragRect.bottom = boxRect.bottom + strokeWidth / 2;
        updateHandles();
    }

    /**
     * These four getters report the outer dragRect, not boxRect, so right after setup the width is
     * boxSize + strokeWidth, for example 104.
     */
    public float getDragX() {
        return dragRect.left;
    }

    public float getDragY() {
        return dragRect.top;
    }

    public float getDragWidth() {
        return dragRect.width();
    }

    public float getDragHeight() {
        return dragRect.height();
    }

    /**
     * Resets only the vertical extent to a boxSize square, dropping any height change made by
     * resizing. With borderTop 0, dragRect.top is -2, half a stroke above the view.
     */
    public final void setBorderTop(int borderTop) {
        if (borderTop < 0) {
            borderTop = 0;
        }
        this.borderTop = borderTop;
        boxRect.top = this.borderTop;
        boxRect.bottom = boxRect.top + boxSize;
        dragRect.top = boxRect.top - strokeWidth / 2;
        dragRect.bottom = boxRect.bottom + strokeWidth / 2;
        updateHandles();
        invalidate();
    }

    /**
     * Does the same as setBorderTop along the horizontal axis.
     */
    public final void setBorderLeft(int borderLeft) {
        if (borderLeft < 0) {
            borderLeft = 0;
        }
        this.borderLeft = borderLeft;
        boxRect.left = this.borderLeft;
        boxRect.right = boxRect.left + boxSize;
        dragRect.left = boxRect.left - strokeWidth / 2;
        dragRect.right = boxRect.right + strokeWidth / 2;
        updateHandles();
        invalidate();
    }

    public final int getBoxSize() {
        return boxSize;
    }

    // Touch areas around the four corners of the drag rectangle
    private final void updateHandles() {
        // Each area is an 80 px square centred on its corner, so it reaches 40 px beyond the
        // rectangle and can extend outside the view.
        topLeftHandle.left = dragRect.left - 40;
        topLeftHandle.top = dragRect.top - 40;
        topLeftHandle.right = dragRect.left + 40;
        topLeftHandle.bottom = dragRect.top + 40;
        bottomLeftHandle.left = dragRect.left - 40;
        bottomLeftHandle.top = dragRect.bottom - 40;
        bottomLeftHandle.right = dragRect.left + 40;
        bottomLeftHandle.bottom = dragRect.bottom + 40;
        topRightHandle.left = dragRect.right - 40;
        topRightHandle.top = dragRect.top - 40;
        topRightHandle.right = dragRect.right + 40;
        topRightHandle.bottom = dragRect.top + 40;
        bottomRightHandle.left = dragRect.right - 40;
        bottomRightHandle.top = dragRect.bottom - 40;
        bottomRightHandle.right = dragRect.right + 40;
        bottomRightHandle.bottom = dragRect.bottom + 40;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared whole, so cancel and any other action fall through to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = event.getX();
                lastY = event.getY();
                touchMode = -1;
                // The order of these checks breaks ties. When a side is under 80 px and corner
                // areas overlap, top-left wins, then bottom-left, top-right and bottom-right.
                if (topLeftHandle.contains(downX, downY)) {
                    touchMode = MODE_TOP_LEFT;
                } else if (bottomLeftHandle.contains(downX, downY)) {
                    touchMode = MODE_BOTTOM_LEFT;

                } else if (topRightHandle.contains(downX, downY)) {
                    touchMode = MODE_TOP_RIGHT;
                } else if (bottomRightHandle.contains(downX, downY)) {
                    touchMode = MODE_BOTTOM_RIGHT;
                }
                // The interior is tested only when no corner area was hit.
                if (touchMode == -1 && dragRect.contains(downX, downY)) {
                    touchMode = MODE_MOVE;
                }
                // Returns false only when the down hit neither a corner area nor the rectangle, so
                // the view gets no more events from that gesture. A hit in a corner area just
                // outside dragRect still returns true.
                return touchMode == -1 && !dragRect.contains(downX, downY) ? false : true;
            case MotionEvent.ACTION_MOVE:

                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;

                if (touchMode == -1) {

                } else {

                    if (touchMode == MODE_TOP_LEFT) {
                        dragRect.top += dy;
                        dragRect.left += dx;

                        // The 30 px minimum size is enforced first and the zero clamp second, so
                        // at the top-left edge the zero clamp decides.
                        if (dragRect.left >= (dragRect.right - 30)) {
                            dragRect.left = dragRect.right - 30;
                        }
                        if (dragRect.top >= (dragRect.bottom - 30)) {
                            dragRect.top = dragRect.bottom - 30;
                        }
                        if (dragRect.left <= 0) {
                            dragRect.left = 0;
                        }
                        if (dragRect.top <= 0) {
                            dragRect.top = 0;
                        }
                    } else if (touchMode == MODE_BOTTOM_LEFT) {
                        // This mode keeps left at or above 0 and bottom at or below the view
                        // height.
                        dragRect.bottom += dy;
                        dragRect.left += dx;
                        if (dragRect.bottom <= (dragRect.top + 30)) {
                            dragRect.bottom = dragRect.top + 30;
                        }
                        if (dragRect.left >= (dragRect.right - 30)) {
                            dragRect.left = dragRect.right - 30;
                        }
                        if (dragRect.left <= 0) {
                            dragRect.left = 0;
                        }
                        if (dragRect.bottom >= getHeight()) {
                            dragRect.bottom = getHeight();
                        }
                    } else if (touchMode == MODE_TOP_RIGHT) {
                        // 右上角为删除按钮，不参与拖动
                    } else if (touchMode == MODE_BOTTOM_RIGHT) {
                        // Right and bottom are clamped to the view's width and height.
                        dragRect.bottom += dy;
                        dragRect.right += dx;
                        if (dragRect.bottom <= (dragRect.top + 30)) {
                            dragRect.bottom = dragRect.top + 30;
                        }
                        if (dragRect.right <= (dragRect.left + 30)) {
                            dragRect.right = dragRect.left + 30;
                        }
                        if (dragRect.right >= getWidth()) {
                            dragRect.right = getWidth();
                        }
                        if (dragRect.bottom >= getHeight()) {
                            dragRect.bottom = getHeight();
                        }
                    } else if (touchMode == MODE_MOVE) {
                        dragRect.left += dx;
                        dragRect.top += dy;
                        dragRect.right += dx;
                        dragRect.bottom += dy;
                        // When a shift crosses a view edge, the rectangle is pushed back inside by
                        // the overshoot and keeps its size. With left 2, right 102 and dx -5, left
                        // becomes 0 and right 100.
                        if (dragRect.left <= 0) {
                            dragRect.right -= dragRect.left;
                            dragRect.left = 0;
                        }
                        if (dragRect.right >= getWidth()) {
                            dragRect.left -= dragRect.right - getWidth();
                            dragRect.right = getWidth();
                        }
                        if (dragRect.top <= 0) {
                            dragRect.bottom -= dragRect.top;
                            dragRect.top = 0;
                        }
                        if (dragRect.bottom >= getHeight()) {
                            dragRect.top -= dragRect.bottom - getHeight();
                            dragRect.bottom = getHeight();
                        }
                    }
                    updateBoxRect();
                    invalidate();
                }

                // Updated for every move, even when the mode is -1, so the next delta starts from
                // here.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Removal needs the gesture both to start and to end in the top-right area. That
                // area is still the one from the down, because this mode never changes dragRect.
                if (touchMode == MODE_TOP_RIGHT && topRightHandle.contains(event.getX(), event.getY())) {
                    if (listener != null) {
                        listener.remove();
                    }
                }
                // A gesture recomputes the hit areas only when the finger lifts. During it the mode
                // chosen on down stays fixed.
                updateHandles();
                break;

            default:
                break;
        }
        // Asks the parent not to intercept this gesture, on every event. Any exception, such as
        // from a null parent, is printed and ignored.
        try {
            getParent().requestDisallowInterceptTouchEvent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A down has already returned above, so only move, up and other actions reach this line
        // and take its result.
        return super.onTouchEvent(event);
    }

    // Update box rectangle based on drag rectangle
    private final void updateBoxRect() {
        // Inverse of the expansion in onSizeChanged: each side moves half a stroke inward.
        boxRect.left = dragRect.left + strokeWidth / 2;
        boxRect.top = dragRect.top + strokeWidth / 2;
        boxRect.right = dragRect.right - strokeWidth / 2;
        boxRect.bottom = dragRect.bottom - strokeWidth / 2;
    }

    /**
     * A null listener is allowed, because ACTION_UP checks for null before calling it.
     */
    public final void setListener(OnRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Wrap_content arrives as AT_MOST and is replaced by the 400 px default. EXACTLY and
        // UNSPECIFIED keep the spec size as given.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width=widthSize;
        int height=heightSize;
        //MeasureSpec.AT_MOST ：wrap_content
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            width = defaultWidth;
            height = defaultHeight;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = defaultWidth;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = defaultHeight;
        }
        setMeasuredDimension(width, height);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on each draw so the fill always matches dragRect, including after fillView/applyRatio.
        updateBoxRect();
        // The fill is drawn before the stroke so the outline stays on top.
        canvas.drawRect(boxRect, fillPaint);
        canvas.drawRect(dragRect, strokePaint);
        // White dots of radius 20 mark the three corners that can be dragged. The top-right corner
        // gets the icon instead.
        handlePaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(dragRect.left, dragRect.top, 20, handlePaint);
        canvas.drawCircle(dragRect.left, dragRect.bottom, 20, handlePaint);
        canvas.drawCircle(dragRect.right, dragRect.bottom, 20, handlePaint);
        handlePaint.setColor(Color.parseColor("#FF6065"));

        // The icon is centred on the top-right corner, using integer halves of its size.
        canvas.drawBitmap(removeIcon, dragRect.right - removeIcon.getWidth() / 2,
                dragRect.top - removeIcon.getHeight() / 2, strokePaint);

    }

    public interface OnRemoveListener {
        /**
         * Called on ACTION_UP when the gesture began and ended in the top-right area.
         */
        void remove();
    }


    public float getheight() {
        // Same value as getDragHeight, computed from the edges.
        return dragRect.bottom - dragRect.top;
    }

    public int getxx() {
        // The cast truncates toward zero, so a left edge of 7.9 gives 7 and -2 stays -2.
        return (int) dragRect.left;

    }

    public int gety() {
        return (int) dragRect.top;

    }

    public float getwidth() {
        return dragRect.right - dragRect.left;

    }
}
