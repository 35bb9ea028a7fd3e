/*
 * Drives the feature intro screens end to end with Robolectric: from their type extra through
 * choosing a source, picking or shooting, and Crop3Activity, on to SkyReplaceActivity, or to a
 * toast when no usable picture comes back. Flow supplies the shared steps and starts each screen
 * in its own controller, so results between screens are handed over by hand. The intent each
 * screen started is read from its shadow, the next screen is started from it, and that screen's
 * result code and intent are fed back with receiveResult. Started-activity lists are cleared
 * wherever a later peek must see only the step under test.
 */
package com.selmevio.imgbetter.tab_home.ui;

import android.app.AppOpsManager;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.hjq.permissions.PermissionFragment;
import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.utils.PictureUtil;
import com.selmevio.imgbetter.widget.CompareBitmapView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.selmevio.imgbetter.TestSupport.waitFor;
import static com.selmevio.imgbetter.tab_home.ui.Flow.click;
import static com.selmevio.imgbetter.tab_home.ui.Flow.dialog;
import static com.selmevio.imgbetter.tab_home.ui.Flow.idle;
import static com.selmevio.imgbetter.tab_home.ui.Flow.next;
import static com.selmevio.imgbetter.tab_home.ui.Flow.pick;
import static com.selmevio.imgbetter.tab_home.ui.Flow.png;
import static com.selmevio.imgbetter.tab_home.ui.Flow.popup;
import static com.selmevio.imgbetter.tab_home.ui.Flow.start;
import static com.selmevio.imgbetter.tab_home.ui.Flow.useAsIs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feature intro screens: samples, the image source popup, Crop3Activity and the size rule, then the next screen. */
@RunWith(RobolectricTestRunner.class)
public class FeatureFlowTest {

    @Before
    public void setUp() {
        // Rebuilds the state each screen relies on: server, cached pack, a created MainActivity,
        // an open works database and the external Pictures folder.
        Flow.setUp();
    }

