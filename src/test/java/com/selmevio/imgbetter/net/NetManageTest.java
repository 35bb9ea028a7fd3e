/*
 * Starts a JDK HttpServer on a free loopback port before each test, points AppNet.url at it and
 * drives NetManage calls against it. The handler records the request method and merges
 * query-string and form-body parameters into one map. It then answers with whatever status and
 * body the fields hold at that moment. Recorder notes which callback fired and whether it ran on
 * the main looper, and waitFor polls until the expected field is set. The download test calls
 * OkHttpUtil directly to check progress reporting and where the file lands.
 */
package com.selmevio.imgbetter.net;

import android.os.Looper;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;
import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.user.UserInfo;
import com.selrevan.adbase.util.FileUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.selmevio.imgbetter.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** NetManage's requests as the app sends them, against a small recording server run here. */
@RunWith(RobolectricTestRunner.class)
public class NetManageTest {
    private HttpServer server;
    /**
     * Filled from both the query and the body of every request and never cleared, so each test
     * relies on JUnit giving it a fresh instance.
     */
    private final Map<String, String> params = new HashMap<>();
    private String method;
    /**
     * The handler reads status and body on each request, so a test changes them before making its
     * call, as the failure and download tests do.
     */
    private int status = 200;
    private byte[] body = "{\"code\":200,\"data\":{\"vip\":true}}".getBytes(StandardCharsets.UTF_8);

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, and a backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            String query = exchange.getRequestURI().getRawQuery();
            // GET parameters arrive in the raw query and POST fields in the body, and both go
            // through parse, so tests read either kind from the same map.
            parse(query);
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream is = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            // Drains the whole request body before answering; read returns -1 at the end of the
            // stream, which ends the loop.
            for (int n; (n = is.read(buf)) > 0; ) {
                in.write(buf, 0, n);
            }
            parse(in.toString("UTF-8"));
            // Sends a fixed Content-Length equal to the body size, whether that is the JSON or the
            // 200000-byte download.
            exchange.sendResponseHeaders(status, body.length);
            OutputStream os = exchange.getResponseBody();
            os.write(body);
            os.close();
        });
        server.start();
        // Requests built from AppNet.url now reach this handler instead of a remote host.
        AppNet.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Synchronized because the handler runs on the server's thread while the test thread reads
     * params. Pairs split on "&" and then on the first "=", so "a=1&b=x%3Dy" stores a→1 and b→x=y.
     * Each pair is expected to contain "=".
     */
    private synchronized void parse(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        try {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Keeps the last success or failure and whether that callback ran on the main looper; the
     * tests poll these fields with waitFor.
     */
    private static class Recorder implements Callback {
        HttpInfo success;
        HttpInfo failure;
        boolean onMain;

        @Override
        public void onSuccess(HttpInfo info) {
            // Comparing loopers tells whether the callback was delivered on the UI thread; the GET
            // and failure tests assert this.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            success = info;
        }

        @Override
        public void onFailure(HttpInfo info) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            failure = info;
        }
    }

    @Test
    public void getSendsCommonParamsAsQueryAndAnswersOnMainLooper() {
        Recorder r = new Recorder();
        NetManage.ordercheck(RuntimeEnvironment.getApplication(), r);
        waitFor(() -> r.success != null);
        assertTrue(r.onMain);
        assertEquals("GET", method);
        // The common parameters must come in the query string of a GET: aid is the package name,
        // and token must match what UserInfo holds now.
        assertEquals("com.selmevio.imgbetter", params.get("aid"));
        assertEquals("1.0.0", params.get("v"));
        assertEquals("202104171427_official", params.get("pt"));
        assertEquals(UserInfo.getToken(), params.get("token"));
        // Only the presence of uuid is checked, not its value.
        assertNotNull(params.get("uuid"));
        assertTrue(r.success.getRetDetail().contains("\"vip\":true"));
    }

    @Test
    public void postSendsParamsAsForm() {
        Recorder r = new Recorder();
        // The map merges query and body, so this shows the method was POST and both values
        // arrived, but not which part of the request carried them.
        NetManage.pictureBigger1(RuntimeEnvironment.getApplication(), "301", "aGVsbG8=", r);
        waitFor(() -> r.success != null);
        assertEquals("POST", method);
        assertEquals("301", params.get("useType"));
        assertEquals("aGVsbG8=", params.get("imgData"));
    }

    @Test
    public void failuresCarryAReadableResponse() {
        // Set before the call, so the handler answers 500 while still sending the usual JSON body.
        status = 500;
        Recorder r = new Recorder();
        NetManage.help(RuntimeEnvironment.getApplication(), r);
        waitFor(() -> r.failure != null);
        assertTrue(r.onMain);
        assertNotNull(r.failure.getResponse().message());

        // With the server stopped, the next request fails at the connection and gets no HTTP
        // reply, yet the failure must still carry a non-empty message.
        server.stop(0);
        Recorder none = new Recorder();
        NetManage.help(RuntimeEnvironment.getApplication(), none);
        waitFor(() -> none.failure != null);
        assertFalse(none.failure.getResponse().message().isEmpty());
    }

    @Test
    public void downloadReportsProgressAndCompletesInTheApplicationsDownloadDir() {
        // The handler serves these 200000 zero bytes for any path, including up.apk.
        body = new byte[200000];
        List<Integer> progress = new ArrayList<>();
        String[] result = new String[1];
        DownloadFileInfo file = new DownloadFileInfo(AppNet.url + "up.apk", "up.apk", new ProgressCallback() {
            @Override
            public void onProgressMain(int percent, long total, long speed, boolean done) {
                progress.add(percent);
            }

            @Override
            public void onResponseMain(String path, HttpInfo info) {
                result[0] = info.getRetDetail();
            }
        });
        OkHttpUtil.Builder().setReadTimeout(120).build(this).doDownloadFileAsync(HttpInfo.Builder().addDownloadFile(file).build());
        waitFor(() -> result[0] != null);
        // The last progress report must read 100. The file must land in the Apk folder under the
        // app's path and hold all 200000 bytes.
        assertEquals("COMPLETED", file.getDownloadStatus());
        assertEquals(100, (int) progress.get(progress.size() - 1));
        File saved = new File(result[0]);
        // Compares the parent directories as File objects, so the two path strings must match
        // exactly.
        assertEquals(new File(FileUtils.getAppPath(MApplication.getInstance(), "Apk")), saved.getParentFile());
        assertEquals(200000, saved.length());
    }
}
