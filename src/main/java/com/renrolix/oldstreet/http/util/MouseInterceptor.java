/*
 * Rewrites each outgoing OkHttp request before it is sent. intercept hands the request to
 * getRequest, which merges fixed public parameters and the application's session token into
 * form-encoded POST bodies. getRequest then rebuilds the request and logs its URL with the
 * parameters appended. The merged map is a TreeMap, so keys appear in sorted order in both the
 * body and the log. The boolean fields gate optional logging and response inspection.
 */
package com.renrolix.oldstreet.http.util;

import android.text.TextUtils;
import android.util.Log;

import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.HttpContans;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class MouseInterceptor implements Interceptor {

    private TreeMap<String, String> mPublicParams = new TreeMap<>();
    private boolean isHttp = false;
    private boolean isResponse = false;
    private boolean isHttpUrl = true;
    private boolean isRequest = true;

    public MouseInterceptor() {
        mPublicParams.put("app_version", "1.0");
        mPublicParams.put("app_type", "Android");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = getRequest(request);

        // This block runs only when isHttp and isResponse are both true; with the initial field
        // values the request goes straight to the final proceed.
        if (isHttp) {

            if (isResponse) {
                Response response = chain.proceed(request);
                ResponseBody responseBody = response.body();
                long contentLength = responseBody.contentLength();
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = Charset.forName("UTF-8");
            }
        }

        return chain.proceed(request);
    }

    private Request getRequest(Request request) {
        Request.Builder builder = request.newBuilder();

        TreeMap<String, String> params = new TreeMap<>(mPublicParams);

        // A session entry is added only when the token is non-empty.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getToken())) {
            params.put("session", BaseApplication.getInstance().getToken());
        }

        if (canInjectIntoBody(request)) {

            // Body values are merged last, so a body key overrides a public one; with a token, a
            // body a=1 yields the sorted keys a, app_type, app_version, session.
            params.putAll(UrlUtil.convertParamsString2Map(bodyToString(request.body())));

            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), UrlUtil.convertParamsMap2String(params, false));
            builder.post(body);
        }

        request = builder.build();

        // The session token is masked before anything is logged
        TreeMap<String, String> logParams = new TreeMap<>(params);
        if (logParams.get("session") != null) {
            logParams.put("session", "***");
        }

        String url = request.url().toString();
        // Map text {a=1, session=***} becomes a=1& session=*** here, and the space removal below
        // gives a=1&session=***; spaces inside values or the URL are removed too.
        String paraUrl = logParams.toString().replace("{", "").replace("}", "").replace(",", "&");
        String all = url + "?" + paraUrl;
        String paraAll = all.replace(" ", "");
        String s3 = params.get("session") == null ? "isToken=null" : "toKen!=null";
        if (isHttp) {
            if (isHttpUrl)
                android.util.Log.e("sosoHttpURL", paraAll + "〓〓〓〓〓〓【" + params.get("method") + "】" + s3);
        }
        if (isHttp) {
            if (isRequest)
                android.util.Log.e("sosoHttpRequest", logParams.toString() + "");
        }
        // Unlike the gated logs above, this masked line is logged for every request.
        Log.e("OldStreet===========>>>",paraAll);
        return request;

    }

    /**
     * Only POST requests that have a form body (or a body without a content type) get the merged
     * parameters.
     */
    private boolean canInjectIntoBody(Request request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }
        RequestBody body = request.body();
        if (body == null) {
            return false;
        }
        MediaType contentType = body.contentType();
        // Multipart bodies (subtype form-data) are left untouched, while a form type with a
        // charset suffix still matches because only the subtype is compared.
        return contentType == null || "x-www-form-urlencoded".equals(contentType.subtype());
    }

    private void injectParamsIntoUrl(Request request, Request.Builder builder, TreeMap<String, String> params, String secret) {
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        httpUrlBuilder.addQueryParameter("app_key", params.get("app_key"));
        httpUrlBuilder.addQueryParameter("format", params.get("format"));
        httpUrlBuilder.addQueryParameter("v", params.get("v"));
        httpUrlBuilder.addQueryParameter("session", params.get("session"));
        httpUrlBuilder.addQueryParameter("timestamp", params.get("timestamp"));
        // Parsing the built query back into params makes the signature cover the fixed keys and
        // any query the URL already had; sign itself is appended after signing and is not in the
        // signed map.
        params.putAll(UrlUtil.convertParamsString2Map(httpUrlBuilder.build().url().getQuery()));
        String sign = HttpContans.signRequest(params, secret);
        httpUrlBuilder.addQueryParameter("sign", sign);
        builder.url(httpUrlBuilder.build());
    }


    /**
     * Yields an empty string for a null body, the body's UTF-8 text otherwise, and the fixed text
     * "did not work" when writing fails.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
