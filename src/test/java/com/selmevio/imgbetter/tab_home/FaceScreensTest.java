/*
 * Runs the four face screens (makeup, shaping, filter and beauty) end to end against the test
 * server, each opened with a small generated face picture. setUp prepares what the app would hold
 * by then: the decoded pack cached as "min", three sticky EventBus posts of style bitmaps
 * downloaded from the pack's item URLs, a works database, and a signed-in user with 10 coins.
 * processed submits and waits for the works row. It then checks the server booking, one pixel of
 * the gallery image, the works record, the saved dialog and the share chooser. Other tests cover a
 * short balance, unreadable input, a failing save, share timing, and results left over from an
 * earlier screen.
 */
package com.selmevio.imgbetter.tab_home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.example.xts.greendaodemo.db.DaoMaster;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.baen.FilterBitmapBean;
import com.selmevio.imgbetter.baen.BeautyBitmapBean;
import com.selmevio.imgbetter.baen.CnfNewBean;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.baen.MakeupBitmapBean;
import com.selmevio.imgbetter.greendao.GreenBean;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.tab_home.ui.SkyReplaceActivity;
import com.selmevio.imgbetter.tab_me.Top_UpActivity;
import com.selmevio.imgbetter.utils.GreenDaoUtils;
import com.selmevio.imgbetter.utils.PictureUtil;
import com.selrevan.adbase.util.AliChatUtil;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.stream.Collectors;

import stubserver.ServerState;

