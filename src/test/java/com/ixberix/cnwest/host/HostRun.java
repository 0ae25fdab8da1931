/*
 * Starts the app once on a 360x740 dp xhdpi screen with native graphics, so the screenshot holds
 * real pixels. It prints the visible text of the main screen and writes a PNG of it to
 * target/start-screen.png. Nothing is asserted; the output is for a person to read.
 */
package com.ixberix.cnwest.host;

import com.ixberix.cnwest.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The host's part of the start (run by {@link Start}, not by the test suite): no assertions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class HostRun {

    @Test
    public void run() throws Exception {
        MainActivity main = AppHost.start();
        System.out.println("==== visible text of " + main.getClass().getName() + " ====");
        System.out.print(AppHost.visibleText(main));
        File png = new File("target/start-screen.png");
        AppHost.screenshot(main, png);
        System.out.println("==== screenshot: " + png.getAbsolutePath() + " ====");
    }
}
