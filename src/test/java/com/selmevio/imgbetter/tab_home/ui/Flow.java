package com.selmevio.imgbetter.tab_home.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.example.xts.greendaodemo.db.DaoMaster;
import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.launcher.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the feature screens share in these tests: the app's state under them, images, the picker, Crop3Activity. */
final class Flow {
    private Flow() {
    }

    /** Server, cached pack, MainActivity under the screens and its works database open, as after start-up. */
    static Context setUp() {
        clearStatics();
        TestSupport.server();
        TestSupport.cachePack();
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).create();
        MApplication.mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(app, "works.db").getWritableDatabase()).newSession();
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        ShadowEnvironment.addExternalDir("emulated");
        return app;
    }

    /**
     * Statics the sandbox keeps from test to test: ButterKnife's click gate (its re-enable post dies
     * with the last test's looper) and FileProvider's roots (built on the last test's storage dir).
     */
    static void clearStatics() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        TestSupport.freshFileProviders();
    }

    /** A w x h PNG (two colours, so a processed copy differs) in the app's cache dir. */
    static String png(int w, int h) {
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int x = i % w, y = i / w;
            boolean inner = x >= w / 4 && x < w / 2 && y >= h / 4 && y < h / 2;
            pixels[i] = inner ? Color.rgb(230, 200, 30) : Color.rgb(40, 120, 200);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getPath();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps a button of the latest popup (the album / camera choice). */
    static void popup(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
    }

    /** The latest dialog's text, after tapping its button id (none for 0). */
    static String dialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        String text = text(dialog.getWindow().getDecorView());
        if (id != 0) {
            dialog.findViewById(id).performClick();
            idle();
        }
        return text;
    }

    private static String text(View view) {
        StringBuilder s = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                s.append(text(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return s.toString();
    }

    /** The next screen the activity started, checked against the expected class. */
    static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Answers the activity's open gallery request (188) with the image, as the picker does. */
    static void pick(Activity activity, String path) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(188, request.requestCode);
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        idle();
    }

    /** Opens the Crop3Activity the caller started, taps "use as is" and hands its result back to the caller. */
    static void useAsIs(Activity caller) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(Crop3Activity.class.getName(), request.intent.getComponent().getClassName());
        Crop3Activity crop = start(Crop3Activity.class, request.intent);
        click(crop, R.id.tv);
        shadowOf(caller).clearNextStartedActivities();
        shadowOf(caller).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
    }
}
