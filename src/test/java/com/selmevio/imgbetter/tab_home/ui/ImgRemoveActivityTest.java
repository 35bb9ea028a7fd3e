/*
 * Robolectric tests for ImgRemoveActivity at xxhdpi. Taps on the fl_view overlay place DragView
 * boxes, touches on a box drag it, and btn_next sends the boxed areas off for removal and opens
 * FunctionResultActivity. setUp opens the screen with type "11" and a 400x300 photo, then waits
 * until its mWidth field is positive, so every test touches an image that has been laid out. touch
 * sends one MotionEvent and drains the main looper; tap pairs a down with an up at the same point.
 */
package com.selmevio.imgbetter.tab_home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.widget.DragView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import stubserver.ServerState;

import static com.selmevio.imgbetter.TestSupport.waitFor;
import static com.selmevio.imgbetter.tab_home.ui.Flow.click;
import static com.selmevio.imgbetter.tab_home.ui.Flow.idle;
import static com.selmevio.imgbetter.tab_home.ui.Flow.next;
import static com.selmevio.imgbetter.tab_home.ui.Flow.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watermark removal: boxes placed and moved on the image, the server's check, the boxes removed, the result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ImgRemoveActivityTest {
    private String photo;
    private ActivityController<ImgRemoveActivity> controller;
    private ImgRemoveActivity screen;
    private FrameLayout boxes;

    @Before
    public void setUp() {
        Flow.setUp();
        photo = png(400, 300);
        controller = Robolectric.buildActivity(ImgRemoveActivity.class, new Intent(RuntimeEnvironment.getApplication(), ImgRemoveActivity.class)
                .putExtra("type", "11").putExtra("path", photo).putExtra("i", false)).setup();
        idle();
        screen = controller.get();
        // mWidth is private, so it is read by reflection; the cast to int fails if the field is
        // not an int.
        waitFor(() -> (int) ReflectionHelpers.getField(screen, "mWidth") > 0);
        boxes = screen.findViewById(R.id.fl_view);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, and metaState is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    private void tap(float x, float y) {
        touch(boxes, MotionEvent.ACTION_DOWN, x, y);
        touch(boxes, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void boxesArePlacedMovedAndRemovedFromTheImage() {
        ServerState.User user = TestSupport.signIn(10);
        View image = screen.findViewById(R.id.iv_crop);
        // Maps photo pixel (100, 75) into view coordinates by scaling with the iv_crop size. For
        // example, a 1200x900 view gives x = 100/400*1200 = 300 and y = 75/300*900 = 225.
        float x = 100f / 400 * image.getWidth(), y = 75f / 300 * image.getHeight();
        // The box is placed 30 left of and 20 above that point, then dragged by exactly (30, 20),
        // so its top-left must move by the same amount within half a pixel.
        tap(x - 30, y - 20);
        assertEquals(1, boxes.getChildCount());
        DragView box = (DragView) boxes.getChildAt(0);
        float left = box.getDragX(), top = box.getDragY();
        touch(box, MotionEvent.ACTION_DOWN, x - 30, y - 20);
        touch(box, MotionEvent.ACTION_MOVE, x, y);
        touch(box, MotionEvent.ACTION_UP, x, y);
        assertEquals(left + 30, box.getDragX(), 0.5f);
        assertEquals(top + 20, box.getDragY(), 0.5f);

        click(screen, R.id.btn_next);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = next(screen, FunctionResultActivity.class);
        assertEquals("11", result.getStringExtra("type"));
        assertEquals(photo, result.getStringExtra("path"));
        Bitmap before = BitmapFactory.decodeFile(photo), after = BitmapFactory.decodeFile(result.getStringExtra("exchange"));
        assertEquals(before.getWidth(), after.getWidth());
        // Pixel (100, 75) lies under the moved box and must change. The corner pixel (390, 290)
        // must stay as it was, and the width must stay 400.
        assertNotEquals(before.getPixel(100, 75), after.getPixel(100, 75));
        assertEquals(before.getPixel(390, 290), after.getPixel(390, 290));
        // A removal costs one coin: 10 becomes 9.
        assertEquals(9, user.balance);
        // The exchange file must outlive the activity.
        controller.destroy();
        assertTrue(new File(result.getStringExtra("exchange")).exists());
    }

    @Test
    public void aBoxStaysInsideTheImageAndKeepsItsSize() {
        tap(400, 400);
        DragView box = (DragView) boxes.getChildAt(0);
        // Moving to x drags the box left by dragX + 10, which is 10 past the left edge. For
        // example, dragX 250 gives x = 140: a move of 260 with only 250 available, so the box must
        // clamp at 0 while keeping its width and height.
        float width = box.getDragWidth(), height = box.getDragHeight(), x = 400 - box.getDragX() - 10;
        touch(box, MotionEvent.ACTION_DOWN, 400, 400);
        touch(box, MotionEvent.ACTION_MOVE, x, 400);
        touch(box, MotionEvent.ACTION_UP, x, 400);
        assertEquals(0, box.getDragX(), 0.01f);
        assertEquals(width, box.getDragWidth(), 0.01f);
        assertEquals(height, box.getDragHeight(), 0.01f);

        // After fillView(1, 1) and applyRatio(1, 2), the box must end flush with the view's bottom
        // and have width:height 1:2. For example, a height of 600 gives a width of 300.
        box.fillView(1, 1);
        box.applyRatio(1, 2);
        assertEquals(box.getHeight(), box.getDragY() + box.getDragHeight(), 0.01f);
        assertEquals(1f / 2, box.getDragWidth() / box.getDragHeight(), 0.01f);
    }

    @Test
    public void removalNeedsABoxAndTheServersConsent() {
        // Without any box, btn_next only shows the toast asking for a removal area.
        click(screen, R.id.btn_next);
        assertEquals("请选择去水印区域", ShadowToast.getTextOfLatestToast());
        // With a box but no sign-in, the login toast must appear and no screen may be started.
        tap(300, 300);
        click(screen, R.id.btn_next);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }
}
