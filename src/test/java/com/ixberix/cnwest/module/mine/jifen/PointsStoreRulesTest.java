/*
 * Exercises the points store screens against server data, read both through the UI and directly as
 * JSON with AppHost.get. openGood builds a goods detail for an id and waits until its exchange
 * label has text. exchangeTicket logs in, opens good 1108, taps exchange, confirms the dialog and
 * waits until the next screen has started. points and orders read a user's point balance and order
 * count from the mall endpoints. Two tests install an RxJavaHooks schedule hook to count scheduled
 * work and remove it afterwards. One test swaps the default uncaught-exception handler and holds
 * the AssetManager's monitor while a ticket screen closes.
 */
package com.ixberix.cnwest.module.mine.jifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.mine.jifen.convert.ConvertMainActivity;
import com.ixberix.cnwest.module.mine.jifen.detail.JiFenDetailActivity;
import com.ixberix.cnwest.module.mine.jifen.ticket.TicketDetailActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;

/** Points store rules: who may exchange what, the filter and sort lists, the affordable filter, a new order usable, deleting an order, the ticket's goods list, leaving a ticket while its code is drawn. */
@RunWith(RobolectricTestRunner.class)
public class PointsStoreRulesTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aGuestCanAffordNothingAndIsSentToLogIn() {
        // The spinners' first selections ask for the page again as the store opens; a filter chosen
        // before those replies are in would be overwritten by them, so the test waits for all of them.
        AtomicInteger pending = new AtomicInteger();
        // Each scheduled action is wrapped so the counter rises when it is scheduled and falls
        // when it finishes, even if it throws; zero means no work is outstanding.
        RxJavaHooks.setOnScheduleAction(action -> {
            pending.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
        JiFenMainActivity store = Robolectric.buildActivity(JiFenMainActivity.class).setup().get();
        // Both the category text and an empty counter are needed, because the text can show before
        // the spinners' reloads finish.
        AppHost.until(() -> AppHost.visibleText(store).contains("生活用品") && pending.get() == 0, "the store");
        // The hook is removed once the store has settled, so later scheduling is no longer
        // wrapped.
        RxJavaHooks.setOnScheduleAction(null);
        ((Spinner) store.findViewById(R.id.jifen_spinner)).setSelection(1, false); // 我能兑换
        // The pager's first child is taken as the first category's page.
        View page = ((ViewPager) store.findViewById(R.id.viewPager)).getChildAt(0);
        AppHost.until(() -> page.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE, "the filtered page");
        // A guest has no points, so the affordable filter must leave the list empty and show the
        // empty view.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_empty).getVisibility());

        // As a guest, the exchange label must be the login prompt, and the tap must open
        // LoginActivity.
        JiFenDetailActivity detail = openGood(1101);
        assertEquals("立即登陆", ((TextView) detail.findViewById(R.id.tv_duihuan)).getText().toString());
        AppHost.run(6000);
        AppHost.tap(detail.findViewById(R.id.rl_duihuan));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFilterAndSortListsOfferTheServersChoices() throws Exception {
        JiFenMainActivity store = Robolectric.buildActivity(JiFenMainActivity.class).setup().get();
        AppHost.until(() -> AppHost.visibleText(store).contains("生活用品"), "the store");
        // homeV2 is read raw, so the expected counts come from the same data the screen was built
        // from.
        JsonObject data = JsonParser.parseString(AppHost.get(HttpManager.getServer() + "/api/mall/homeV2"))
                .getAsJsonObject().getAsJsonObject("data");
        int levels = data.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("integralLevels").size();
        // The value must be positive, or the count check could not show that the ranges were
        // added; for example, 3 ranges make a filter spinner of 5 entries.
        assertTrue(levels > 0);
        // 全部积分, 我能兑换, then the first category's point ranges; the sort list is the server's
        assertEquals(2 + levels, ((Spinner) store.findViewById(R.id.jifen_spinner)).getCount());
        // The sort spinner has one entry per server sortType, with nothing added.
        assertEquals(data.getAsJsonArray("sortType").size(), ((Spinner) store.findViewById(R.id.sort_spinner)).getCount());
    }

    @Test
    public void tooFewPointsOfferTheRulesInsteadOfTheExchange() throws Exception {
        UserBean user = AppHost.login("13800000481");
        JiFenDetailActivity detail = openGood(1104); // 500 points, the new user has 300
        assertEquals("积分不足", ((TextView) detail.findViewById(R.id.tv_duihuan)).getText().toString());
        AppHost.run(6000); // the goods screens take one tap a second, whichever test tapped last (canJump)
        AppHost.tap(detail.findViewById(R.id.rl_duihuan));
        Intent rules = shadowOf(detail).getNextStartedActivity();
        assertEquals("积分规则", rules.getStringExtra("title"));
        // The tap must not spend points, so the balance stays at the starting 300.
        assertEquals(300, points(user));
    }

    @Test
    public void aDeletedOrderLeavesTheServer() throws Exception {
        UserBean user = AppHost.login("13800000482");
        JiFenDetailActivity detail = openGood(1108);
        AppHost.run(6000);
        AppHost.tap(detail.findViewById(R.id.rl_duihuan));
        // The confirm dialog's positive button sends the exchange.
        AppHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // peek leaves the started intent in place, so the wait does not consume it.
        AppHost.until(() -> shadowOf(detail).peekNextStartedActivity() != null, "the exchange");
        // The new user had no orders before, so exactly one exists now.
        assertEquals(1, orders(user));

        ConvertMainActivity orders = Robolectric.buildActivity(ConvertMainActivity.class).setup().get();
        // The pager's first page is taken as the order list that holds the new order.
        RecyclerView list = ((ViewPager) orders.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.rv);
        AppHost.until(() -> list.getChildCount() > 0, "the order");
        // the new order can be used, and its row says so
        assertEquals("可使用", ((TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        AppHost.tap(list.getChildAt(0).findViewById(R.id.rl_delete));
        AppHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.run(100); // the dialog hands the click over through the main looper
        // The row leaves the adapter at once, while its removal on the server is awaited
        // separately below.
        assertEquals(0, list.getAdapter().getItemCount());
        AppHost.until(() -> orders(user) == 0, "the order to leave the server");
    }

    @Test
    public void pullingTheTicketsGoodsListShowsEachGoodOnce() throws Exception {
        // exchangeTicket only peeks, so getNextStartedActivity here still receives the ticket
        // screen's intent.
        JiFenDetailActivity detail = exchangeTicket("13800000483");
        TicketDetailActivity ticket = Robolectric.buildActivity(TicketDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView goods = ticket.findViewById(R.id.rv_common);
        AppHost.until(() -> goods.getAdapter().getItemCount() > 0, "the goods under the ticket");
        // The count is taken before the pull; a reload that appended rows instead of replacing
        // them would raise it.
        int shown = goods.getAdapter().getItemCount();

        // the reload answers within one step of the looper, so the test counts the request it sends
        AtomicInteger requests = new AtomicInteger();
        // This hook only counts scheduling and returns the action unchanged.
        RxJavaHooks.setOnScheduleAction(action -> {
            requests.incrementAndGet();
            return action;
        });
        SmartRefreshLayout pull = ticket.findViewById(R.id.smart_refresh);
        try {
            assertTrue(pull.autoRefresh());
            // Both conditions are needed: isRefreshing may already be false before the pull's
            // request goes out, and the request count shows that a reload did run.
            AppHost.until(() -> requests.get() > 0 && !pull.isRefreshing(), "the refresh");
        } finally {
            RxJavaHooks.setOnScheduleAction(null);
        }
        // The count is the same after the reload, so each good is shown once.
        assertEquals(shown, goods.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheTicketWhileItsCodeIsDrawnIsHarmless() throws Exception {
        JiFenDetailActivity detail = exchangeTicket("13800000484");
        // Uncaught exceptions from any thread, including the drawing thread, are collected here
        // instead of ending the run; the previous handler is restored in finally.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // the app's screens share one AssetManager: held here, the thread drawing the ticket's
            // code waits on it for the logo while the user leaves the ticket
            Thread drawing;
            // While this monitor is held, the drawing thread blocks on the assets; the ticket
            // screen is destroyed meanwhile, so drawing resumes only after the screen is gone.
            synchronized (detail.getAssets()) {
                ActivityController<TicketDetailActivity> ticket = Robolectric.buildActivity(TicketDetailActivity.class,
                        shadowOf(detail).getNextStartedActivity()).setup();
                // codeThread finds the drawing thread only once a createQRCode frame is on its
                // stack, so the wait ends when drawing has begun.
                AppHost.until(() -> codeThread() != null, "the code's thread");
                drawing = codeThread();
                ticket.pause().stop().destroy();
            }
            // Leaving the synchronized block frees the drawing thread; join waits up to ten
            // seconds for it to end, and anything it throws lands in crashes.
            drawing.join(10000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing with an empty list prints any crashes in the failure message.
        assertEquals(new ArrayList<>(), crashes);
    }

    /**
     * Takes a fresh snapshot of all thread stacks on each call and returns the first thread with a
     * frame whose method name contains createQRCode, or null if there is none.
     */
    private static Thread codeThread() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getMethodName().contains("createQRCode")) {
                    return thread.getKey();
                }
            }
        }
        return null;
    }

    /** The user exchanges good 1108 for a ticket; the good's screen has started the ticket's. */
    private static JiFenDetailActivity exchangeTicket(String user) throws Exception {
        AppHost.login(user);
        JiFenDetailActivity detail = openGood(1108);
        AppHost.run(6000);
        AppHost.tap(detail.findViewById(R.id.rl_duihuan));
        AppHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.until(() -> shadowOf(detail).peekNextStartedActivity() != null, "the exchange");
        return detail;
    }

    /**
     * The goods id goes in the id extra; the wait ends once the exchange label has any text, which
     * shows the detail has arrived.
     */
    private static JiFenDetailActivity openGood(int id) {
        JiFenDetailActivity detail = Robolectric.buildActivity(JiFenDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        AppHost.until(() -> ((TextView) detail.findViewById(R.id.tv_duihuan)).getText().length() > 0, "the goods detail");
        return detail;
    }

    /**
     * Reads integral under data.memberData of the user's homeV2 response as the point balance.
     */
    private static int points(UserBean user) throws Exception {
        return JsonParser.parseString(AppHost.get(HttpManager.getServer() + "/api/mall/homeV2?userId=" + user.getUserId()))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("memberData").get("integral").getAsInt();
    }

    /**
     * IOException is wrapped in an unchecked exception, so callers, including the wait lambda
     * above, need not handle it; the count is the size of data.list.
     */
    private static int orders(UserBean user) {
        try {
            return JsonParser.parseString(AppHost.get(HttpManager.getServer() + "/api/mall/order/list?userId=" + user.getUserId()))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list").size();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