import static com.selmevio.imgbetter.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four face screens against the stand-in server, fed the style images MainActivity posts. */
@RunWith(RobolectricTestRunner.class)
public class FaceScreensTest {
    /**
     * Created once when the class loads, inside a target folder under the working directory;
     * createTempDirectory throws if that folder does not exist.
     */
    private static final Path STORAGE = temporaryDirectory();
    private Context ctx;
    /**
     * The server's record for the signed-in user; tests set its balance and read its bookings
     * directly.
     */
    private ServerState.User user;
    private File face;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // FileProvider keeps the storage roots of its first use, so storage stays in one place for the whole class
        // and roots an earlier class cached are dropped.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        TestSupport.freshFileProviders();
        // A ButterKnife click in an earlier test class turns clicks off until a post that died with that test's looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ctx = RuntimeEnvironment.getApplication();
        // StartActivity caches the decoded pack as "min"; MainActivity copies it and posts the style images.
        CnfNewBean cnf = JsonUtil.parseJsonToBean(TestSupport.call(cb -> NetManage.cnf(ctx, cb)), CnfNewBean.class);
        CacheUtils.setString(ctx, "min", AliChatUtil.decryptDES(cnf.getData().getCoinPack()));
        MainActivity.min = CacheUtils.getString(ctx, "min");
        PackBean pack = JsonUtil.parseJsonToBean(MainActivity.min, PackBean.class);
        // Each bean carries the bitmaps in item order plus an index of 0, 1 or 2. Sticky posts are
        // still delivered to screens that register later, which is every screen opened below.
        EventBus.getDefault().postSticky(new MakeupBitmapBean(images(pack.getFaceMakeup().getItems().stream().map(i -> i.getImg())), 0));
        EventBus.getDefault().postSticky(new BeautyBitmapBean(images(pack.getFaceTidyup().getItems().stream().map(i -> i.getImg())), 1));
        EventBus.getDefault().postSticky(new FilterBitmapBean(images(pack.getFaceFilter().getItems().stream().map(i -> i.getImg())), 2));
        // MainActivity.openDatabase opens the works database at a device path; here it lives in the app's own dir.
        MApplication.mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(ctx, "imgbetter.db").getWritableDatabase()).newSession();
        // Signed in as LoginActivity leaves it: the token in UserInfo and "login" set.
        user = TestSupport.signIn(10);
        face = image();
    }

    /** Lets ButterKnife's posted re-enabling of clicks run before the next test, and drops this test's gallery copies. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Empties the gallery folder, so in the next test processed finds only that test's file
        // with the matching prefix.
        for (File saved : MainActivity.getPicturesDir().listFiles()) {
            saved.delete();
        }
    }

    @Test
    public void makeupAppliesTheChosenStyleAndStrength() {
        Activity a = open(Face_Beauty_Makeup.class, "333", face, R.id.tv_price);
        tap(a, R.id.rcy_select, 2, 6);
        // The strength text is progress divided by 100, to one decimal: 100 reads 1.0 here, and 80
        // reads 0.8 on the shaping screen.
        slide(a, R.id.bar_qiangdu_makeup, 100);
        assertEquals("1.0", text(a, R.id.tv_pa));
        // item 2's colour (#B4505E) at full strength over the skin tone
        processed(a, "333", "人脸美妆_", R.id.view1, 5, 0xbf7761);
    }

    @Test
    public void shapeRendersTheChosenType() {
        Activity a = open(Face_Beauty_TypeActivity.class, "332", face, R.id.tv_price);
        tap(a, R.id.rec_select, 2, 5);
        slide(a, R.id.bar_qiangdu, 80);
        assertEquals("0.8", text(a, R.id.tv_ply));
        // 大眼 (sharpType 6) enlarges the centre, so the dark square reaches x 27
        processed(a, "332", "人脸美型_", R.id.tv1, 27, 0x5a3c28);
    }

    @Test
    public void filterAppliesTheChosenFilterAndStrength() {
        Activity a = open(Face_FilterActivity.class, "334", face, R.id.tv_price);
        tap(a, R.id.rcy_select, 2, 6);
        slide(a, R.id.bar_qiangdu_makeup, 100);
        // 桔梗's channel gains (0.92, 0.96, 1.2) at full strength
        processed(a, "334", "人脸滤镜_", R.id.tv1, 5, 0xb89078);
    }

    @Test
    public void beautyAppliesTheThreeSliders() {
        Activity a = open(Face_MeiYanActivity.class, "331", face, R.id.tv_yuer);
        // The beauty screen's price text is checked before any slider moves.
        assertEquals("支付：2图币", text(a, R.id.tv_play));
        slide(a, R.id.pro_ruihua, 0);
        slide(a, R.id.pro_pinghua, 0);
        slide(a, R.id.pro_meibai, 100);
        assertEquals("1.0", text(a, R.id.tv3_play));
        // whitening at full strength, no smoothing or sharpening
        processed(a, "331", "人脸美颜_", R.id.tv1, 5, 0xd2a97f);
    }

    @Test
    public void userWhoseCoinsFallShortIsSentToTopUp() {
        // One coin is below this screen's price, so submitting leads to the top-up prompt.
        user.balance = 1;
        Activity a = open(Face_Beauty_Makeup.class, "333", face, R.id.tv_price);
        a.findViewById(R.id.btn_submit).performClick();
        // Waits for a dialog that contains R.id.im, telling the balance prompt apart from any
        // other dialog shown meanwhile.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.im) != null);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertEquals("余额不足，请先充值", ((TextView) vip.findViewById(R.id.dialog_content)).getText().toString());
        vip.findViewById(R.id.down).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Top_UpActivity.class.getName(), next.getComponent().getClassName());
        // The top-up screen opens with function set to true, and no booking was made.
        assertTrue(next.getBooleanExtra("function", false));
        assertTrue(user.bookings.isEmpty());
    }

    @Test
    public void failedRenderIsReported() throws IOException {
        File broken = new File(ctx.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // These bytes decode as no image, so the screen reports the read failure and adds no
            // works row.
            out.write("not an image".getBytes());
        }
        Activity a = open(Face_Beauty_TypeActivity.class, "332", broken, R.id.tv_price);
        int before = GreenDaoUtils.queryAll().size();
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "图片读取失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, GreenDaoUtils.queryAll().size());
    }

    @Test
    public void failedSaveIsReportedAndNotRecorded() throws IOException {
        // The gallery folder can't be written: a file stands where the folder should be.
        File pictures = MainActivity.getPicturesDir(), kept = new File(pictures.getPath() + ".kept");
        // Moves the real folder aside and creates a plain file at its path, asserting that both
        // steps succeeded.
        assertTrue(pictures.renameTo(kept) && pictures.createNewFile());
        try {
            // Each row holds a screen class, its use type and its balance view id; beauty shows
            // the balance in tv_yuer, the others in tv_price.
            Object[][] screens = {{Face_MeiYanActivity.class, "331", R.id.tv_yuer}, {Face_Beauty_TypeActivity.class, "332", R.id.tv_price},
                    {Face_Beauty_Makeup.class, "333", R.id.tv_price}, {Face_FilterActivity.class, "334", R.id.tv_price}};
            for (Object[] screen : screens) {
                @SuppressWarnings("unchecked")
                Activity a = open((Class<? extends Activity>) screen[0], (String) screen[1], face, (int) screen[2]);
                int before = GreenDaoUtils.queryAll().size();
                // Resetting first means the wait matches only a toast raised by this submit.
                ShadowToast.reset();
                a.findViewById(R.id.btn_submit).performClick();
                waitFor(() -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
                // The booking is still made, so the failure comes after processing. Each screen
                // has its own use type, so the last booking must belong to this pass.
                assertEquals(screen[1], user.bookings.get(user.bookings.size() - 1).useType);
                assertEquals(before, GreenDaoUtils.queryAll().size());
                // No saved dialog may appear: either there is no dialog at all, or the latest one
                // has no dialog_content view.
                assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) == null);
            }
        } finally {
            // Restores the folder even when an assertion failed, so tearDown and later tests find
            // a directory again.
            assertTrue(pictures.delete() && kept.renameTo(pictures));
        }
    }

    @Test
    public void shareRightAfterTheResultWaitsForTheSave() {
        Activity a = open(Face_MeiYanActivity.class, "331", face, R.id.tv_yuer);
        int before = GreenDaoUtils.queryAll().size();
        a.findViewById(R.id.btn_submit).performClick();
        // tv1 becomes visible once the result is shown, while the save may still be running.
        waitFor(() -> a.findViewById(R.id.tv1).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.img_share).performClick();
        // Sharing before the works row exists answers with this toast instead of a chooser.
        assertEquals("请调用功能获取图片", ShadowToast.getTextOfLatestToast());
        // Once the row is in, the same tap opens the chooser.
        waitFor(() -> GreenDaoUtils.queryAll().size() == before + 1);
        a.findViewById(R.id.img_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void makeupResultShownAgainFromItsTileIsShared() {
        Activity a = open(Face_Beauty_Makeup.class, "333", face, R.id.tv_price);
        tap(a, R.id.rcy_select, 2, 6);
        save(a);
        tap(a, R.id.rcy_select, 0, 6);
        // Advances the main looper by 100 ms between the two taps.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Returning to item 2 must bring back its saved result, so sharing works without a new
        // submit.
        tap(a, R.id.rcy_select, 2, 6);
        a.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void aNewScreenStartsWithoutTheLastScreensResult() {
        Activity filter = open(Face_FilterActivity.class, "334", face, R.id.tv_price);
        save(filter);
        Activity nextFilter = open(Face_FilterActivity.class, "334", face, R.id.tv_price);
        ShadowToast.reset();
        nextFilter.findViewById(R.id.img_share).performClick();
        assertEquals("请调用功能获取图片", ShadowToast.getTextOfLatestToast());
        Activity makeup = open(Face_Beauty_Makeup.class, "333", face, R.id.tv_price);
        tap(makeup, R.id.rcy_select, 2, 6);
        save(makeup);
        Activity nextMakeup = open(Face_Beauty_Makeup.class, "333", face, R.id.tv_price);
        ShadowToast.reset();
        nextMakeup.findViewById(R.id.img_share).performClick();
        assertEquals("请调用功能获取图片", ShadowToast.getTextOfLatestToast());
        // The new screen starts on item 0, so its first result is kept under item 0.
        save(nextMakeup);
        // resultPaths is a static map on Face_Beauty_Makeup keyed by item index. Only key 0 may be
        // present, which shows the earlier screen's item 2 result was cleared.
        assertEquals(java.util.Collections.singleton(0),
                ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(Face_Beauty_Makeup.class, "resultPaths")).keySet());
    }

    @Test
    public void aPickedImageWithinTheLimitsOpensTheEditor() {
        // Reset before the pick result is delivered, so no path from an earlier test remains.
        PictureUtil.currentPath = null;
        Intent picked = new Intent().setData(Uri.fromFile(face));
        Activity makeup = open(Face_Beauty_Makeup.class, "333", face, R.id.tv_price);
        // Delivers a gallery pick as request code 188 with RESULT_OK, calling the protected method
        // by reflection.
        ReflectionHelpers.callInstanceMethod(makeup, "onActivityResult", ClassParameter.from(int.class, 188),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, picked));
        assertEditor(shadowOf(makeup).getNextStartedActivity(), "333");
        // Face beauty's own limits (2000 / 32) take the 64x48 picture as it is, whatever face shaping's are.
        JsonObject pack = new JsonParser().parse(MainActivity.min).getAsJsonObject();
        // Raising faceTidyup's min to 50, above the picture's height of 48, must not stop the
        // beauty screen from opening the editor.
        pack.getAsJsonObject("faceTidyup").addProperty("min", 50);
        MainActivity.min = pack.toString();
        Activity beauty = open(Face_MeiYanActivity.class, "331", face, R.id.tv_yuer);
        ReflectionHelpers.callInstanceMethod(beauty, "onActivityResult", ClassParameter.from(int.class, 188),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, picked));
        assertEditor(shadowOf(beauty).getNextStartedActivity(), "331");
    }

    /** Submits and waits for the works row of the save. */
    private static void save(Activity a) {
        // Lets ButterKnife re-enable clicks after an earlier one.
        shadowOf(Looper.getMainLooper()).idle();
        // Counted before the click, so the wait matches only the row this submit adds.
        int before = GreenDaoUtils.queryAll().size();
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> GreenDaoUtils.queryAll().size() == before + 1);
    }

    private static void assertEditor(Intent next, String useType) {
        assertEquals(SkyReplaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(useType, next.getStringExtra("type"));
    }

    /** Submits, waits for the save, then checks the booking, result, gallery copy, works row and share. */
    private void processed(Activity a, String useType, String prefix, int resultMarker, int x, int pixel) {
        int before = GreenDaoUtils.queryAll().size();
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> GreenDaoUtils.queryAll().size() == before + 1);
        assertEquals(useType, user.bookings.get(user.bookings.size() - 1).useType);
        // 0 is View.VISIBLE.
        assertEquals(0, a.findViewById(resultMarker).getVisibility());
        // Exactly one gallery file with this screen's prefix may exist; tearDown empties the
        // folder after each test.
        File[] shown = MainActivity.getPicturesDir().listFiles((d, n) -> n.startsWith(prefix));
        assertEquals(1, shown.length);
        // Row 24 runs through the dark square, which spans rows 20 to 27. At x 5 it hits plain
        // skin, and at x 27 it lands one column left of the square's edge at 28. The mask 0xffffff
        // drops alpha.
        assertEquals(pixel, BitmapFactory.decodeFile(shown[0].getPath()).getPixel(x, 24) & 0xffffff);
        // The new record is read at index before, where it sits when queryAll lists rows in
        // insertion order.
        GreenBean work = GreenDaoUtils.queryAll().get(before);
        assertEquals(useType, work.getTyp());
        // Both the result path and the original-image path must point at files with content.
        assertTrue(new File(work.getPath()).length() > 0 && new File(work.getYuantu1()).length() > 0);
        assertEquals("图片已保存至相册", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        a.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** Opens the screen with the extras CarToonActivity / PictureFunctionActivity pass; waits for the balance. */
    private Activity open(Class<? extends Activity> screen, String type, File img, int balance) {
        // The extras are the image path, the use type, and i set to false.
        Intent intent = new Intent(ctx, screen).putExtra("img", img.getPath()).putExtra("type", type).putExtra("i", false);
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        // Waits until the balance text shows the server user's balance, which means the screen's
        // balance request has been answered.
        waitFor(() -> text(a, balance).equals("余额：" + user.balance + "图币"));
        return a;
    }

    private static void tap(Activity a, int list, int position, int count) {
        RecyclerView rv = a.findViewById(list);
        // The item count is checked first because findViewHolderForAdapterPosition returns null
        // for rows that are not bound.
        assertEquals(count, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void slide(Activity a, int bar, int progress) {
        SeekBar seekBar = a.findViewById(bar);
        seekBar.setProgress(progress);
        // setProgress does not call onStopTrackingTouch, so the listener is called directly, as
        // lifting a finger would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Path temporaryDirectory() {
        try {
            return Files.createTempDirectory(Paths.get("target"), "face-storage");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A skin-toned picture with a dark 8x8 square in its centre (x 28..35, y 20..27). */
    private File image() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // Fills the picture with the skin tone (200, 150, 100) before drawing the square in (90,
        // 60, 40).
        bitmap.eraseColor(Color.rgb(200, 150, 100));
        for (int x = 28; x < 36; x++) {
            for (int y = 20; y < 28; y++) {
                bitmap.setPixel(x, y, Color.rgb(90, 60, 40));
            }
        }
        File file = new File(ctx.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static ArrayList<Bitmap> images(java.util.stream.Stream<String> urls) throws IOException {
        ArrayList<Bitmap> list = new ArrayList<>();
        // Collected into a list first so that the IOException from openStream can leave this
        // method, which it could not do from inside a lambda.
        for (String url : urls.collect(Collectors.toList())) {
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream returns null for data it cannot decode, and that null is still
                // added, so the list keeps one entry per URL.
                list.add(BitmapFactory.decodeStream(in));
            }
        }
        return list;
    }
}