    /**
     * Starts the screen through Flow.start, which runs setup and idles the looper, with the
     * feature code in the type extra.
     */
    private static <T extends Activity> T intro(Class<T> screen, String type) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type));
    }

    /**
     * The view's private bitmap1 is the sample on show; the result is true only if Robolectric
     * recorded it as decoded from the given mipmap resource.
     */
    private static boolean showsSample(Activity screen, int mipmap) {
        CompareBitmapView view = screen.findViewById(R.id.img_picture);
        Bitmap shown = ReflectionHelpers.getField(view, "bitmap1");
        return shadowOf(shown).getCreatedFromResId() == mipmap;
    }

    private static int[] size(String path) {
        // A bounds-only decode fills outWidth and outHeight from the file without loading its
        // pixels.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return new int[]{o.outWidth, o.outHeight};
    }

    private static boolean loading(Activity screen) {
        // The screen's private loadingDialog; a dialog that was never made counts as not loading.
        Dialog dialog = ReflectionHelpers.getField(screen, "loadingDialog");
        return dialog != null && dialog.isShowing();
    }

    /** A picture file whose bytes are not an image (a damaged download, say). */
    private static String damaged() throws IOException {
        // nanoTime keeps names apart when several files are made in one run; the png name does not
        // match the bytes written.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "damaged" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a picture".getBytes());
        }
        return file.getPath();
    }

    @Test
    public void dehazeIntroPicksFromAlbumAndOpensProcessing() {
        CarToonActivity intro = intro(CarToonActivity.class, "309");
        // Type 309 first shows the first sample; img_function switches to the second and
        // img_function_one switches back.
        assertTrue(showsSample(intro, R.mipmap.picture_function_quwu1_1));
        click(intro, R.id.img_function);
        assertTrue(showsSample(intro, R.mipmap.picture_function_quwu2_1));
        click(intro, R.id.img_function_one);
        assertTrue(showsSample(intro, R.mipmap.picture_function_quwu1_1));

        // Sets the app's all-files access to allowed before the commit tap, as each flow below
        // does.
        TestSupport.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        click(intro, R.id.btn_commit);
        // btn_1 is the album choice, whose gallery request pick then answers with the photo.
        popup(R.id.btn_1);
        String photo = png(400, 300);
        pick(intro, photo);
        useAsIs(intro);
        Intent processing = next(intro, SkyReplaceActivity.class);
        assertEquals("309", processing.getStringExtra("type"));
        assertEquals(photo, processing.getStringExtra("img"));
        // i comes back false after the use-as-is path, while the cropped flow in the next test
        // passes true.
        assertFalse(processing.getBooleanExtra("i", true));
    }

    @Test
    public void croppedImageIsMovedToWorksAndPassedOn() {
        PictureFunctionActivity intro = intro(PictureFunctionActivity.class, "302");
        TestSupport.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        click(intro, R.id.btn_cartoon_commit);
        popup(R.id.btn_1);
        pick(intro, png(600, 400));
        // The pick started Crop3Activity for a result; its intent is kept both to start it and to
        // match the result it returns.
        ShadowActivity.IntentForResult toCrop = shadowOf(intro).getNextStartedActivityForResult();
        Crop3Activity crop = start(Crop3Activity.class, toCrop.intent);
        // tv_1 is the crop choice, which starts UCropActivity for a result.
        click(crop, R.id.tv_1);
        ShadowActivity.IntentForResult toUcrop = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), toUcrop.intent.getComponent().getClassName());
        UCropActivity ucrop = start(UCropActivity.class, toUcrop.intent);
        // Calls uCrop's private save step directly, as its confirm action would, then waits for
        // the activity to finish.
        ReflectionHelpers.callInstanceMethod(ucrop, "saveCrop");
        waitFor(() -> ucrop.isFinishing());
        // Clears what intro started so the later check sees only the processing screen.
        shadowOf(intro).clearNextStartedActivities();
        // Results travel back one level at a time by hand: uCrop's result to Crop3Activity, then
        // Crop3Activity's code 100 to intro.
        shadowOf(crop).receiveResult(toUcrop.intent, shadowOf(ucrop).getResultCode(), shadowOf(ucrop).getResultIntent());
        waitFor(() -> crop.isFinishing());
        assertEquals(100, shadowOf(crop).getResultCode());
        shadowOf(intro).receiveResult(toCrop.intent, 100, shadowOf(crop).getResultIntent());
        // The looper runs inside the wait, so work posted back to the main thread can go on until
        // intro starts the next screen.
        waitFor(() -> { idle(); return shadowOf(intro).peekNextStartedActivity() != null; });
        Intent processing = next(intro, SkyReplaceActivity.class);
        assertEquals("302", processing.getStringExtra("type"));
        assertTrue(processing.getBooleanExtra("i", false));
        // The cropped picture is saved under imgbetter/zuopin and must not be empty.
        assertTrue(processing.getStringExtra("img").contains("imgbetter/zuopin"));
        assertTrue(new File(processing.getStringExtra("img")).length() > 0);
    }

    /** With real pixels (the start command's mode): the picked photo is read, cropped and fitted within the feature's 2000. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oversizeImageIsCompressedAfterTheDialog() {
        CarToonActivity intro = intro(CarToonActivity.class, "309");
        TestSupport.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        click(intro, R.id.btn_commit);
        popup(R.id.btn_1);
        // 5000 x 4000 is over the 2000 limit: the long side goes to 2000, a factor of 2.5, so the
        // short side becomes 4000 / 2.5 = 1600, as asserted below.
        pick(intro, png(5000, 4000));
        useAsIs(intro);
        // Nothing starts while the size dialog is still open.
        assertNull(shadowOf(intro).peekNextStartedActivity());
        // Reads the size dialog's text and taps its down button, after which compression goes
        // ahead.
        assertTrue(dialog(R.id.down).contains("当前图片尺寸过大 需要压缩"));
        // The compressed file is ready only some time after the tap, so the test waits for the
        // next screen.
        waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent processing = next(intro, SkyReplaceActivity.class);
        assertEquals("309", processing.getStringExtra("type"));
        assertArrayEquals(new int[]{2000, 1600}, size(processing.getStringExtra("img")));
    }

    @Test
    public void cameraAsksForPermissionThenShotGoesToCrop() {
        CarToonActivity intro = intro(CarToonActivity.class, "335");
        TestSupport.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Registers an activity with an image-capture filter in the default category, so the
        // camera intent resolves to an app.
        ComponentName cameraApp = new ComponentName("org.camera", "org.camera.Shot");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cameraApp);
        IntentFilter shots = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        shots.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cameraApp, shots);
        click(intro, R.id.btn_commit);
        // btn_2 is the camera choice; the dialog that follows explains the camera permission and
        // is passed with down.
        popup(R.id.btn_2);
        assertTrue(dialog(R.id.down).contains("相机权限"));
        // The permission request shows up as a started activity whose first requested name is
        // CAMERA.
        Intent ask = shadowOf(intro).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertEquals(Manifest.permission.CAMERA, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        shadowOf(intro).grantPermissions(Manifest.permission.CAMERA);
        // Besides granting in the shadow, the grant result is delivered by hand to each
        // PermissionFragment of the activity with request code 2, so the flow goes on to the
        // camera.
        for (Fragment f : intro.getFragmentManager().getFragments()) {
            if (f instanceof PermissionFragment) {
                f.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
            }
        }
        ShadowActivity.IntentForResult camera = shadowOf(intro).getNextStartedActivityForResult();
        // 909 is the camera request code, the same one the canceled-camera test sends.
        assertEquals(909, camera.requestCode);
        File shot = new File(PictureUtil.currentPath);
        // A fresh PNG is renamed onto PictureUtil.currentPath, the file the app reads the shot
        // from.
        assertTrue(new File(png(500, 400)).renameTo(shot));
        // The result carries no data, so the shot can only come from the file at currentPath.
        shadowOf(intro).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> { idle(); return shadowOf(intro).peekNextStartedActivityForResult() != null; });
        Intent crop = shadowOf(intro).getNextStartedActivityForResult().intent;
        assertEquals(Crop3Activity.class.getName(), crop.getComponent().getClassName());
        assertEquals("335", crop.getStringExtra("type"));
        assertTrue(new File(crop.getStringExtra("img")).length() > 0);
    }

    @Test
    public void cropLeftWithBackAsksForAPicture() {
        PictureFunctionActivity intro = intro(PictureFunctionActivity.class, "301");
        TestSupport.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        click(intro, R.id.btn_cartoon_commit);
        popup(R.id.btn_1);
        pick(intro, png(400, 300));
        ShadowActivity.IntentForResult toCrop = shadowOf(intro).getNextStartedActivityForResult();
        // Cleared so the last check finds nothing started after the back press.
        shadowOf(intro).clearNextStartedActivities();
        Crop3Activity crop = start(Crop3Activity.class, toCrop.intent);
        // Back on Crop3Activity sets result code 192, which intro turns into a toast asking for a
        // picture, starting no next screen.
        crop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(intro).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
        assertEquals(192, shadowOf(crop).getResultCode());
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(intro).peekNextStartedActivity());
    }

    /** With real pixels, so the damaged file really fails to decode. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadablePictureAsksForAnotherAndIsKept() throws IOException {
        CarToonActivity intro = intro(CarToonActivity.class, "309");
        TestSupport.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        click(intro, R.id.btn_commit);
        popup(R.id.btn_1);
        String photo = damaged();
        // A file that fails to decode must give the toast, leave no loading dialog open, start
        // nothing and stay on disk.
        pick(intro, photo);
        useAsIs(intro);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(loading(intro));
        assertNull(shadowOf(intro).peekNextStartedActivity());
        assertTrue(new File(photo).exists());
    }

    @Test
    public void cameraLeftWithoutAShotAfterAPickAsksForAPicture() throws IOException {
        PictureFunctionActivity intro = intro(PictureFunctionActivity.class, "301");
        TestSupport.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        click(intro, R.id.btn_cartoon_commit);
        popup(R.id.btn_1);
        String photo = png(400, 300);
        pick(intro, photo);
        shadowOf(intro).clearNextStartedActivities();
        // An empty file at currentPath, as a camera left without a shot leaves it.
        File noShot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot" + System.nanoTime() + ".jpg");
        assertTrue(noShot.createNewFile());
        PictureUtil.currentPath = noShot.getPath();
        // Sends the camera request code with a cancel straight to intro; the picture picked before
        // must not be used in its place.
        intro.onActivityResult(909, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(loading(intro));
        // No crop request may follow, and the picked photo must still be on disk.
        assertNull(shadowOf(intro).peekNextStartedActivityForResult());
        assertTrue(new File(photo).exists());
    }

    @Test
    public void cropThatCannotBeSavedClosesTheLoadingAndStays() {
        // Started directly with a type and an image, with no intro screen under it.
        Crop3Activity crop = start(Crop3Activity.class, new Intent(RuntimeEnvironment.getApplication(), Crop3Activity.class)
                .putExtra("type", "301").putExtra("img", png(400, 300)));
        // The Pictures folder made in Flow.setUp is emptied and removed so saving the crop there
        // fails; listFiles is not null because setUp created the folder.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        for (File f : pictures.listFiles()) {
            f.delete();
        }
        assertTrue(pictures.delete());
        // Feeds a uCrop result by hand: request code 69 with the output file under uCrop's
        // OutputUri extra.
        crop.onActivityResult(69, Activity.RESULT_OK, new Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(new File(png(300, 200)))));
        // Once saving fails the loading dialog must close and Crop3Activity must stay open.
        waitFor(() -> !loading(crop));
        assertFalse(crop.isFinishing());
    }
}
