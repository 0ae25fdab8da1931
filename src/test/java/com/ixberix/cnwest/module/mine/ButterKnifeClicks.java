package com.ixberix.cnwest.module.mine;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's click listeners share one static "enabled" flag: a click turns it off and a message on
 * the main looper turns it on again. A test that ends between the two (the host drops queued messages
 * between tests) leaves every ButterKnife click of the later tests in this JVM dead; call this first.
 */
public final class ButterKnifeClicks {

    private ButterKnifeClicks() {
    }

    public static void enable() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
