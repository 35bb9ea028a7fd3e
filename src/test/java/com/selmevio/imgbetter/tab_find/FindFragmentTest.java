/*
 * Drives the works tab of MainActivity through the real launch path. StartActivity starts with
 * consent already stored, the test builds the activity it starts, and then clicks the second
 * navigation entry. Each test first saves works as a picture under imgbetter/zuopin in external
 * storage, plus a GreenDao row in a database opened at that same storage path. It then checks the
 * list order, the empty view, sharing with the all-files-access round trip, and deletion behind a
 * confirm dialog. popup and dialog locate the row's popup and the latest dialog so clicks reach
 * their buttons.
 */
package com.selmevio.imgbetter.tab_find;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xts.greendaodemo.db.DaoMaster;
import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.app.MApplication;
import com.selmevio.imgbetter.greendao.GreenBean;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.launcher.StartActivity;
import com.selmevio.imgbetter.tab_home.ui.FunctionResultActivity;
import com.selmevio.imgbetter.utils.GreenDaoUtils;
import com.selrevan.adbase.util.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.selmevio.imgbetter.TestSupport.allFilesAccess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    /**
     * The single Robolectric application, shared by the database helper, the caches and the
     * shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * Set by openWorks; removeOnlyAfterConfirming looks it up again after a delete before counting
     * rows.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.server();
        // Drops FileProvider roots cached by earlier classes, so share URIs are built from this
        // class's storage.
        TestSupport.freshFileProviders();
        ShadowEnvironment.addExternalDir("emulated-0");
        // All-files access starts out granted; the tests that need the permission prompt switch it
        // to MODE_DEFAULT themselves.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        File dir = new File(Environment.getExternalStorageDirectory(), "imgbetter/zuopin");
        dir.mkdirs();
        // Puts the works database beside the pictures on external storage, so the test's
        // GreenDaoUtils calls and the app use the same session.
        MApplication.mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(app,
                Environment.getExternalStorageDirectory() + "/imgbetter/imgbetter.db").getWritableDatabase()).newSession();
    }

    /** A work saved as the result screen saves it: the picture file and its record. */
    private void saved(String name, String time, String size) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), "imgbetter/zuopin/" + name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Three bytes are enough because the list shows name, time and size from the record,
            // not from the file.
            out.write(new byte[]{1, 2, 3});
        }
        // The file path is given twice, and the time and size strings are stored exactly as the
        // list will show them.
        GreenDaoUtils.insertOrReplaceData(new GreenBean(null, "1", f.getPath(), f.getPath(), null, time, size));
    }

    /** Launches the app (consent given before), opens its main screen and taps the works tab. */
    private void openWorks() {
        CacheUtils.setString(app, "userAgree", "true");
        // Launched with the package's launch intent, as a home screen would launch it.
        Activity start = Robolectric.buildActivity(StartActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Intent[] next = new Intent[1];
        // Polls until StartActivity has started its next activity, and keeps that intent so
        // MainActivity can be built from it.
        TestSupport.waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        ((ViewGroup) main.getNavigationBar().getChildAt(1)).getChildAt(1).performClick();
        // Runs pending main-looper work so the fragment exists and its list is filled before
        // findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        list = main.findViewById(R.id.find_fragment_rec);
    }

    private String text(int row, int id) {
        // Rows are read by child index, which matches adapter position while every row fits on
        // screen; these tests save at most two works.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Opens the row's popup and taps one of its entries. */
    private void popup(int row, int entry) {
        list.getChildAt(row).findViewById(R.id.tv).performClick();
        // getLatestPopupWindow returns the most recent popup shown, which must be the one this
        // click just opened.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void worksListedNewestFirstAndARowOpensItsResult() throws IOException {
        saved("old.png", "01月02日10点00分00秒", "100KB");
        // Inserted second with the later time, so whether the list sorts by insertion or by time,
        // new.png comes first.
        saved("new.png", "03月04日11点00分00秒", "200KB");
        openWorks();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("new.png", text(0, R.id.tv_name));
        assertEquals("03月04日11点00分00秒", text(0, R.id.tv_time));
        assertEquals("200KB", text(0, R.id.tv_length));
        assertEquals("old.png", text(1, R.id.tv_name));

        // Tapping the lower row must pass its position, 1, as the extra po.
        list.getChildAt(1).findViewById(R.id.lin).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FunctionResultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("po", -1));
    }

    @Test
    public void emptyViewWithoutWorks() {
        openWorks();
        // R.id.rec is the empty view, visible while the list is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rec).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void shareAsksForStorageAccessFirst() throws IOException {
        saved("a.png", "01月02日10点00分00秒", "100KB");
        openWorks();
        // Access is revoked after the tab is open, so tapping share raises the prompt instead of
        // sharing.
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        popup(0, R.id.tv_fenxiang);
        // down is the dialog's confirm button and leads to the all-files-access settings screen.
        dialog().findViewById(R.id.down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Access is granted before the settings result comes back, so the fragment can go on to
        // share.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream URI must end with the work's path in storage.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/imgbetter/zuopin/a.png"));
        assertTrue(!shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void shareClosesItsLoadingWhenAccessIsHeldOrRefused() throws IOException {
        saved("a.png", "01月02日10点00分00秒", "100KB");
        openWorks();
        popup(0, R.id.tv_fenxiang);
        // With access already held, the chooser starts at once and no loading dialog may stay
        // open.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse("loading left open", TestSupport.dialogsOf(main).anyMatch(Dialog::isShowing));

        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        popup(0, R.id.tv_fenxiang);
        // Declining the prompt must close the loading dialog too.
        dialog().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("loading left open", TestSupport.dialogsOf(main).anyMatch(Dialog::isShowing));
    }

    @Test
    public void removeOnlyAfterConfirming() throws IOException {
        saved("a.png", "01月02日10点00分00秒", "100KB");
        saved("b.png", "03月04日11点00分00秒", "200KB");
        openWorks();
        popup(0, R.id.tv_delete);
        dialog().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel leaves both records and both rows.
        assertEquals(2, GreenDaoUtils.queryAll().size());
        assertEquals(2, list.getChildCount());

        popup(0, R.id.tv_delete);
        // Confirming removes row 0, the newer b.png, so only a.png remains.
        dialog().findViewById(R.id.down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, GreenDaoUtils.queryAll().size());
        list = main.findViewById(R.id.find_fragment_rec);
        assertEquals(1, list.getChildCount());
        assertEquals("a.png", text(0, R.id.tv_name));
    }

    /** The latest dialog MainActivity has shown. */
    private Dialog dialog() {
        // reduce keeps the last element of the stream, which is the dialog shown most recently;
        // get throws if none was shown.
        return TestSupport.dialogsOf(main).reduce((a, b) -> b).get();
    }
}
