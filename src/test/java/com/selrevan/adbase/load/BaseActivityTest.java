package com.selrevan.adbase.load;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.tab_me.PrivacyActivity;
import com.selrevan.adbase.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerState;

import static com.selmevio.imgbetter.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BaseActivity's own dialogs and update check, on PrivacyActivity (a BaseActivity of the app). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private BaseActivity activity;
    private ServerState.Ver ver;
    private String upon, upway, upnomust;

    @Before
    public void setUp() {
        ver = TestSupport.server().state().ver;
        upon = ver.upon;
        upway = ver.upway;
        upnomust = ver.upnomust;
        activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ver.upon = upon;
        ver.upway = upway;
        ver.upnomust = upnomust;
    }

    @Test
    public void showInfoDialogperColoursTheBracketedPart() {
        activity.showInfoDialogper("需要【存储】权限", "取消", "授权", null, null);
        Spanned text = (Spanned) ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals(6, text.getSpanEnd(spans[0]));
        assertEquals(activity.getResources().getColor(R.color.green), spans[0].getForegroundColor());
    }

    @Test
    public void showInfoDialog1ShowsOneDialogForTheSameTextUntilItIsClosed() {
        activity.showInfoDialog1("同一提示", "好的", null);
        Dialog first = ShadowDialog.getLatestDialog();
        activity.showInfoDialog1("同一提示", "好的", null);
        assertSame(first, ShadowDialog.getLatestDialog());
        assertTrue(first.isShowing());

        first.findViewById(R.id.down).performClick();
        assertFalse(first.isShowing());
        activity.showInfoDialog1("同一提示", "好的", null);
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Runs upver with the stand-in's settings and answers the dialog it ends with. */
    private Dialog upver(String on, String way, String noMust) {
        ver.upon = on;
        ver.upway = way;
        ver.upnomust = noMust;
        activity.upver();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void upverWithoutAnUpdateShowsNothing() {
        assertFalse(upver("0", "1", "1").isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void upverBrowserUpdateOpensTheUpdateAddress() {
        Dialog dialog = upver("1", "1", "0");
        assertTrue(dialog.isShowing());
        assertEquals(ver.msg, ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.up_close).getVisibility());
        dialog.findViewById(R.id.down).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(TestSupport.server().baseUrl() + "files/imgbetter-" + ver.latest + ".apk", view.getDataString());
    }

    @Test
    public void upverInAppUpdateDownloadsAndOpensTheInstaller() {
        ShadowEnvironment.addExternalDir("ext");
        Dialog dialog = upver("1", "2", "1");
        assertTrue(dialog.isShowing());
        assertEquals(ver.msg, ((TextView) dialog.findViewById(R.id.up_info)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.up_close).getVisibility());
        dialog.findViewById(R.id.up_apk).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("COMPLETED", ShadowToast.getTextOfLatestToast());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(activity.getPackageName() + ".updateFileProvider", install.getData().getAuthority());
    }
}
