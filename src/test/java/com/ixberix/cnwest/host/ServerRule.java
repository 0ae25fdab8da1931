/*
 * A JUnit rule around each test. before starts the server on port 0, so the system picks a free
 * port, and publishes its base and push URLs as the system properties HttpManager names; it then
 * re-enables ButterKnife's debounced clicks. after clears the static current user and stops the
 * server. getBaseUrl is valid only between the two.
 */
package com.ixberix.cnwest.host;

import com.ixberix.cnwest.ProjectApplication;

import java.lang.reflect.Field;

import net.obvitra.common.http.HttpManager;

import org.junit.rules.ExternalResource;

import butterknife.internal.DebouncingOnClickListener;

import standin.server.StandInServer;

/**
 * Starts the stand-in API server on a free port of this machine and points the app at it; afterwards
 * logs the user out and stops the server.
 */
public class ServerRule extends ExternalResource {

    private StandInServer server;

    @Override
    protected void before() throws ReflectiveOperationException {
        server = StandInServer.start(0);
        System.setProperty(HttpManager.SERVER_PROPERTY, server.getBaseUrl());
        System.setProperty(HttpManager.PUSH_PROPERTY, server.getPushUrl());
        // ButterKnife's click listeners share one static "enabled" flag that a click turns off and a
        // main-looper message turns on again; a test that ended between the two would leave it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private, so reflection opens it; the target is null because the field is
        // static.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Override
    protected void after() {
        // The logged-in user is static app state: the next test starts logged out.
        ProjectApplication.setCurrentUser(null);
        server.stop();
    }

    public String getBaseUrl() {
        return server.getBaseUrl();
    }
}
