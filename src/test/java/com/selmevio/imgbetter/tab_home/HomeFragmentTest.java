/*
 * Checks the home tab's fragment hosted in a bare FragmentActivity, against the local test server
 * and cached pack that TestSupport prepares before each test. Each test finds views in the
 * fragment's root view, runs the main looper by hand with Robolectric, and checks what the
 * fragment shows or which screen it starts. The tests cover banner pages and their timed paging,
 * an error reply that leaves the banner without an adapter, and the screen and type extra behind
 * each grid cell and shortcut.
 */
package com.selmevio.imgbetter.tab_home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.app.Constant;
import com.selmevio.imgbetter.launcher.MainActivity;
import com.selmevio.imgbetter.net.NetManage;
import com.selmevio.imgbetter.tab_home.ui.CarToonActivity;
import com.selmevio.imgbetter.tab_home.ui.PictureFunctionActivity;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static com.selmevio.imgbetter.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab inside MainActivity: the slider banner, the tool grid and the three shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * A plain FragmentActivity host, so android.R.id.content holds only the fragment added in
     * setUp; its shadow records the screens the fragment starts.
     */
    private FragmentActivity main;
    private View home;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.cachePack();
        // ButterKnife's debouncing listener keeps a static gate that closes on a click and reopens
        // from a posted task; a gate left closed by an earlier test would swallow the clicks here,
        // so it is opened first.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        // commitNow attaches the fragment synchronously, so getView on the next line already
        // returns its inflated root.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        home = fragment.getView();
        // Runs what the fragment posted while starting, such as its slider reply handling, before
        // any test looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsSliderImagesAndAdvances() {
        Banner banner = home.findViewById(R.id.rel_hom);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The adapter appears only once the slider reply has been handled, so the test waits for
        // it instead of asserting at once.
        waitFor(() -> pager.getAdapter() != null);
        // Expects five pages, written as 3 + 2: three slider images plus two more pages the
        // banner's pager holds around them.
        assertEquals(3 + 2, pager.getAdapter().getCount());
        // The banner's private page list is read by reflection; the page at index 1 must have a
        // drawable before timing starts, so paging is measured on a loaded banner.
        List<ImageView> pages = ReflectionHelpers.getField(banner, "pages");
        ImageView page = pages.get(1);
        waitFor(() -> page.getDrawable() != null);
        int shown = pager.getCurrentItem();
        // After 4900 ms of looper time the page must not have moved; after 100 ms more, 5000 ms in
        // all, it must be one page further on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(shown, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(shown + 1, pager.getCurrentItem());
    }

    @Test
    public void sliderErrorReplyLeavesTheBannerEmpty() throws IOException {
        // Replaces the default server with one that answers with a code 500 body, so the new
        // fragment's slider request gets this reply.
        HttpServer busy = TestSupport.answering("{\"code\":500,\"msg\":\"busy\"}");
        try {
            HomeFragment fragment = new HomeFragment();
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // A later request through the same server answers after the fragment's own.
            assertTrue(TestSupport.call(cb -> NetManage.slider(main, cb)).contains("busy"));
            Banner banner = fragment.getView().findViewById(R.id.rel_hom);
            // Because the fragment's request was answered first, its error reply has been handled
            // by now and no adapter was set on the pager.
            assertNull(((ViewPager) banner.getChildAt(0)).getAdapter());
        } finally {
            // Stops the busy server and starts the default one again, so later tests get the
            // normal replies even when an assertion above fails.
            busy.stop(0);
            TestSupport.server();
        }
    }

    @Test
    public void gridCellsAndShortcutsOpenTheirScreens() {
        RecyclerView grid = home.findViewById(R.id.rec_function);
        // Each row holds a cell's expected type code and the screen it opens, in grid order: Car
        // for CarToonActivity, Pic for PictureFunctionActivity, and null for cell 11, which shows
        // a popup and stores its type in Constant.type instead.
        String[][] cells = {{"331", "Car"}, {"332", "Car"}, {"333", "Car"}, {"334", "Pic"}, {"11", null},
                {"356", "Pic"}, {"307", "Car"}, {"309", "Car"}};
        ShadowActivity shadow = shadowOf(main);
        for (int i = 0; i < cells.length; i++) {
            // Child index i must be the i-th cell, so all eight cells have to be laid out as
            // children of the grid.
            grid.getChildAt(i).performClick();
            if (cells[i][1] == null) {
                assertEquals(cells[i][0], Constant.type);
                assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
                // Closed so the popup does not stay over the grid while the later cells are
                // tapped.
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
                continue;
            }
            // Runs the work posted by the click before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertOpened(shadow.getNextStartedActivity(), cells[i][1].equals("Car") ? CarToonActivity.class
                    : PictureFunctionActivity.class, cells[i][0]);
        }
        // Each shortcut image starts its screen with a fixed Constant type; the looper runs
        // between taps so each tap is handled before the next.
        home.findViewById(R.id.img_function).performClick();
        assertOpened(shadow.getNextStartedActivity(), PictureFunctionActivity.class, Constant.PICTURE_REPAIR);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.img_color).performClick();
        assertOpened(shadow.getNextStartedActivity(), PictureFunctionActivity.class, Constant.PICTURE_COLOURIZE);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.img_anim).performClick();
        assertOpened(shadow.getNextStartedActivity(), CarToonActivity.class, Constant.FACE_ANIMATION);
    }

    /**
     * Fails unless an intent was started, it targets the given screen class and its type string
     * extra matches.
     */
    private static void assertOpened(Intent intent, Class<?> screen, String type) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
    }
}
