/*
 * Checks the update prompt MainActivity shows, based on the server's version record. Each test
 * writes a Ver with upon, upway and upnomust flags into the local server's state, launches
 * StartActivity and then MainActivity from the intent it starts, and inspects only the dialogs
 * owned by that MainActivity. setUp copies the server's Ver field by field and tearDown puts the
 * copy back, so a changed record cannot leak into later tests that share the server.
 */
package com.selmevio.imgbetter.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selmevio.imgbetter.R;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import stubserver.ServerState;

import static com.selmevio.imgbetter.TestSupport.dialogsOf;
import static com.selmevio.imgbetter.TestSupport.freshFileProviders;
import static com.selmevio.imgbetter.TestSupport.server;
import static com.selmevio.imgbetter.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check MainActivity runs when it starts: no update, update in the browser, update in the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {
    /**
     * Copy of the server's version record, taken before each test and restored after it.
     */
    private ServerState.Ver saved;
    /**
     * Intent started by StartActivity, stored inside the wait lambda in main().
     */
    private Intent next;

    @Before
    public void setUp() {
        ServerState.Ver ver = server().state().ver;
        saved = new ServerState.Ver();
        saved.upon = ver.upon;
        saved.upway = ver.upway;
        saved.upnomust = ver.upnomust;
        saved.latest = ver.latest;
        saved.msg = ver.msg;
    }

    @After
    public void tearDown() {
        server().state().ver = saved;
    }

    @Test
    public void noUpdateShowsNothing() {
        // With upon "0", one dialog of this activity is expected to exist, but none of them should
        // stay showing and nothing should be started.
        ver("0", "1", "1");
        Activity main = main();
        waitFor(() -> dialogsOf(main).noneMatch(Dialog::isShowing));
        assertEquals(1, dialogsOf(main).count());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void updateInTheBrowserOpensTheAddress() {
        // upway "1" means an update in the browser, and upnomust "0" hides the close button, so
        // the prompt cannot be dismissed.
        ver("1", "1", "0");
        Activity main = main();
        Dialog dialog = updateDialog(main, R.id.dialog_content);
        assertEquals(View.GONE, dialog.findViewById(R.id.up_close).getVisibility());
        dialog.findViewById(R.id.down).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The address is the server's files path for 9.0.0, the value that ver() sets as latest.
        assertEquals(server().baseUrl() + "files/imgbetter-9.0.0.apk", view.getDataString());
    }

    @Test
    public void updateInTheAppDownloadsWithProgressThenOpensTheInstaller() {
        // An external dir and fresh FileProvider roots let the APK be written under this test's
        // data dir and shared through a content URI.
        ShadowEnvironment.addExternalDir("emulated-0");
        freshFileProviders();
        // upway "2" downloads inside the app, and upnomust "1" shows the close button.
        ver("1", "2", "1");
        Activity main = main();
        Dialog dialog = updateDialog(main, R.id.up_info);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.up_close).getVisibility());
        View bar = dialog.findViewById(R.id.round_flikerbar);
        // Tapping download hides the button and shows the progress bar; the installer intent
        // appears only once the download has finished.
        dialog.findViewById(R.id.up_apk).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.up_apk).getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        waitFor(() -> (next = shadowOf(main).getNextStartedActivity()) != null);
        // The bar's private progress field must have reached 100 by the time the installer starts.
        assertEquals(100, (int) ReflectionHelpers.getField(bar, "progress"));
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("application/vnd.android.package-archive", next.getType());
        assertTrue(next.getDataString().endsWith("up.apk"));
        // The downloaded file must exist with content in the app's Apk folder.
        assertTrue(new File(FileUtils.getAppPath(main, "Apk"), "up.apk").length() > 0);
    }

    /**
     * Replaces the server's version record; latest and msg are fixed so the tests can check the
     * message and the download address.
     */
    private static void ver(String upon, String upway, String upnomust) {
        ServerState.Ver ver = new ServerState.Ver();
        ver.upon = upon;
        ver.upway = upway;
        ver.upnomust = upnomust;
        ver.latest = "9.0.0";
        ver.msg = "新版本说明";
        server().state().ver = ver;
    }

    private static Dialog updateDialog(Activity main, int textId) {
        // The two update modes put the message in different views, so the wait looks for a showing
        // dialog of this activity that has the given view.
        waitFor(() -> dialogsOf(main).anyMatch(d -> d.findViewById(textId) != null && d.isShowing()));
        Dialog dialog = dialogsOf(main).filter(d -> d.findViewById(textId) != null).findFirst().get();
        assertEquals("新版本说明", ((TextView) dialog.findViewById(textId)).getText().toString());
        return dialog;
    }

    /** Launches the app (consent given before) and starts the MainActivity it opens. */
    private Activity main() {
        Context app = RuntimeEnvironment.getApplication();
        CacheUtils.setString(app, "userAgree", "true");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // With consent cached, StartActivity goes straight on after its config request, and the
        // intent it starts is used to build MainActivity.
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        waitFor(() -> (next = shadowOf(start).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
