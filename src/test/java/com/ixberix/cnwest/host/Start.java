package com.ixberix.cnwest.host;

import net.obvitra.common.http.HttpManager;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.server.StandInServer;

/**
 * The README's start command: starts the stand-in API server on this machine, points the app at it
 * and runs the program in its host, Robolectric ({@link HostRun}).
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = StandInServer.start(port);
        System.setProperty(HttpManager.SERVER_PROPERTY, server.getBaseUrl());
        System.setProperty(HttpManager.PUSH_PROPERTY, server.getPushUrl());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.out.println("stand-in server: " + server.getBaseUrl());
        Result result = JUnitCore.runClasses(HostRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        // stop comes before exit because System.exit does not return.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
