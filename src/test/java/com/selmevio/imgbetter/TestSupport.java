package com.selmevio.imgbetter;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;
import com.selmevio.imgbetter.baen.LoginBean;
import com.selmevio.imgbetter.net.AppNet;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.user.UserInfo;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Stream;

import okhttp3.OkHttpClient;
import stubserver.ApiServer;
import stubserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: one stand-in server for the test JVM, requests and logins through it, and waiting on the main looper. */
public final class TestSupport {
    private static ApiServer server;

    private TestSupport() {
    }

    /** Starts the stand-in server once per sandbox and points the app at it. */
    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Each Robolectric sandbox has its own server; the base library reads this property.
        System.setProperty("imgbetter.server", server.baseUrl());
        AppNet.url = server.baseUrl();
        AppNet.url2 = server.baseUrl();
        return server;
    }

    /** A second local server that answers every request with this body; the app is pointed at it until server() is called again. */
    public static HttpServer answering(String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", ex -> {
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        other.start();
        AppNet.url = "http://127.0.0.1:" + other.getAddress().getPort() + "/";
        return other;
    }

    /** The dialogs this activity has shown; a screen of an earlier test may still show its own. */
    public static Stream<Dialog> dialogsOf(Activity activity) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> ((ContextWrapper) d.getContext()).getBaseContext() == activity);
    }

    /** How many requests the okhttp wrapper's client is still sending. */
    public static int runningRequests() {
        return ((OkHttpClient) ReflectionHelpers.getStaticField(OkHttpUtil.class, "defaultClient")).dispatcher().runningCallsCount();
    }

    /** Caches the server's feature pack under "min", where StartActivity keeps it after api/app/cnf. */
    public static void cachePack() {
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubserver/server-data.json")) {
            JsonObject data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            CacheUtils.setString(RuntimeEnvironment.getApplication(), "min", data.get("pack").toString()
                    .replace("\"img/", "\"" + server().baseUrl() + "img/"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends one request through NetManage and answers its body, or "failed: " and the body. */
    public static String call(Consumer<Callback> request) {
        String[] body = new String[1];
        request.accept(new Callback() {
            @Override
            public void onSuccess(HttpInfo info) {
                body[0] = info.getRetDetail();
            }

            @Override
            public void onFailure(HttpInfo info) {
                body[0] = "failed: " + info.getRetDetail();
            }
        });
        waitFor(() -> body[0] != null);
        return body[0];
    }

    /** Logs in through api/app/login and stores the profile and "login" as LoginActivity.accountLogin does; answers the token. */
    public static String login(String xxid) {
        Context app = RuntimeEnvironment.getApplication();
        server();
        LoginBean bean = JsonUtil.parseJsonToBean(call(cb -> NetManage.userLogin(app, xxid, "", "", cb)), LoginBean.class);
        assertEquals(200, bean.getCode());
        UserInfo.setHeadimgurl(bean.getData().getHeadUrl());
        UserInfo.setNickname(bean.getData().getNickName());
        UserInfo.setToken(bean.getData().getToken());
        UserInfo.setUserId(bean.getData().getUid());
        UserInfo.setUnid(bean.getData().getUid());
        CacheUtils.setBoolean(app, "login", true);
        return bean.getData().getToken();
    }

    /** A user logged in as above, with this coin balance. */
    public static ServerState.User signIn(int balance) {
        ServerState.User user = server().state().user(login("t" + System.nanoTime()));
        user.balance = balance;
        return user;
    }

    /** All-files access (the app-op Environment.isExternalStorageManager reads) in this mode. */
    public static void allFilesAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** Drops the file roots androidx FileProvider caches per JVM: they name an earlier test's data dir. */
    public static void freshFileProviders() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The intent WeChat sends to an entry activity with its answer, as the SDK's handleIntent checks it. */
    public static Intent fromWeChat(Context context, Class<?> entry, BaseResp resp) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(context, entry).putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg));
    }
}
