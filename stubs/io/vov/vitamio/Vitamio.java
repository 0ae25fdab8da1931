// Stand-in for Vitamio (not served): library set-up; there are no native libraries to unpack.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    private static boolean sInitialized;

    /**
     * Always true; context is ignored.
     */
    public static boolean initialize(Context context) {
        sInitialized = true;
        return true;
    }
}
