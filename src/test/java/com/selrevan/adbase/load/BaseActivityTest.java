package com.selrevan.adbase.load;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.selmevio.imgbetter.tab_me.PrivacyActivity;
import com.selrevan.adbase.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** BaseActivity's own dialogs (its update check is tried from MainActivity's start), on PrivacyActivity (a BaseActivity of the app). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private BaseActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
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
}
