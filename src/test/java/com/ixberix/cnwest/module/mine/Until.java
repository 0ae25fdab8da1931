package com.ixberix.cnwest.module.mine;

import com.ixberix.cnwest.host.AppHost;

import java.util.function.BooleanSupplier;

/** Runs the app (AppHost.run) until a condition holds: server replies take longer on a loaded machine. */
public final class Until {

    private Until() {
    }

    public static void shown(BooleanSupplier condition, String what) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            AppHost.run(100);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }
}
