/*
 * Robolectric tests that drive OrderActivity against the HTTP server that TestSupport runs. Each
 * test first shapes the server state: no login, twelve bookings for a signed-in user, or a second
 * server with a fixed error body. It then builds the activity, either through open() or through a
 * kept ActivityController so the lifecycle can be replayed. Answers arrive asynchronously, so the
 * tests poll with waitFor until TestSupport.runningRequests() is zero and then idle the main
 * looper, letting posted callbacks fill the RecyclerView. rows(), titles() and pull() read the
 * list and simulate a finished pull-to-refresh.
 */
package com.selmevio.imgbetter.tab_me;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.adapter.OrderAdapter;
import com.selmevio.imgbetter.baen.CostBean;
import com.selmevio.imgbetter.user.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import stubserver.ServerState;

import static com.selmevio.imgbetter.TestSupport.login;
import static com.selmevio.imgbetter.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consumption records (OrderActivity), reached by its intent. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /**
     * setup() runs create, start and resume before returning, so onCreate and onResume have both
     * fired by the time the activity is handed back.
     */
    private static OrderActivity open() {
        return Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup().get();
    }

    private static int rows(RecyclerView list) {
        // A null adapter counts as zero rows, so waitFor conditions can be polled before the first
        // answer installs an adapter.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A finished pull-to-refresh: the spinner shows and the layout's refresh listener is told. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        layout.setRefreshing(true);
        // SwipeRefreshLayout only calls its listener from a real drag, so the private mListener
        // field is read by reflection and onRefresh is called directly. setRefreshing(true) comes
        // first so a test can check afterwards that the activity turned the spinner off. If the
        // library renames the field, getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void loggedOutGoesToLogin() {
        // Only the server is prepared and no login call is made, so the activity starts with no
        // signed-in user.
        TestSupport.server();
        Intent next = shadowOf(open()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking with the flag checks that the single-top bit is set, whatever other flags the
        // intent also carries.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /** Signs a user in and books twelve records for them, two more than one page holds. */
    private static ServerState.User bookTwelveRecords(String name) {
        ServerState.User user = TestSupport.server().state().user(login(name));
        // Twelve records: the first page fills with ten (the wait below expects 10), which leaves
        // two for load-more.
        for (int i = 0; i < 12; i++) {
            ServerState.Booking b = new ServerState.Booking();
            // The seconds run from 10 to 21 (i=0 gives ":10", i=11 gives ":21"), so every payTime
            // is distinct and two-digit, and "record 11" is the newest; later asserts expect it in
            // the first row.
            b.payTime = "2026-01-01 10:00:" + (10 + i);
            b.title = "record " + i;
            b.payVal = "-2";
            user.bookings.add(b);
        }
        return user;
    }

    @Test
    public void recordsPageWithLoadMoreAndRefresh() throws Exception {
        bookTwelveRecords("orders");
        OrderActivity orders = open();
        RecyclerView list = orders.findViewById(R.id.rcy_order);
        // onCreate and onResume both load page 1: both answers must be in before the list is scrolled.
        waitFor(() -> TestSupport.runningRequests() == 0 && rows(list) == 10);
        // Idling runs the callbacks the answers posted, so the adapter is complete before the
        // scroll.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A scroll far past the end reaches the last row, which should load page 2 and take the
        // list from 10 to 12 rows.
        list.scrollBy(0, 100000);
        waitFor(() -> rows(list) == 12);
        pull(orders.findViewById(R.id.smrt));
        // These asserts run right after onRefresh without waiting. isRefreshing being false
        // therefore shows that the listener stopped the spinner that pull() started.
        assertEquals(12, rows(list));
        assertFalse(((SwipeRefreshLayout) orders.findViewById(R.id.smrt)).isRefreshing());
    }

    /** The booked records as the list shows them, first row first. */
    private static String titles(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        // This casts to OrderAdapter and reads its arrayList. The ';' after each title lets
        // startsWith match whole titles in list order.
        for (CostBean.DataDTO.ItemsDTO item : ((OrderAdapter) list.getAdapter()).arrayList) {
            s.append(item.getTitle()).append(';');
        }
        return s.toString();
    }

    /** Waits until no request is running, then lets their answers arrive. */
    private static void settled(RecyclerView list) {
        // The adapter must also be non-null, because runningRequests() is already zero before the
        // first request is sent.
        waitFor(() -> TestSupport.runningRequests() == 0 && list.getAdapter() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void refreshAndReturnLoadTheFirstPageAgain() throws Exception {
        ServerState.User user = bookTwelveRecords("orders-again");
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rcy_order);
        settled(list);
        list.scrollBy(0, 100000);
        waitFor(() -> rows(list) == 12);
        settled(list);

        // Replaying pause through resume is what returning to the screen looks like. onResume
        // loads page one again, so the twelve rows drop back to ten.
        controller.pause().stop().restart().start().resume();
        settled(list);
        assertEquals(10, rows(list));
        assertTrue(titles(list), titles(list).startsWith("record 11;"));

        // Its payTime is later than every earlier booking, so after the refresh it should head the
        // list, ahead of "record 11".
        ServerState.Booking b = new ServerState.Booking();
        b.payTime = "2026-01-01 11:00:00";
        b.title = "record new";
        b.payVal = "-2";
        user.bookings.add(b);
        pull(controller.get().findViewById(R.id.smrt));
        settled(list);
        assertTrue(titles(list), titles(list).startsWith("record new;record 11;"));
    }

    @Test
    public void errorCodeWithoutDataClosesTheScreen() throws Exception {
        login("orders-error");
        // The JSON carries code 201 with null data. The test expects the activity to finish itself
        // on that answer.
        HttpServer other = TestSupport.answering("{\"code\":201,\"msg\":\"请先登录\",\"data\":null}");
        try {
            OrderActivity orders = open();
            waitFor(orders::isFinishing);
        } finally {
            // stop(0) closes the extra server at once. TestSupport.server() is then called so that
            // the usual server is the one in use afterwards, even if the wait failed.
            other.stop(0);
            TestSupport.server();
        }
    }
}
