/*
 * Swaps StringHttp's singleton Retrofit api for one whose OkHttp client runs MouseInterceptor and
 * then a final interceptor. That interceptor records the request and the thread it ran on and
 * returns a fixed user JSON. The test subscribes to getUserInfo and waits on the latch until the
 * request has gone out. It decodes the form body, then idles the paused main looper until onNext
 * has run. restore() puts the original api back and logs out, leaving the singleton as it was
 * found.
 */
package com.renrolix.oldstreet.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.util.MouseInterceptor;
import com.renrolix.oldstreet.http.util.UrlUtil;
import com.renrolix.oldstreet.model.LoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
import rx.Subscriber;

/**
 * What a request of StringHttp sends and how its answer comes back: the router method and the
 * caller's values, the public parameters and the session from the cache, sent off the main thread
 * and answered on it. The network is replaced by a last interceptor that keeps the request and
 * answers with the JSON the backend would give.
 */
@RunWith(RobolectricTestRunner.class)
public class StringHttpTest {

    /**
     * Counted down by the answering interceptor; await lets the test thread wait for the send made
     * on another thread.
     */
    private final CountDownLatch called = new CountDownLatch(1);
    /**
     * volatile because these fields are written on the sending thread and read on the test thread.
     */
    private volatile Request sent;
    private volatile Thread sentOn;
    private SellApi realApi;

    @Before
    public void answerLocally() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MouseInterceptor())
                .addInterceptor(chain -> {
                    // This interceptor comes after MouseInterceptor, so it sees the request with
                    // the added fields. It never calls proceed, so no connection is made.
                    sent = chain.request();
                    sentOn = Thread.currentThread();
                    called.countDown();
                    String json = "{\"get_user_response\":{\"user\":{\"user_id\":\"7\",\"real_name\":\"Li Lei\",\"authenticated_state\":2}}}";
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
                })
                .build();
        StringHttp http = StringHttp.getInstance();
        // Kept so restore() can put it back into the shared singleton.
        realApi = http.mSellApi;
        // Port 9 is never contacted, because the last interceptor answers every call.
        http.mSellApi = new Retrofit.Builder().client(client).baseUrl("http://127.0.0.1:9/router/call/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(SellApi.class);
    }

    @After
    public void restore() {
        StringHttp.getInstance().mSellApi = realApi;
        BaseApplication.getACache().remove("user_token");
    }

    @Test
    public void getUserInfoSendsItsMethodAndTheSessionAndAnswersOnTheMainThread() throws Exception {
        BaseApplication.getACache().put("user_token", "token-of-user-7");
        final LoginResponse[] answer = new LoginResponse[1];
        final Thread[] answeredOn = new Thread[1];

        // Subscribing starts the request. onNext records the answer and the thread it arrived on.
        StringHttp.getInstance().getUserInfo(7).subscribe(new Subscriber<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
                answer[0] = response;
                answeredOn[0] = Thread.currentThread();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });

        assertTrue("the request is sent", called.await(10, TimeUnit.SECONDS));
        Buffer body = new Buffer();
        sent.body().writeTo(body);
        // Splits the form body into a name-to-value map for the checks below.
        Map<String, String> fields = UrlUtil.convertParamsString2Map(body.readUtf8());
        assertEquals("chenggou.user.get", fields.get("method"));
        assertEquals("json2", fields.get("format"));
        // getUserInfo(7) sends the id under the name userid, next to format json2.
        assertEquals("7", fields.get("userid"));
        assertEquals("token-of-user-7", fields.get("session"));
        assertEquals("1.0", fields.get("app_version"));
        assertEquals("Android", fields.get("app_type"));
        // The send happened on a thread other than the main looper's.
        assertTrue("sent off the main thread", sentOn != Looper.getMainLooper().getThread());

        // Robolectric's main looper runs posted work only when idled, so it is idled up to 100
        // times with 20 ms pauses, about two seconds in all, until onNext has run.
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("answered", answer[0]);
        // The answer must arrive on the main thread, not on the thread that sent the request.
        assertSame(Looper.getMainLooper().getThread(), answeredOn[0]);
        assertEquals("Li Lei", answer[0].get_user_response.user.real_name);
        assertEquals(2, answer[0].get_user_response.user.authenticated_state);
    }
}
