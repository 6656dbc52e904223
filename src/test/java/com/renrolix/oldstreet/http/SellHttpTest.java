/*
 * Sends one real call through SellHttp's singleton api to the local server and checks the form
 * fields the server receives. Before each test, listen() registers, only if it is not already
 * there, a handler for a test-only method. The handler copies the received params into the static
 * field received and answers with a true bool_result. Each test clears received first, and the
 * cached token is removed afterwards.
 */
package com.renrolix.oldstreet.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.renrolix.oldstreet.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.Json;
import stubserver.StubServer;

/**
 * What reaches the backend when a screen calls SellHttp's api: the client as SellHttp builds it
 * (its address setting, MouseInterceptor, the form encoding) sends one POST per call, which the
 * local stand-in server receives here.
 */
@RunWith(RobolectricTestRunner.class)
public class SellHttpTest {

    private static final String METHOD = "test.sellhttp.follow";
    /**
     * Static because the handler lambda outlives any single test instance. It is written on the
     * server's side and read after the blocking call returns.
     */
    private static Map<String, String> received;

    @Before
    public void listen() {
        received = null;
        StubServer server = StubServer.forApp();
        // The server's registry lasts beyond one test, so the handler is added only when it is
        // absent.
        if (server.registry().get(METHOD) == null) {
            server.registry().add(METHOD, call -> {
                // Copied into a new map so the test reads the params as they arrived.
                received = new HashMap<>(call.params);
                return Json.response("bool_result", "bool_result", true);
            });
        }
    }

    @After
    public void logOut() {
        BaseApplication.getACache().remove("user_token");
    }

    @Test
    public void aCallOfALoggedInUserReachesTheServerWithItsMethodSessionAndFields() {
        BaseApplication.getACache().put("user_token", "token-of-user-7");

        // toBlocking().first() waits on this thread for the reply, so received is already set when
        // the assertions run.
        SellHttp.getInstance().getSellApi().addAttention(METHOD, 42L).toBlocking().first();

        assertNotNull("the server got no call", received);
        assertEquals(METHOD, received.get("method"));
        assertEquals("42", received.get("target_user_id"));
        assertEquals("token-of-user-7", received.get("session"));
        assertEquals("1.0", received.get("app_version"));
        assertEquals("Android", received.get("app_type"));
        // Five fields: method, target_user_id, session, app_version and app_type, with nothing
        // else added.
        assertEquals(5, received.size());
    }

    @Test
    public void aCallWithoutALoggedInUserReachesTheServerWithoutASession() {
        SellHttp.getInstance().getSellApi().addAttention(METHOD, 42L).toBlocking().first();

        assertNotNull("the server got no call", received);
        assertEquals(METHOD, received.get("method"));
        assertFalse(received.containsKey("session"));
        assertEquals("Android", received.get("app_type"));
    }
}
