/*
 * A Robolectric test that opens the app's launcher activity against TestSupport's server, waits
 * for a dialog, and clicks that dialog's R.id.down view. It then builds the activity that click
 * started and checks that it is MainActivity. Each activity and each newly shown dialog is drawn
 * to a numbered PNG under target/screens. The native graphics mode is used so that the bitmaps
 * hold real pixels.
 */
package com.selmevio.imgbetter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selmevio.imgbetter.launcher.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import static com.selmevio.imgbetter.TestSupport.server;
import static com.selmevio.imgbetter.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -B -q test -Dtest=AppHostTest): the app started as Android would start it, on
 * the stand-in server, with a PNG of each screen and dialog in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHostTest {
    private static final File SCREENS = new File("target/screens");

    private final Set<Dialog> shown = new HashSet<>();
    /**
     * A running count prefixed to file names, so the PNGs sort in the order they were taken.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        server();
        Context app = RuntimeEnvironment.getApplication();
        Activity start = run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The click below needs a showing dialog, so this waits until the latest dialog is
        // visible.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shootDialogs(start);
        ShadowDialog.getLatestDialog().findViewById(R.id.down).performClick();
        // getNextStartedActivity returns the intent the launch activity started in response to the
        // click.
        Activity main = run(shadowOf(start).getNextStartedActivity());
        shootDialogs(main);
        assertTrue(main instanceof MainActivity);
    }

    /** Starts the activity the intent names, lets the server's answers arrive, and draws it. */
    private Activity run(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // This waitFor is a plain two-second pause, since its condition only turns true after the
        // deadline. It gives asynchronous answers time to arrive before drawing.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        shoot(activity.getWindow().getDecorView(), cls.getSimpleName());
        return activity;
    }

    /** Draws each dialog showing now that was not drawn before. */
    private void shootDialogs(Activity activity) throws IOException {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // shown.add returns false for a dialog already drawn, so each dialog gets one PNG even
            // though getShownDialogs keeps earlier dialogs in its list.
            if (d.isShowing() && shown.add(d)) {
                shoot(d.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
            }
        }
    }

    private void shoot(View view, String name) throws IOException {
        // Each side is at least 1 pixel, because createBitmap rejects a zero size from a view that
        // was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        // A name example: the third shot, from MainActivity's dialog, is saved as
        // 3-MainActivity-dialog.png.
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, ++shots + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
