/*
 * Runs the app's screens under Robolectric as a user would. start goes through WelcomeActivity and
 * its consent dialog to MainActivity; login goes through LoginActivity with the code read back
 * from the server. The view helpers tap, scroll, read text, take screenshots and list unusable
 * controls. Time moves only through run, which advances the paused main looper in 100 ms steps
 * with a short real sleep between them, so replies from network threads can be posted; until,
 * start and login all wait through it. Every member is static, and they share only the main looper
 * and the app's static current user.
 */
package com.ixberix.cnwest.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.WelcomeActivity;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.obvitra.common.http.HttpManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as Android would in the host (Robolectric): the launcher WelcomeActivity, the privacy
 * consent accepted, then the MainActivity it starts. Network replies arrive on OkHttp threads, so the
 * main looper is run while the clock moves on.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Runs the main looper for about {@code millis} of app time, letting background replies arrive. */
    public static void run(long millis) {
        // Whole steps of 100 ms, at least one: 250 gives 2 steps and 50 gives 1, so the time is
        // rounded down but is never zero.
        long steps = Math.max(1, millis / 100);
        for (long i = 0; i < steps; i++) {
            // idleFor moves the looper clock forward and runs every message due by then, delayed
            // ones included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives background threads wall-clock time to finish and post their
                // replies; moving the looper clock alone would not wait for them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops early, leaving the caller to find its
                // condition unmet.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Runs the app for about {@code millis} while drawing the activity's window at each step, as a
     * screen does: a scroll animation (the side menu sliding open, say) moves only when its view is drawn.
     */
    public static void runDrawing(Activity activity, long millis) {
        View root = activity.getWindow().getDecorView();
        // At least 1x1, because createBitmap rejects a zero size; a window that has not been laid
        // out yet is drawn into a single pixel.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        // One draw per 100 ms step, so 500 ms gives five frames.
        for (long done = 0; done < millis; done += 100) {
            root.draw(new Canvas(frame));
            run(100);
        }
    }

    /** Runs the app until the condition holds: server replies take longer on a loaded machine. */
    public static void until(BooleanSupplier condition, String what) {
        // At most 300 steps, about 30 seconds of app time, ending as soon as the condition holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            run(100);
        }
        // Checked once more, so a condition met on the last step still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /**
     * Taps the view as a user would: fails when it is not shown, has no width or height, or lies wholly
     * outside the screen (below the end of a page that does not scroll, say).
     */
    public static void tap(View view) {
        if (view == null) {
            throw new AssertionError("no view to tap");
        }
        // what was just opened (a dialog, a popup) is drawn before the user can see it
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.toString();
        // isShown needs the view and all of its ancestors to be visible and attached to a window.
        if (!view.isShown()) {
            throw new AssertionError(name + " is not shown");
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " has size " + view.getWidth() + "x" + view.getHeight());
        }
        // getGlobalVisibleRect returns false when no part of the view is left after clipping by
        // its ancestors.
        if (!view.getGlobalVisibleRect(new Rect())) {
            throw new AssertionError(name + " lies outside the screen");
        }
        // performClick calls the listener directly, without touch events, so the checks above are
        // what stops a hidden control from being clicked.
        view.performClick();
    }

    /** Scrolls the pages that hold the view until it is on screen, as a user would before tapping it. */
    public static void scrollTo(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // The true flag asks the scrolling parents to jump rather than animate; the idles before
        // and after let layout settle.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts WelcomeActivity, accepts the consent dialog and returns the MainActivity it opens. */
    public static MainActivity start() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // A later start in the same test does not ask again, and the latest dialog may belong to
        // an earlier activity, so consent is answered only when a dialog is actually showing.
        if (consent != null && consent.isShowing()) {
            tap(consent.findViewById(R.id.tv_select));
            tap(consent.findViewById(R.id.tv_ok));
        }
        Intent next = null;
        // Up to 150 steps, about 15 seconds, for the welcome screen to start its next activity.
        for (int i = 0; i < 150 && next == null; i++) {
            run(100);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException("WelcomeActivity started no activity");
        }
        // MainActivity is built from the captured intent, so it sees the extras WelcomeActivity
        // set. Three more seconds let its first requests return before it is handed back.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        run(3000);
        return main;
    }

    /**
     * Logs in by phone through the app's LoginActivity: asks for a code, reads the code the stand-in
     * server issued from its debug path, enters it. Returns the logged-in user.
     */
    public static UserBean login(String phone) throws IOException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(login.findViewById(R.id.tv_get_code));
        String issued = null;
        // Polls the server's sms path until a code has been issued; a not-found reply reaches this
        // loop as the FileNotFoundException that HttpURLConnection raises.
        for (int i = 0; i < 100 && issued == null; i++) {
            run(100);
            try {
                issued = get(HttpManager.getServer() + "/standin/sms?phone=" + phone);
            } catch (FileNotFoundException notYet) {
                // the code request has not reached the server yet
            }
        }
        if (issued == null) {
            throw new IllegalStateException("no SMS code was requested for " + phone);
        }
        // the screen turns to the code panel once the app has the server's answer
        until(() -> login.findViewById(R.id.tv_ok).isShown(), "the code panel");
        // The reply is JSON, and its "code" field holds the code to enter.
        JsonObject sms = JsonParser.parseString(issued).getAsJsonObject();
        ((EditText) login.findViewById(R.id.et_code)).setText(sms.get("code").getAsString());
        tap(login.findViewById(R.id.tv_ok));
        // The current user is set once the login reply has been handled; about five seconds are
        // allowed for it.
        for (int i = 0; i < 50 && ProjectApplication.getCurrentUser() == null; i++) {
            run(100);
        }
        if (ProjectApplication.getCurrentUser() == null) {
            throw new IllegalStateException("login by phone failed");
        }
        return ProjectApplication.getCurrentUser();
    }

    /** A plain GET on this machine, for the stand-in server's own debug paths. */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body chunk by chunk until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8, whatever charset the reply declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** The first TextView under root whose text is exactly {@code text}, or null. */
    public static View findText(View root, String text) {
        // Searches depth-first with children in index order and matches the whole text exactly.
        // Hidden views are searched too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of every visible TextView on the activity's window, one per line. */
    public static String visibleText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree. Only visibility
        // is checked, not whether the view is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the others trimmed, so the output has one line per
            // non-blank TextView, in tree order.
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window that has not been laid out gets a 1080x1920 bitmap instead of a zero-sized one.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /**
     * The controls a user cannot use on this screen: every shown view that code looks up (it has an id)
     * and that has no width or height inside a parent that has, or lies wholly outside a parent that
     * does not scroll. One line per fault, empty when the screen is usable.
     */
    public static List<String> controlFaults(View root) {
        // Pending messages run first, so views that were just shown are laid out before they are
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> faults = new ArrayList<>();
        addFaults(root, faults);
        return faults;
    }

    private static void addFaults(View view, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        ViewParent parent = view.getParent();
        // Only views that have an id and a ViewGroup parent are judged; views without an id are
        // still walked for their children below.
        if (view.getId() != View.NO_ID && parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            String name = name(view);
            // A parent with no size cannot show anything, so neither this view nor its descendants
            // are reported; the return also skips the walk below.
            if (group.getWidth() == 0 || group.getHeight() == 0) {
                return;
            }
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                // A zero-size view counts as a fault only if it would show something; an empty
                // container or a blank label may collapse without harm.
                if (hasContent(view)) {
                    faults.add(name + " has size " + view.getWidth() + "x" + view.getHeight());
                }
            } else if (!scrolls(group) && (view.getRight() - group.getScrollX() <= 0
                    || view.getLeft() - group.getScrollX() >= group.getWidth()
                    || view.getBottom() - group.getScrollY() <= 0
                    || view.getTop() - group.getScrollY() >= group.getHeight())) {
                // Bounds are taken relative to the parent's scroll. In a 740-high parent scrolled
                // by 0, a child whose top is 800 is reported, while children of scrolling
                // containers are never reported this way.
                faults.add(name + " lies outside its parent " + group.getClass().getSimpleName());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addFaults(group.getChildAt(i), faults);
            }
        }
    }

    /** Whether the view shows something: text, a picture, a shown child, or (a plain view) itself. */
    private static boolean hasContent(View view) {
        if (view instanceof TextView) {
            // A label counts when it has text or a background.
            return ((TextView) view).getText().length() > 0 || view.getBackground() != null;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null || view.getBackground() != null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // A group counts when any child is visible, whether or not that child has content
                // of its own.
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
            return false;
        }
        // Any other view counts only by its background.
        return view.getBackground() != null;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException generated) {
            return view.getClass().getSimpleName() + " #" + view.getId();
        }
    }

    private static boolean scrolls(ViewGroup group) {
        // Containers whose children may sit outside their bounds until they are scrolled or paged
        // into view.
        return group instanceof ScrollView || group instanceof HorizontalScrollView || group instanceof NestedScrollView
                || group instanceof RecyclerView || group instanceof AbsListView || group instanceof ViewPager;
    }
}
