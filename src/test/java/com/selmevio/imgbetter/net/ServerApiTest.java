/*
 * Tests the server's API end to end through NetManage and CateGroyModelImpl, reading each answer
 * with the bean classes the app itself uses. login signs in and returns the server's live record
 * for that user. A test can then change vipUntil or balance on that record directly and see the
 * next call reflect it. call wraps one NetManage request and returns its response text. process
 * wraps the callback-based upload-and-render path and waits for whichever of its two callbacks
 * fires first.
 */
package com.selmevio.imgbetter.net;

import android.content.Context;

import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.baen.ActivationBean;
import com.selmevio.imgbetter.baen.BaiduBean;
import com.selmevio.imgbetter.baen.CnfNewBean;
import com.selmevio.imgbetter.baen.InfoBace;
import com.selmevio.imgbetter.baen.OrderCheckBean;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.categroy.CateGroyModelImpl;
import com.selmevio.imgbetter.mvp.view.BaiDuInt;
import com.selrevan.adbase.util.AliChatUtil;
import com.selrevan.adbase.util.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;

import javax.imageio.ImageIO;

import stubserver.ServerState;

import static com.selmevio.imgbetter.TestSupport.call;
import static com.selmevio.imgbetter.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The stand-in server's answers, through NetManage as the app calls it. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private Context context;

    @Before
    public void setUp() {
        // Called at the start of every test, before the application context is taken; the server
        // is reached again through TestSupport.server() wherever a test needs its state.
        TestSupport.server();
        context = RuntimeEnvironment.getApplication();
    }

    /** Signs in as LoginActivity does; answers the server's user. */
    private static ServerState.User login(String xxid) {
        // The value TestSupport.login returns is used to look up the user in the server's state,
        // so later writes to that object change what the server answers.
        return TestSupport.server().state().user(TestSupport.login(xxid));
    }

    @Test
    public void cnfCoinPackDecodesToAPackBean() {
        CnfNewBean cnf = JsonUtil.parseJsonToBean(call(cb -> NetManage.cnf(context, cb)), CnfNewBean.class);
        assertEquals(200, cnf.getCode());
        // The pack inside cnf arrives encrypted; decryptDES turns it back into the PackBean JSON
        // the app caches.
        PackBean pack = JsonUtil.parseJsonToBean(AliChatUtil.decryptDES(cnf.getData().getCoinPack()), PackBean.class);
        assertEquals("333", pack.getFaceMakeup().getUseType());
        assertFalse(pack.getFaceMakeup().getItems().isEmpty());
        // Item image URLs must point at this server's base URL, because FaceScreensTest downloads
        // the style images from them.
        assertTrue(pack.getFaceMakeup().getItems().get(0).getImg().startsWith(TestSupport.server().baseUrl()));
        assertFalse(pack.getPhotoRepair().getTitle().isEmpty());
    }

    @Test
    public void loginThenOrderCheckAnswersTheUsersMembership() {
        ServerState.User user = login("wx-check");
        assertFalse(JsonUtil.parseJsonToBean(call(cb -> NetManage.ordercheck(context, cb)), OrderCheckBean.class).getData().isVip());
        // vipUntil is a time in milliseconds; setting it one minute ahead makes the user a member
        // for the second check without any extra request.
        user.vipUntil = System.currentTimeMillis() + 60000;
        assertTrue(JsonUtil.parseJsonToBean(call(cb -> NetManage.ordercheck(context, cb)), OrderCheckBean.class).getData().isVip());
    }

    @Test
    public void useSaveRefusesAnUnpaidUserAndBooksForAPaidOne() {
        ServerState.User user = login("wx-use");
        InfoBace refused = JsonUtil.parseJsonToBean(call(cb -> NetManage.recordKeeping(context, "356", cb)), InfoBace.class);
        // A newly signed-in user is refused: the flag is false and the reply carries a message.
        assertFalse(refused.getData().isFlag());
        assertFalse(refused.getMsg().isEmpty());

        user.balance = 10;
        assertTrue(JsonUtil.parseJsonToBean(call(cb -> NetManage.recordKeeping(context, "356", cb)), InfoBace.class).getData().isFlag());
        // Starting from a balance of 10, one use of type 356 leaves 7, so this use costs 3 coins
        // and is recorded once in bookings.
        assertEquals(7, user.balance);
        assertEquals(1, user.bookings.size());
    }

    @Test
    public void uploadThenRenderAnswersAnImageThatDiffersFromTheInput() throws Exception {
        BufferedImage in = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                // Builds a gradient: red rises by 6 per column and green by 8 per row, with blue
                // fixed at 90. The centre pixel (20, 15) is therefore (120, 120, 90).
                in.setRGB(x, y, (x * 6) << 16 | (y * 8) << 8 | 90);
            }
        }
        File file = new File(context.getCacheDir(), "in.png");
        ImageIO.write(in, "png", file);
        // Counting stored objects before and after shows that exactly one upload happened.
        int uploads = TestSupport.server().state().objects.size();
        BaiduBean answer = (BaiduBean) process(file.getPath(), null);
        assertEquals(200, answer.getCode());
        assertEquals(uploads + 1, TestSupport.server().state().objects.size());
        // The rendered picture comes back as base64 image data and must keep the input's 40x30
        // size.
        BufferedImage out = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(answer.getData().getImgData())));
        assertEquals(40, out.getWidth());
        assertEquals(30, out.getHeight());
        // Only the centre pixel is compared; any change there counts as processed.
        assertNotEquals(in.getRGB(20, 15), out.getRGB(20, 15));
    }

    /** Processes the photo at path as CateGroyModelImpl.getOss does for a feature; answers the BaiduBean or the error. */
    private Object process(String path, String base) {
        // Holds the first value any callback delivers: a BaiduBean from getData or a String from
        // getError, which is why callers cast the result.
        Object[] result = new Object[1];
        // Use type "302" with fixed slider strings. baseView is null because only the BaiDuInt
        // callback is read here.
        new CateGroyModelImpl().getOss(context, "302", path, base, "1", "0.6", "1", "", "", "", "", "", "", "",
                null, new BaiDuInt() {
                    @Override
                    public void getData(BaiduBean picture) {
                        result[0] = picture;
                    }

                    @Override
                    public void getError(String error) {
                        result[0] = error;
                    }
                });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /** SkyReplaceActivity passes "" as the second image of a single-image feature; nothing of it may reach the store. */
    @Test
    public void twoProcessingsInARowStoreExactlyTheTwoPhotos() throws Exception {
        File file = new File(context.getCacheDir(), "two.png");
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
        int uploads = TestSupport.server().state().objects.size();
        assertEquals(200, ((BaiduBean) process(file.getPath(), "")).getCode());
        assertEquals(200, ((BaiduBean) process(file.getPath(), "")).getCode());
        assertEquals(uploads + 2, TestSupport.server().state().objects.size());
        // Every stored object, including those from earlier tests, must have content, so an upload
        // of the empty base would show up as a zero-length body.
        assertTrue(TestSupport.server().state().objects.values().stream().allMatch(body -> body.length > 0));
    }

    @Test
    public void anActivationCodeIsRefused() {
        ServerState.User user = login("wx-sn");
        // Activation codes are refused: the code is not 200, a message is given, and vipUntil
        // stays at 0.
        ActivationBean answer = JsonUtil.parseJsonToBean(call(cb -> NetManage.register(context, "123456", "13800000000", cb)), ActivationBean.class);
        assertNotEquals(200, answer.getCode());
        assertFalse(answer.getMsg().isEmpty());
        assertEquals(0, user.vipUntil);
    }
}
