/*
 * Robolectric tests for SkyReplaceActivity, which shows the balance, asks the stub server whether
 * coins may be spent, uploads the inputs and opens FunctionResultActivity with the render. Sky
 * replacement (type "356") is reached from PictureFunctionActivity and takes two picked images;
 * other types are opened directly by processing with one image. The tests cover a full run, an
 * upload failure after the sky image is deleted, a zero balance sent to Top_UpActivity, a
 * signed-out user sent to LoginActivity, and a render failure on an unreadable file.
 */
package com.selmevio.imgbetter.tab_home.ui;

import android.app.AppOpsManager;
import android.content.Intent;
import android.widget.TextView;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.tab_me.Top_UpActivity;
import com.selmevio.imgbetter.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.ServerState;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The processing screen: balance, the server's coin check, upload with the store credentials, render, result screen. */
@RunWith(RobolectricTestRunner.class)
public class SkyReplaceActivityTest {

    @Before
    public void setUp() {
        Flow.setUp();
        TestSupport.allFilesAccess(AppOpsManager.MODE_ALLOWED);
    }

    /** SkyReplaceActivity as CarToonActivity / PictureFunctionActivity open it for a one-image feature. */
    private static SkyReplaceActivity processing(String type, String img) {
        // i=false is passed the way the other tests open their screens.
        return start(SkyReplaceActivity.class, new Intent(RuntimeEnvironment.getApplication(), SkyReplaceActivity.class)
                .putExtra("img", img).putExtra("type", type).putExtra("i", false));
    }

    private static String balance(SkyReplaceActivity screen) {
        // Tests compare the whole tv_yuer text, so its wording and the number together are what is
        // checked.
        return ((TextView) screen.findViewById(R.id.tv_yuer)).getText().toString();
    }

    private static Intent awaitStarted(SkyReplaceActivity screen) {
        // Waits for any queued start; next then takes it and expects FunctionResultActivity, so a
        // start of any other screen fails there.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return next(screen, FunctionResultActivity.class);
    }

    @Test
    public void skyReplaceTakesTwoImagesAndOpensTheResult() {
        ServerState.User user = TestSupport.signIn(10);
        PictureFunctionActivity intro = start(PictureFunctionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PictureFunctionActivity.class).putExtra("type", "356"));
        click(intro, R.id.btn_cartoon_commit);
        SkyReplaceActivity sky = start(SkyReplaceActivity.class, next(intro, SkyReplaceActivity.class));
        waitFor(() -> balance(sky).equals("余额：10图币"));

        String photo = png(400, 300), skyImage = png(300, 200);
        // img_one takes the main photo and img_ the sky image; each goes through the popup's
        // btn_1, a pick and acceptance as is.
        click(sky, R.id.img_one);
        popup(R.id.btn_1);
        pick(sky, photo);
        useAsIs(sky);
        click(sky, R.id.img_);
        popup(R.id.btn_1);
        pick(sky, skyImage);
        useAsIs(sky);
        click(sky, R.id.btn_commit);

        Intent result = awaitStarted(sky);
        assertEquals("356", result.getStringExtra("type"));
        assertEquals(photo, result.getStringExtra("path"));
        assertEquals(skyImage, result.getStringExtra("path1"));
        // The result must be a URL under the stub server's out/ path. The two-image run costs
        // three coins: 10 becomes 7.
        assertTrue(result.getStringExtra("exchange").startsWith(TestSupport.server().baseUrl() + "out/"));
        assertEquals(7, user.balance);
    }

    @Test
    public void skyImageThatCannotBeUploadedShowsAnError() {
        TestSupport.signIn(10);
        PictureFunctionActivity intro = start(PictureFunctionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PictureFunctionActivity.class).putExtra("type", "356"));
        click(intro, R.id.btn_cartoon_commit);
        SkyReplaceActivity sky = start(SkyReplaceActivity.class, next(intro, SkyReplaceActivity.class));
        String skyImage = png(300, 200);
        click(sky, R.id.img_one);
        popup(R.id.btn_1);
        pick(sky, png(400, 300));
        useAsIs(sky);
        click(sky, R.id.img_);
        popup(R.id.btn_1);
        pick(sky, skyImage);
        useAsIs(sky);
        // the sky image is removed from storage before the upload
        assertTrue(new File(skyImage).delete());
        // Because the sky file was deleted after it was picked, its upload fails at commit; idle
        // then drains the looper before checking that nothing was started.
        click(sky, R.id.btn_commit);

        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertNull(shadowOf(sky).peekNextStartedActivity());
    }

    @Test
    public void unpaidUserIsSentToTopUp() {
        TestSupport.signIn(0);
        SkyReplaceActivity screen = processing("309", png(400, 300));
        // With a balance of 0, a dialog appears as soon as the screen opens. Committing anyway
        // brings a second dialog, whose down button must start Top_UpActivity for result with
        // request code 102 and the function flag true.
        waitFor(() -> dialog(0).contains("当前余额不足 是否去充值"));
        click(screen, R.id.btn_commit);
        waitFor(() -> dialog(0).contains("余额不足，请先充值"));
        dialog(R.id.down);
        ShadowActivity.IntentForResult topUp = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Top_UpActivity.class.getName(), topUp.intent.getComponent().getClassName());
        assertEquals(102, topUp.requestCode);
        assertTrue(topUp.intent.getBooleanExtra("function", false));
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        SkyReplaceActivity screen = processing("302", png(400, 300));
        // Signed out, the balance reads 0 coins, and the dialog's down button after commit must
        // open LoginActivity.
        waitFor(() -> balance(screen).equals("余额：0图币"));
        click(screen, R.id.btn_commit);
        waitFor(() -> dialog(0).contains("请先登录"));
        dialog(R.id.down);
        next(screen, LoginActivity.class);
    }

    @Test
    public void failedRenderShowsTheServerMessage() throws IOException {
        TestSupport.signIn(10);
        // The file holds text bytes, so it is not a valid image. The run must end with the
        // read-failure toast and start nothing.
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not an image".getBytes());
        }
        SkyReplaceActivity screen = processing("307", broken.getPath());
        click(screen, R.id.btn_commit);
        waitFor(() -> "图片读取失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }
}
