/*
 * Robolectric tests drive FunctionResultActivity along three paths: a dehaze result handed on by
 * SkyReplaceActivity, a face result whose image is fetched by URL from the test server, and a URL
 * that cannot be fetched. Each test opens the screen with type, path and exchange extras. It then
 * checks the works list from GreenDaoUtils, the Pictures folder and the intents the screen starts.
 * saved has to finish before any assertion on the works list, because it waits for the save dialog
 * and dismisses it.
 */
package com.selmevio.imgbetter.tab_home.ui;

import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.greendao.GreenBean;
import com.selmevio.imgbetter.utils.GreenDaoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.selmevio.imgbetter.TestSupport.waitFor;
import static com.selmevio.imgbetter.tab_home.ui.Flow.click;
import static com.selmevio.imgbetter.tab_home.ui.Flow.dialog;
import static com.selmevio.imgbetter.tab_home.ui.Flow.next;
import static com.selmevio.imgbetter.tab_home.ui.Flow.pick;
import static com.selmevio.imgbetter.tab_home.ui.Flow.png;
import static com.selmevio.imgbetter.tab_home.ui.Flow.popup;
import static com.selmevio.imgbetter.tab_home.ui.Flow.start;
import static com.selmevio.imgbetter.tab_home.ui.Flow.useAsIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result screen: saved to the gallery and the works list, result / original, share, try again. */
@RunWith(RobolectricTestRunner.class)
public class FunctionResultActivityTest {

    @Before
    public void setUp() {
        Flow.setUp();
        // The dehaze test reads the saved copy back from external storage's Pictures folder, so
        // all-files access is set to allowed for every test.
        TestSupport.allFilesAccess(AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Starts the screen and waits until the first dialog's text reports the picture as saved to
     * the album. It then dismisses the dialog with its R.id.down button, so callers get the screen
     * after the save has completed.
     */
    private static FunctionResultActivity saved(Intent intent) {
        FunctionResultActivity result = start(FunctionResultActivity.class, intent);
        waitFor(() -> dialog(0).contains("图片已保存至相册"));
        dialog(R.id.down);
        return result;
    }

    /**
     * Takes the last row of queryAll, which the tests treat as the newest work. An empty list
     * throws IndexOutOfBoundsException, so this is only called after something was saved.
     */
    private static GreenBean lastWork() {
        List<GreenBean> works = GreenDaoUtils.queryAll();
        return works.get(works.size() - 1);
    }

    private static boolean shown(FunctionResultActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void dehazeResultIsSavedToggledSharedAndTriedAgain() {
        // A balance of 10 lets the processing screen accept the commit.
        TestSupport.signIn(10);
        String photo = png(400, 300);
        SkyReplaceActivity processing = start(SkyReplaceActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SkyReplaceActivity.class).putExtra("img", photo).putExtra("type", "309").putExtra("i", false));
        click(processing, R.id.btn_commit);
        waitFor(() -> shadowOf(processing).peekNextStartedActivity() != null);
        Intent fromProcessing = next(processing, FunctionResultActivity.class);
        FunctionResultActivity result = saved(fromProcessing);

        GreenBean work = lastWork();
        assertEquals("309", work.getTyp());
        // sameAs compares size, config and pixels. The stored path must match the exchange image
        // the processing screen passed on, and yuantu1 must match the original photo.
        assertTrue(BitmapFactory.decodeFile(work.getPath()).sameAs(BitmapFactory.decodeFile(fromProcessing.getStringExtra("exchange"))));
        assertTrue(BitmapFactory.decodeFile(work.getYuantu1()).sameAs(BitmapFactory.decodeFile(photo)));
        // Exactly one file with the dehaze prefix must exist, so a second save of the same result
        // would fail this count.
        File[] gallery = new File(android.os.Environment.getExternalStorageDirectory(), "Pictures")
                .listFiles((dir, name) -> name.startsWith("图像去雾_"));
        assertEquals(1, gallery.length);

        // tv_yuantu switches to the original (img1 shown, img_function hidden, tv_crod shown);
        // picture switches back, with tv1_crod as its caption.
        click(result, R.id.tv_yuantu);
        assertTrue(shown(result, R.id.img1) && !shown(result, R.id.img_function) && shown(result, R.id.tv_crod));
        click(result, R.id.picture);
        assertTrue(!shown(result, R.id.img1) && shown(result, R.id.img_function) && shown(result, R.id.tv1_crod));

        // Sharing must start a chooser that wraps an ACTION_SEND intent carrying a stream extra.
        click(result, R.id.img_share);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Try again goes through the popup's btn_1, a new 500x400 pick and acceptance as is. It
        // must reopen SkyReplaceActivity with the same type, "309".
        click(result, R.id.tv_again);
        popup(R.id.btn_1);
        pick(result, png(500, 400));
        useAsIs(result);
        waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
        assertEquals("309", next(result, SkyReplaceActivity.class).getStringExtra("type"));
    }

    @Test
    public void faceResultIsDownloadedAndTryAgainOpensItsIntro() {
        // For type "333" the exchange is an http URL, so the image is downloaded from the stub
        // server before the work is recorded. Try again for this type opens CarToonActivity
        // directly instead of the pick popup.
        String url = TestSupport.server().baseUrl() + "img/face.png";
        FunctionResultActivity result = saved(new Intent(RuntimeEnvironment.getApplication(), FunctionResultActivity.class)
                .putExtra("type", "333").putExtra("path", png(400, 300)).putExtra("exchange", url).putExtra("i", false));
        GreenBean work = lastWork();
        assertEquals("333", work.getTyp());
        assertTrue(BitmapFactory.decodeFile(work.getPath()).getWidth() > 0);

        click(result, R.id.tv_again);
        Intent intro = next(result, CarToonActivity.class);
        assertEquals("333", intro.getStringExtra("type"));
    }

    @Test
    public void resultThatCannotBeDownloadedIsNotRecorded() {
        // The count is taken before the screen opens, so the assertion below proves the failed
        // download added no row.
        int works = GreenDaoUtils.queryAll().size();
        String url = TestSupport.server().baseUrl() + "img/gone.png";
        FunctionResultActivity result = start(FunctionResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), FunctionResultActivity.class)
                .putExtra("type", "333").putExtra("path", png(400, 300)).putExtra("exchange", url).putExtra("i", false));
        // The failure toast must appear, and the screen must stay open rather than finish.
        waitFor(() -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(works, GreenDaoUtils.queryAll().size());
        assertFalse(result.isFinishing());
    }
}
