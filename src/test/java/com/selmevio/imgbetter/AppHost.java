package com.selmevio.imgbetter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.selmevio.imgbetter.launcher.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.selmevio.imgbetter.TestSupport.server;
import static com.selmevio.imgbetter.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -B -q test -Dtest=AppHost): the app started as Android would start it, on
 * the stand-in server, with a PNG of each screen and dialog in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static final File SCREENS = new File("target/screens");

    private final java.util.Set<Dialog> shown = new java.util.HashSet<>();
    private int shots;

    @Test
    public void start() throws Exception {
        server();
        Context app = RuntimeEnvironment.getApplication();
        Activity start = run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowDialog.getLatestDialog().findViewById(R.id.down).performClick();
        Activity main = run(shadowOf(start).getNextStartedActivity());
        assertTrue(main instanceof MainActivity);
    }

    /** Starts the activity the intent names, lets the server's answers arrive, draws it and its dialogs. */
    private Activity run(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        shoot(activity.getWindow().getDecorView(), cls.getSimpleName());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shown.add(d)) {
                shoot(d.getWindow().getDecorView(), cls.getSimpleName() + "-dialog");
            }
        }
        return activity;
    }

    private void shoot(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, ++shots + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
