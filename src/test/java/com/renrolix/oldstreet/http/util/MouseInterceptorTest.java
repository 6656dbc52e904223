/*
 * Builds an OkHttp client with MouseInterceptor followed by a last interceptor that stores the
 * outgoing request in sent and answers with an empty JSON object, so nothing goes out to the
 * network. Tests send a hand-built form POST with send(), or a SellApi call through Retrofit, and
 * decode the recorded body with fields(). They check that app_version and app_type are added, and
 * session only while a user_token is cached. They also check that the caller's fields survive
 * intact, that the caller's value wins a name clash, and that a bodyless GET is left alone.
 */
package com.renrolix.oldstreet.http.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.SellApi;
import com.renrolix.oldstreet.model.UserResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What every call to the backend carries once MouseInterceptor has seen it: the public parameters,
 * the session of the logged-in user, and the caller's own fields, as one form body.
 */
@RunWith(RobolectricTestRunner.class)
public class MouseInterceptorTest {

    /**
     * Overwritten by every request that reaches the recording interceptor. Each test reads it
     * after its own call.
     */
    private Request sent;

    /** A client as SellHttp builds it, whose last interceptor keeps the request instead of sending it. */
    private OkHttpClient client() {
        // A new client for every call. The recorder must come after MouseInterceptor to see the
        // rewritten request.
        return new OkHttpClient.Builder()
                .addInterceptor(new MouseInterceptor())
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                })
                .build();
    }

    private Request send(Request request) throws IOException {
        // execute runs synchronously, so sent is set by the time it returns. The response is
        // closed to release its body.
        client().newCall(request).execute().close();
        return sent;
    }

    private static Request post(FormBody body) {
        // A form POST to the router address; the host is never reached.
        return new Request.Builder().url("http://127.0.0.1/router/call/").post(body).build();
    }

    private static Map<String, String> fields(Request request) throws IOException {
        Buffer buffer = new Buffer();
        // The body is written into a buffer and parsed back, which is how the interceptor's
        // rewritten form gets read.
        request.body().writeTo(buffer);
        return UrlUtil.convertParamsString2Map(buffer.readUtf8());
    }

    @After
    public void logOut() {
        BaseApplication.getACache().remove("user_token");
    }

    @Test
    public void aLoggedInCallCarriesThePublicParametersTheSessionAndItsOwnFields() throws IOException {
        BaseApplication.getACache().put("user_token", "token-of-user-7");

        Request out = send(post(new FormBody.Builder()
                .add("method", "chenggou.user.get")
                .add("user_id", "7")
                .add("summary", "a=1 & b=2")
                .build()));

        Map<String, String> fields = fields(out);
        assertEquals("chenggou.user.get", fields.get("method"));
        assertEquals("7", fields.get("user_id"));
        // The value is sent form-encoded, so the & and = inside it do not split it into extra
        // fields when it is parsed back.
        assertEquals("a value with & and = stays one field", "a=1 & b=2", fields.get("summary"));
        assertEquals("1.0", fields.get("app_version"));
        assertEquals("Android", fields.get("app_type"));
        assertEquals("token-of-user-7", fields.get("session"));
        // Six fields: the caller's three plus app_version, app_type and session.
        assertEquals(6, fields.size());
        MediaType type = out.body().contentType();
        // The rewritten body keeps the form media type and names UTF-8 as its charset.
        assertEquals("application/x-www-form-urlencoded", type.type() + "/" + type.subtype());
        assertEquals("UTF-8", type.charset().name());
    }

    @Test
    public void aSellApiCallIsAFormPostToTheRouterNamingItsMethod() throws IOException {
        BaseApplication.getACache().put("user_token", "token-of-user-7");
        SellApi api = new Retrofit.Builder().client(client()).baseUrl("http://127.0.0.1:9/router/call/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(SellApi.class);

        // The {} reply decodes to a UserResponse whose error_response is null.
        UserResponse answer = api.addAttention("yun.user.follow.add", 42L).toBlocking().first();

        assertEquals("POST", sent.method());
        assertEquals("http://127.0.0.1:9/router/call", sent.url().toString());
        Map<String, String> fields = fields(sent);
        assertEquals("yun.user.follow.add", fields.get("method"));
        assertEquals("42", fields.get("target_user_id"));
        assertEquals("token-of-user-7", fields.get("session"));
        assertEquals("Android", fields.get("app_type"));
        // Five fields: method and target_user_id from the api, plus app_version, app_type and
        // session.
        assertEquals(5, fields.size());
        assertNull(answer.error_response);
    }

    @Test
    public void aCallWithoutALoggedInUserHasNoSession() throws IOException {
        Map<String, String> fields = fields(send(post(new FormBody.Builder()
                .add("method", "chenggou.user.login")
                .add("mobilephone", "13800000000")
                .build())));

        // No user_token is cached because logOut ran after the previous test, so session is left
        // out entirely rather than sent empty.
        assertFalse(fields.containsKey("session"));
        assertEquals("chenggou.user.login", fields.get("method"));
        assertEquals("Android", fields.get("app_type"));
    }

    @Test
    public void theCallersOwnFieldWinsOverAPublicParameterOfTheSameName() throws IOException {
        Map<String, String> fields = fields(send(post(new FormBody.Builder()
                .add("method", "duoshu.site.version.latest.get")
                .add("app_version", "2.3")
                .build())));

        // The caller's 2.3 is kept in place of the 1.0 the other tests see.
        assertEquals("2.3", fields.get("app_version"));
    }

    @Test
    public void aRequestWithoutABodyIsLeftAsItIs() throws IOException {
        BaseApplication.getACache().put("user_token", "token-of-user-7");

        // A GET with no body passes through unchanged, even with a session cached.
        Request out = send(new Request.Builder().url("http://127.0.0.1/web/index.html").build());

        assertEquals("GET", out.method());
        assertNull(out.body());
        assertEquals("http://127.0.0.1/web/index.html", out.url().toString());
    }
}
