/*
 * Drives the screens in order from one started MainActivity. open turns a tap's recorded start
 * request into a running activity. assertUsable runs after each step, so any entry from
 * AppHost.controlFaults fails the test. The article's dialog is dismissed before the walk returns
 * to the main screen.
 */
package com.ixberix.cnwest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The walk from the start by touch on a phone of 360 by 740 dp: a news article and its menu, the side
 * menu, the tabs, and the sign-in that the hotline's 留言 button asks a guest for. Every tap needs a shown control with a size
 * on the screen, and on every screen reached no control that code looks up has no size or lies
 * outside its parent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theScreensWithinThreeTouchesOfTheStartAreUsable() {
        MainActivity main = AppHost.start();
        assertUsable(main.getWindow().getDecorView());

        RecyclerView news = main.getSupportFragmentManager().findFragmentByTag("news").getView()
                .findViewById(R.id.rv_common);
        // The second row of the news list opens an article screen.
        Activity article = open(main, news.getChildAt(1));
        AppHost.tap(article.findViewById(R.id.iv_show));
        // The dialog opened from the article's button is checked through its own window and then
        // dismissed.
        assertUsable(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().dismiss();

        // The logo is tapped and the screen is checked while what it opened is showing. The logo
        // is then tapped again before the tabs are walked.
        AppHost.tap(main.findViewById(R.id.iv_logo));
        AppHost.runDrawing(main, 2000);
        assertUsable(main.getWindow().getDecorView());
        AppHost.tap(main.findViewById(R.id.iv_logo));
        AppHost.runDrawing(main, 2000);

        // Each tab is tapped in turn and the whole window is checked after it, with iv_center
        // last.
        for (int tab : new int[] {R.id.rb_video, R.id.rb_subscription, R.id.rb_online_video, R.id.rb_my,
                R.id.iv_center}) {
            AppHost.tap(main.findViewById(tab));
            AppHost.run(2000);
            assertUsable(main.getWindow().getDecorView());
        }
        // rl_add opens the sign-in screen, which open checks; the final tap only has to find
        // tv_get_code tappable.
        Activity login = open(main, main.findViewById(R.id.rl_add));
        AppHost.tap(login.findViewById(R.id.tv_get_code));
    }

    /** Taps the view and starts the activity that the tap asks for, as Android would. */
    private static Activity open(Activity from, View view) {
        AppHost.tap(view);
        // Robolectric records a started activity instead of launching it, so the activity is built
        // here from the same intent and taken through setup.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> screen =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity opened = Robolectric.buildActivity(screen, next).setup().get();
            AppHost.run(2000);
            assertUsable(opened.getWindow().getDecorView());
            return opened;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void assertUsable(View screen) {
        // Comparing with an empty list makes a failure print every entry that controlFaults
        // returned.
        assertEquals(Collections.emptyList(), AppHost.controlFaults(screen));
    }
}
