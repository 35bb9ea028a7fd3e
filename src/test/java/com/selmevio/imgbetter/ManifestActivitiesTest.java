/*
 * A parameterized Robolectric test with one case per activity element in the manifest. Each case
 * builds that activity with the extras intent() supplies and asserts it reaches RESUMED. The first
 * case runs StartActivity against TestSupport's server until a value is cached under "min", and
 * keeps it in a static field. Each case writes that value back before opening its screen. Pictures
 * passed as extras are small PNGs written to the external cache dir.
 */
package com.selmevio.imgbetter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.example.xts.greendaodemo.db.DaoMaster;
import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.launcher.StartActivity;
import com.selmevio.imgbetter.tab_home.ui.FunctionResultActivity;
import com.selmevio.imgbetter.tab_me.PermissionActivity;
import com.selmevio.imgbetter.utils.GreenDaoUtils;
import com.selmevio.imgbetter.utils.PictureUtil;
import com.selrevan.adbase.util.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Every activity of the manifest opens with the extras its callers pass. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ManifestActivitiesTest {
    /** The feature pack StartActivity caches from the stand-in's cnf before any other screen opens. */
    private static String pack;
    /** Screens opened with a picture, its feature type and whether it came from the camera. */
    private static final Map<String, String> FEATURE_SCREENS = new HashMap<>();

    static {
        // Maps a screen's simple name to the type extra it is opened with; the default branch of
        // intent() reads this map.
        FEATURE_SCREENS.put("Face_Beauty_Makeup", "333");
        FEATURE_SCREENS.put("Face_Beauty_TypeActivity", "332");
        FEATURE_SCREENS.put("Face_FilterActivity", "334");
        FEATURE_SCREENS.put("Face_MeiYanActivity", "331");
        FEATURE_SCREENS.put("SkyReplaceActivity", "356");
    }

    private final String name;

    public ManifestActivitiesTest(String name) {
        this.name = name;
    }

    /**
     * The name pattern {0} labels each case with the activity's class name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> activities() throws Exception {
        Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getDocumentElement();
        NodeList nodes = manifest.getElementsByTagName("activity");
        List<Object[]> names = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            String n = ((Element) nodes.item(i)).getAttribute("android:name");
            // A name starting with a dot gets the manifest package in front, e.g. ".ui.X" under
            // package "a.b" becomes "a.b.ui.X"; other names pass through unchanged.
            names.add(new Object[]{n.startsWith(".") ? manifest.getAttribute("package") + n : n});
        }
        return names;
    }

    private static String image(Context context, String file) throws Exception {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // One pixel is set so the picture is not uniformly black.
        img.setRGB(10, 10, 0xff8040);
        // A fixed file name, so each call with the same name overwrites the previous picture.
        File f = new File(context.getExternalCacheDir(), file);
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    /** The intent the screen's callers start it with. */
    private Intent intent(Context context, Class<?> cls) throws Exception {
        String img = image(context, "in.png");
        Intent intent = new Intent(context, cls);
        switch (cls.getSimpleName()) {
            case "InWebActivity":
                return intent.putExtra("url", TestSupport.server().baseUrl() + "page/help.html").putExtra("tit", "帮助中心");
            case "LoginActivity":
            case "Top_UpActivity":
                return intent.putExtra("function", true);
            case "CarToonActivity":
                return intent.putExtra("type", "335");
            case "PictureFunctionActivity":
                return intent.putExtra("type", "301");
            case "Crop3Activity":
                return intent.putExtra("img", img).putExtra("type", "301");
            case "FunctionResultActivity":
                // Sets MApplication's static DAO session on a real database file before the screen
                // opens; opens() later waits for records to appear through GreenDaoUtils.
                MApplication.mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(context, "imgbetter.db").getWritableDatabase()).newSession();
                return intent.putExtra("type", "11").putExtra("path", img).putExtra("exchange", image(context, "out.png"));
            case "ImgRemoveActivity":
                return intent.putExtra("type", "11").putExtra("path", img).putExtra("i", false);
            case "ResultActivity":
                CacheUtils.setString(context, "ok", "激活err");
                return intent;
            case "UCropActivity": {
                // The intent is whatever PictureUtil.startCrop starts from a PermissionActivity
                // host, so it carries the extras that helper builds.
                Activity host = Robolectric.buildActivity(PermissionActivity.class).setup().get();
                PictureUtil.startCrop(host, img);
                return shadowOf(host).getNextStartedActivity();
            }
            default:
                String type = FEATURE_SCREENS.get(cls.getSimpleName());
                // Screens found in FEATURE_SCREENS get img, type and i=false; every other screen
                // gets the bare intent.
                return type == null ? intent : intent.putExtra("img", img).putExtra("type", type).putExtra("i", false);
        }
    }

    @Test
    public void opens() throws Exception {
        TestSupport.server();
        Context context = RuntimeEnvironment.getApplication();
        // As on a phone, there is a shared storage volume (Environment.isExternalStorageManager reads it).
        ShadowEnvironment.addExternalDir("sdcard");
        // Only the first case runs StartActivity; the static field carries the cached value to
        // later cases in the same JVM.
        if (pack == null) {
            Robolectric.buildActivity(StartActivity.class).setup();
            // Blocks until StartActivity has stored a value under "min".
            TestSupport.waitFor(() -> CacheUtils.getString(context, "min") != null);
            pack = CacheUtils.getString(context, "min");
        }
        // Written back in every case because Robolectric resets application state, including
        // preferences, between tests.
        CacheUtils.setString(context, "min", pack);
        Class<?> cls = Class.forName(name);
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent(context, cls)).setup().get();
        // The lifecycle monitor reports RESUMED once setup's create, start and resume steps have
        // all run.
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        if (cls == FunctionResultActivity.class) {
            // FunctionResultActivity must also store at least one record through GreenDaoUtils
            // before the case ends.
            TestSupport.waitFor(() -> !GreenDaoUtils.queryAll().isEmpty());
        }
    }
}
