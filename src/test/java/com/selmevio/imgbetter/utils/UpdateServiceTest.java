/*
 * Follows a download from launch to the installer. openWebPage() goes from StartActivity to
 * MainActivity and then to InWebActivity showing the about page, and tapLink() fires the WebView's
 * download listener with an APK URL, capturing the updateService start. Robolectric does not run
 * started services, so each test builds the service from that captured intent. The tests then wait
 * for the installer intent on MainActivity, check notification 124 and the progress bar, and cover
 * a failed download followed by a retry. The fields hold the screens and the last started intent
 * shared between the helpers and the tests.
 */
package com.selmevio.imgbetter.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selmevio.imgbetter.launcher.InWebActivity;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.launcher.StartActivity;
import com.selrevan.adbase.util.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.selmevio.imgbetter.TestSupport.freshFileProviders;
import static com.selmevio.imgbetter.TestSupport.server;
import static com.selmevio.imgbetter.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An APK link tapped in InWebActivity: updateService downloads it with a notification, then opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
    /**
     * A field rather than a local, because the waitFor lambdas assign it.
     */
    private Intent next;

    private MainActivity main;
    private InWebActivity web;

    /** StartActivity, MainActivity and the web page with the APK link, as the user reaches them. */
    private void openWebPage() {
        server();
        // fileInfo is static, so it is cleared before each test rather than kept from an earlier
        // download.
        InWebActivity.fileInfo = null;
        freshFileProviders();
        Context app = RuntimeEnvironment.getApplication();
        // "userAgree" is set before StartActivity is built; the wait below needs StartActivity to
        // go on and start another activity.
        CacheUtils.setString(app, "userAgree", "true");
        Activity start = Robolectric.buildActivity(StartActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // MainActivity is built from the intent StartActivity actually started, as the system
        // would build it.
        waitFor(() -> (next = shadowOf(start).getNextStartedActivity()) != null);
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        web = Robolectric.buildActivity(InWebActivity.class, new Intent(main, InWebActivity.class)
                .putExtra("url", server().baseUrl() + "page/about.html").putExtra("tit", "关于")).setup().get();
    }

    /** Taps the link in the page; returns the intent updateService was started with. */
    private Intent tapLink(String apk) {
        // This calls the download listener the page set on its WebView, with the APK MIME type and
        // a zero length.
        shadowOf(webView(web.getWindow().getDecorView())).getDownloadListener()
                .onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);
        // The listener only asks for updateService to start; the test has to build and run the
        // service itself.
        Intent service = shadowOf(web).getNextStartedService();
        assertEquals(updateService.class.getName(), service.getComponent().getClassName());
        return service;
    }

    @Test
    public void downloadFromTheWebPageShowsProgressAndEndsAtTheInstaller() {
        openWebPage();
        Context app = RuntimeEnvironment.getApplication();
        // The file name uses the server's latest version, which is the one the download is
        // expected to find.
        Intent service = tapLink(server().baseUrl() + "files/imgbetter-" + server().state().ver.latest + ".apk");
        updateService running = Robolectric.buildService(updateService.class, service).create().get();
        // a restart after the process died would come without the intent and its address
        assertEquals(Service.START_NOT_STICKY, running.onStartCommand(service, 0, 1));

        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The installer's view intent is looked for on MainActivity.
        waitFor(() -> (next = shadowOf(main).getNextStartedActivity()) != null);
        // The notification with id 124 ends on "下载完成". Its content intent carries the same data
        // URI as the installer intent, so tapping it opens the same file.
        Notification note = shadowOf(notes).getNotification(124);
        assertEquals("下载完成", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("application/vnd.android.package-archive", next.getType());
        assertEquals(next.getData(), shadowOf(note.contentIntent).getSavedIntent().getData());
        assertEquals(View.VISIBLE, InWebActivity.flikerProgressBar.getVisibility());
        // After idling, no further start is pending, which shows the installer was opened only
        // once.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the installer opens once", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void failedDownloadStopsTheServiceAndTheLinkCanBeTappedAgain() {
        openWebPage();
        // A version the server is not expected to serve, so the download fails and the service
        // stops itself.
        Intent service = tapLink(server().baseUrl() + "files/imgbetter-0.0.1.apk");
        updateService first = Robolectric.buildService(updateService.class, service).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(first).isStoppedBySelf());

        // A second tap after the stop must start the service again and reach the installer, so the
        // failure leaves nothing behind that blocks a retry.
        service = tapLink(server().baseUrl() + "files/imgbetter-" + server().state().ver.latest + ".apk");
        Robolectric.buildService(updateService.class, service).create().startCommand(0, 1);
        waitFor(() -> (next = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", next.getType());
    }

    /**
     * A depth-first search of the view tree that returns the first WebView found, or null when the
     * tree holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
