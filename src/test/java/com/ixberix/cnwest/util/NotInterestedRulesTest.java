/*
 * Two rules of the feed's not-interested action, on a tall 360x1600 dp screen so enough rows are
 * laid out for findViewByPosition to reach positions 4 and 5. Both tap a row's iv_lose button,
 * then tv_ok in the popup it opens. One points the HTTP server property at a port nothing listens
 * on during the confirm and expects the failure toast with the title still listed. The other
 * removes a lower row and expects the same item count and the same title at position 5, with the
 * removed title gone.
 */
package com.ixberix.cnwest.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.io.IOException;
import java.net.ServerSocket;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Rules of "not interested": a failed submit keeps the item; an item further down leaves a blank row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NotInterestedRulesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void failedSubmitKeepsTheItem() throws Exception {
        MainActivity main = AppHost.start();
        View close = NotInterestedTest.firstVisible(main.getWindow().getDecorView(), R.id.iv_lose);
        RecyclerView list = listOf(close);
        String title = titleOf(close);

        AppHost.tap(close);
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        // The server URL is saved and restored in finally, so it is back in place even if the
        // confirm tap throws.
        String serverUrl = System.getProperty(HttpManager.SERVER_PROPERTY);
        // Only the confirm tap runs against the closed port, so the failure comes from the submit
        // alone.
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://localhost:" + closedPort());
        try {
            AppHost.tap(popup.getContentView().findViewById(R.id.tv_ok));
            AppHost.run(2000);
        } finally {
            System.setProperty(HttpManager.SERVER_PROPERTY, serverUrl);
        }

        assertEquals("提交失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(NotInterestedTest.textOf(list).contains(title));
    }

    @Test
    public void itemFurtherDownLeavesABlankRow() throws Exception {
        MainActivity main = AppHost.start();
        View first = NotInterestedTest.firstVisible(main.getWindow().getDecorView(), R.id.iv_lose);
        RecyclerView list = listOf(first);
        int count = list.getAdapter().getItemCount();
        View row = list.getLayoutManager().findViewByPosition(4);
        String title = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        String after = ((TextView) list.getLayoutManager().findViewByPosition(5).findViewById(R.id.tv_title)).getText().toString();

        AppHost.tap(row.findViewById(R.id.iv_lose));
        AppHost.tap(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok));
        AppHost.run(2000);

        assertFalse(NotInterestedTest.textOf(list).contains(title));
        // The count is unchanged because the row is left blank in place rather than taken out of
        // the adapter, which is also why position 5 keeps its title.
        assertEquals(count, list.getAdapter().getItemCount());
        assertEquals(after, ((TextView) list.getLayoutManager().findViewByPosition(5).findViewById(R.id.tv_title)).getText().toString());
    }

    private static RecyclerView listOf(View inRow) {
        View row = inRow;
        // Climbs from the given view to the direct child of the nearest RecyclerView ancestor,
        // then returns that list.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return (RecyclerView) row.getParent();
    }

    /**
     * Same climb as listOf, then reads tv_title inside that row, so a tv_title in another row
     * cannot be picked.
     */
    private static String titleOf(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Binding port 0 lets the system choose a free port; the socket is closed when the block ends,
     * so nothing listens there and a connection to it fails.
     */
    private static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
