/*
 * Crop overlay: draws a pannable bitmap behind a white crop rectangle with a three-by-three grid,
 * and exposes the rectangle's edges. getBili sizes the rectangle to a height/width ratio, moveBy
 * shifts the bitmap, and onDraw clamps the bitmap offset against the rectangle before drawing.
 */
package com.selmevio.imgbetter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class CropView extends  View{
    private Paint paint;
    private Paint gridPaint;
    private Rect rect;
    private Bitmap bitmap;
    /**
     * Top-left of the bitmap in view coordinates. Until moveBy sets offsetSet, onDraw re-centers
     * the bitmap on every draw.
     */
    private int offsetX,offsetY;
    boolean offsetSet=false;
    public CropView(Context context, AttributeSet attrs) {
        super( context,  attrs);
        offsetX=0; offsetY=0;
            paint = new Paint();
            gridPaint=new Paint();
            gridPaint.setStrokeWidth(2); paint.setStrokeWidth(5);
            paint.setStyle(Paint.Style.STROKE);
            gridPaint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            gridPaint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            gridPaint.setAntiAlias(true);
            // The view is not laid out yet, so getWidth and getHeight give 0 and every edge is 0.
            // onDraw sees rect.left == 0 and sets the default of the middle 5/7 of the width and
            // the middle third of the height.
            rect=new Rect();
            rect.left=getWidth()/7;
            rect.right=getWidth()/7*6;
            rect.top=getHeight()/3;
            rect.bottom=getHeight()/3*2;



        }
        /**
         * Keeps the width at 5/7 of the view and derives the height with integer steps. Example:
         * view 700x1000 and Width 250, high 200 give 500/250*200 = 400, so top = 300, bottom =
         * 700, left 100, right 600.
         */
        public void getBili(int  high,int Width){
        rect.left=getWidth()/7;
        rect.right=getWidth()/7*6;
        rect.top=(getHeight()-(getWidth()/7*5/Width*high))/2;
        rect.bottom=rect.top+(getWidth()/7*5/Width*high);

        invalidate();
    }

    @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        public void setBitmap(Bitmap bitmap){
            this.bitmap=bitmap;
            invalidate();
        }
        /**
         * Deltas add up across calls. Setting offsetSet stops onDraw from re-centering and
         * overriding them.
         */
        public void moveBy(float x,float y){
            offsetX+= x;
            offsetY+=y;
            offsetSet=true;
            invalidate();
        }
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if(bitmap!=null) {
                if (!offsetSet) {
                    int bW = bitmap.getWidth();
                    int bH = bitmap.getHeight();
                    offsetX = (getWidth() - bW) / 2;
                    offsetY = (getHeight() - bH) / 2;
                }
                // Each edge is clamped so no gap shows inside the rectangle; for example,
                // rect.left 100 and offsetX 150 become 100. The right and bottom checks run last,
                // so they win when the bitmap is smaller than the rectangle. The clamped values
                // stay in the fields for the next moveBy.
                if (offsetX > rect.left)
                    offsetX = rect.left;
                if (offsetY > rect.top)
                    offsetY = rect.top;
                if (offsetX + bitmap.getWidth() < rect.right)
                    offsetX = rect.right - bitmap.getWidth();
                if ((offsetY + bitmap.getHeight()) < rect.bottom)
                    offsetY = rect.bottom - bitmap.getHeight();
                Log.e("jjjjjjj",offsetX+"");
                canvas.drawBitmap(bitmap, offsetX, offsetY, paint);
            }
            if(rect.left==0){

                rect.left=getWidth()/7;
                rect.right=getWidth()/7*6;
                rect.top=getHeight()/3;
                rect.bottom=getHeight()/3*2;

            }
            // The grid lines split the rectangle into thirds; a 100..600 width gives vertical
            // lines at 266 and 432.
            int l1 = (rect.right - rect.left) / 3 + rect.left;
            int l2 = (rect.right - rect.left) / 3 * 2 + rect.left;

            int r1 = (rect.bottom - rect.top)/ 3 + rect.top;
            int r2 = (rect.bottom - rect.top) / 3 * 2 + rect.top;
            //裁剪框
            canvas.drawLine(l1,rect.top,l1,rect.bottom,gridPaint);
            canvas.drawLine(l2,rect.top,l2,rect.bottom,gridPaint);
            canvas.drawLine(rect.left,r1,rect.right,r1,gridPaint);
            canvas.drawLine(rect.left,r2,rect.right,r2,gridPaint);

            canvas.drawRect(rect,paint);
        }
    /**
     * Edges are in view coordinates, the same space as offsetX and offsetY.
     */
    public  int gettop(){
            return rect.top;

    }
    public  int getbottom(){
        return rect.bottom;

    }
    public  int getleft(){
        return rect.left;

    }
    public  int getright(){
        return rect.right;

    }




}
