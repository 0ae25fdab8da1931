/*
 * Follows one exchange end to end, starting from the mine tab: store, goods detail, confirmation
 * dialog, ticket, back to the store, the orders list, and the ticket opened from the order. Each
 * screen is built from the intent the previous one recorded, so the test holds every activity and
 * keeps the store's controller to drive its lifecycle. The redeem code read on the ticket is
 * compared with the one shown for the order, tying both screens to the same exchange.
 */
package com.ixberix.cnwest.module.mine.jifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.mine.jifen.convert.ConvertMainActivity;
import com.ixberix.cnwest.module.mine.jifen.detail.JiFenDetailActivity;
import com.ixberix.cnwest.module.mine.jifen.ticket.TicketDetailActivity;
import com.ixberix.cnwest.module.mine.jifen.useticket.UseTicketDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The points store from the mine tab: goods, exchange takes points and makes an order, orders, tickets. */
@RunWith(RobolectricTestRunner.class)
public class PointsStoreTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void exchangeTakesPointsAndMakesAnOrder() throws Exception {
        // Logging in before MainActivity starts makes the mine tab and the store load as this
        // user.
        AppHost.login("13800000048");
        MainActivity main = AppHost.start();
        AppHost.tap(main.findViewById(R.id.rb_my));
        AppHost.run(1000);
        AppHost.tap(main.findViewById(R.id.rl_jifen));
        ActivityController<JiFenMainActivity> storeController =
                Robolectric.buildActivity(JiFenMainActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        JiFenMainActivity store = storeController.get();
        AppHost.until(() -> AppHost.visibleText(store).contains("保温杯"), "the goods");
        String screen = AppHost.visibleText(store);
        // The screen text is checked as one string, so any view showing 300 satisfies that part.
        assertTrue(screen, screen.contains("300") && screen.contains("生活用品") && screen.contains("保温杯"));

        // the first good of the first category: 保温杯, 300 points
        RecyclerView goods = ((ViewPager) store.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.rv);
        // The tap only records the detail screen's start intent, which is built below.
        AppHost.tap(goods.getChildAt(0));
        JiFenDetailActivity detail = Robolectric.buildActivity(JiFenDetailActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        AppHost.until(() -> ((TextView) detail.findViewById(R.id.tv_duihuan)).getText().length() > 0, "the exchange button");
        assertEquals("立即兑换", ((TextView) detail.findViewById(R.id.tv_duihuan)).getText().toString());
        AppHost.tap(detail.findViewById(R.id.rl_duihuan));
        AppHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Peeking waits for the exchange reply without taking the ticket intent, which is built
        // next.
        AppHost.until(() -> shadowOf(detail).peekNextStartedActivity() != null, "the ticket");

        TicketDetailActivity ticket = Robolectric.buildActivity(TicketDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        AppHost.run(1000);
        String ticketScreen = AppHost.visibleText(ticket);
        assertTrue(ticketScreen, ticketScreen.contains("保温杯") && ticketScreen.contains("兑换码"));

        // back on the store: the points are gone; the order is listed under "exchanged"
        storeController.pause().resume();
        AppHost.until(() -> "0".equals(((TextView) store.findViewById(R.id.tv_me_num)).getText().toString()), "the points");
        assertEquals("0", ((TextView) store.findViewById(R.id.tv_me_num)).getText().toString());
        // This store control opens the orders list.
        AppHost.tap(store.findViewById(R.id.tv_duihuan));
        ConvertMainActivity orders = Robolectric.buildActivity(ConvertMainActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        AppHost.until(() -> AppHost.visibleText(orders).contains("保温杯"), "the orders");
        String ordersScreen = AppHost.visibleText(orders);
        assertTrue(ordersScreen, ordersScreen.contains("保温杯"));

        // the order's ticket shows the redeem code the exchange gave
        String code = ((TextView) ticket.findViewById(R.id.tv_duihuan_num)).getText().toString();
        RecyclerView list = ((ViewPager) orders.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.rv);
        AppHost.tap(list.getChildAt(0));
        UseTicketDetailActivity use = Robolectric.buildActivity(UseTicketDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        AppHost.until(() -> ((TextView) use.findViewById(R.id.tv_duihuan_num)).getText().length() > 0, "the ticket's code");
        // A non-empty code is required so the equality below cannot pass on two blank fields.
        assertTrue(code.length() > 0);
        assertEquals(code, ((TextView) use.findViewById(R.id.tv_duihuan_num)).getText().toString());
    }
}
