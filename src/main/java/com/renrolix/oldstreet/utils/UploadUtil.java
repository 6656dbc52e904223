/*
 * Posts form parameters and one or more files to a url as a multipart/form-data body, and returns
 * the answer text, or null on a non-200 code or an IO error. Each upload method goes through post,
 * which writes the parameter parts first and then streams each file under one field name,
 * reporting the percent sent. getFileUrl searches the JSON answer for the first file_url, so
 * callers that want only a url get "" on any failure. getErWeiMa is a separate GET that decodes
 * the body into a bitmap.
 */
package com.renrolix.oldstreet.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.http.listner.UploadProgressListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 文件上传：把参数与文件以 multipart/form-data POST 给接口，返回接口的回答（JSON 文字），
 * 失败时返回 null。图片的回答形如 {"upload_image_response":{"file_id":..,"file_url":..}}，
 * 文件的形如 {"file_result_response":{"file_urls":{"file_url":[..]}}}。
 */
public class UploadUtil {

    private static final String TAG = "UploadUtil";
    /**
     * Used for both the connect and read timeouts, in milliseconds (30 s).
     */
    private static final int TIME_OUT = 30 * 1000;
    /** The form field of the file when the caller names none. */
    private static final String FILE_KEY = "file_byte";

    /** Told the share of the upload sent so far, 0 to 100. */
    public interface ProgressUpdateListner {
        void progressupdate(int percent);
    }

    /** Told the uploaded file's url, "" when the upload failed. */
    public interface uploadFileCallback {
        void getUrl(String url);
    }

    /** The answer of an image upload. */
    public static class ResultBean {
        /**
         * Named as the JSON key that wraps the image answer.
         */
        public UploadImageResponse upload_image_response;

        public static class UploadImageResponse {
            public String file_id;
            public String file_url;
            public String library_id;

            public String getFile_id() {
                return file_id;
            }

            public String getFile_url() {
                return file_url;
            }
        }
    }

    /** Uploads the file and tells the callback the file's url ("" on failure). */
    public static void uploadFile(File file, String requestURL, Map<String, String> params, uploadFileCallback callback) {
        // post blocks the calling thread until the server answers or fails, and the callback is
        // then called on that same thread, with "" when the result is null.
        String result = uploadFile(file, requestURL, params);
        callback.getUrl(getFileUrl(result));
    }

    public static String uploadFile(File file, String requestURL, Map<String, String> params) {
        // With no listener, post skips the percent reports.
        return post(requestURL, params, Collections.singletonList(file), FILE_KEY, null);
    }

    public static String uploadFile(File file, String requestURL, Map<String, ?> params, String fileKey, final UploadProgressListner listener) {
        // Wraps the listener so post can report through its own interface; a null listener stays
        // null.
        return post(requestURL, params, Collections.singletonList(file), fileKey, toProgress(listener));
    }

    /** Uploads the files in order, each under fileKey. */
    public static String uploadFile(List<File> files, String requestURL, Map<String, ?> params, String fileKey, final UploadProgressListner listener) {
        // Progress is taken over the summed length of all files, so it rises once from 0 to 100
        // across the whole list, not once per file.
        return post(requestURL, params, files, fileKey, toProgress(listener));
    }

    public static String uploadMedia(Activity context, File file, String requestURL, Map<String, String> params, ProgressUpdateListner listener) {
        return post(requestURL, params, Collections.singletonList(file), FILE_KEY, listener);
    }

    public static String uploadTopicImg(Activity context, File file, String requestURL, Map<String, String> params) {
        // Gives the url only: "" when the post failed or the answer holds no file_url.
        return getFileUrl(post(requestURL, params, Collections.singletonList(file), FILE_KEY, null));
    }

    /** The answer as it comes (its callers read upload_image_response); the library is up to the parameters. */
    public static String uploadSyncTopicImg(Activity context, File file, String requestURL, Map<String, String> params) {
        return post(requestURL, params, Collections.singletonList(file), FILE_KEY, null);
    }

    /** Uploads a made-up group avatar and tells the callback its url ("" on failure). */
    public static void uploadSynthesizerAvatar(File file, String requestURL, Map<String, String> params, String fileKey, StringHttp.AvatarCallBack callBack) {
        // The callback gets "" when the post fails, as with the uploadFile overload that takes a
        // callback.
        String result = post(requestURL, params, Collections.singletonList(file), fileKey, null);
        callBack.resultData(getFileUrl(result));
    }

    /** The picture (a QR code) at the url; null when it can't be read. */
    public static Bitmap getErWeiMa(Activity context, String url) {
        // Declared outside the try so the finally can disconnect whatever was opened.
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            // Any code but 200 gives null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                // decodeStream gives null when the bytes are not an image, so null also covers a
                // body that cannot be decoded.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "getErWeiMa: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The file's url in the answer, "" when there is none: the first "file_url" found, a text as
     * in {"upload_image_response":{"file_url":..}} or the first of a list as in
     * {"file_result_response":{"file_urls":{"file_url":[..]}}}.
     */
    static String getFileUrl(String result) {
        // null from a failed post and empty text both give "" without parsing.
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        try {
            // The search goes into nested objects, so for example {"a":{"file_url":"x"}} gives
            // "x".
            String url = findFileUrl(new JSONObject(result));
            return url == null ? "" : url;
        } catch (JSONException e) {
            LogUtils.e(TAG, "not json: " + result);
            return "";
        }
    }

    /**
     * Checks this object's own file_url first, taking a non-empty string or else the first item of
     * a non-empty array. An empty string falls through to the children, which are searched in the
     * order keys() yields them, and the first hit is returned. Objects inside arrays are not
     * searched, since optJSONObject gives null for an array.
     */
    private static String findFileUrl(JSONObject json) {
        Object value = json.opt("file_url");
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            return (String) value;
        }
        if (value instanceof JSONArray && ((JSONArray) value).length() > 0) {
            return ((JSONArray) value).optString(0);
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            JSONObject part = json.optJSONObject(keys.next());
            if (part != null) {
                String url = findFileUrl(part);
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }

    /**
     * null in gives null out, so post's own null check on the listener still applies.
     */
    private static ProgressUpdateListner toProgress(final UploadProgressListner listener) {
        if (listener == null) {
            return null;
        }
        return new ProgressUpdateListner() {
            @Override
            public void progressupdate(int percent) {
                listener.onProgressChanged(percent);
            }
        };
    }

    private static String post(String requestURL, Map<String, ?> params, List<File> files, String fileKey, ProgressUpdateListner listener) {
        // A random UUID as the boundary makes a clash with the file bytes unlikely. The same
        // string opens every part and, followed by --, ends the body.
        String boundary = UUID.randomUUID().toString();
        String lineEnd = "\r\n";
        HttpURLConnection conn = null;
        try {
            // Parameter parts are built in memory and sent in one write ahead of the files.
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    // A parameter with a null value is left out, name included. Other values are
                    // written through string concatenation, so numbers go as their text.
                    if (entry.getValue() == null) {
                        continue;
                    }
                    head.write(("--" + boundary + lineEnd).getBytes("UTF-8"));
                    head.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + lineEnd + lineEnd).getBytes("UTF-8"));
                    head.write((entry.getValue() + lineEnd).getBytes("UTF-8"));
                }
            }
            // Summed up front so the percentages cover all files together. When the total is 0
            // (empty files or an empty list), no progress is reported, which also avoids dividing
            // by zero.
            long total = 0;
            for (File file : files) {
                total += file.length();
            }
            conn = (HttpURLConnection) new URL(requestURL).openConnection();
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            // Getting the output stream opens the connection, so a connect failure lands in the
            // IOException catch and gives null.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.write(head.toByteArray());
            long sent = 0;
            for (File file : files) {
                out.write(("--" + boundary + lineEnd).getBytes("UTF-8"));
                out.write(("Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + file.getName() + "\"" + lineEnd).getBytes("UTF-8"));
                out.write(("Content-Type: application/octet-stream" + lineEnd + lineEnd).getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] bytes = new byte[8192];
                    int len;
                    while ((len = in.read(bytes)) != -1) {
                        out.write(bytes, 0, len);
                        sent += len;
                        if (listener != null && total > 0) {
                            // The percent is computed in long before the cast, so large files
                            // cannot overflow. For example, 4 MB sent of 16 MB gives 4*100/16 =
                            // 25; it reaches 100 only when the last byte of the last file is
                            // written.
                            listener.progressupdate((int) (sent * 100 / total));
                        }
                    }
                } finally {
                    in.close();
                }
                // Each file part ends with CRLF before the next boundary line.
                out.write(lineEnd.getBytes("UTF-8"));
            }
            // The closing boundary ends in -- to mark that no more parts follow.
            out.write(("--" + boundary + "--" + lineEnd).getBytes("UTF-8"));
            out.flush();
            out.close();
            // Waits for the server's answer; only 200 counts as success, and any other code, 2xx
            // included, gives null.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                LogUtils.e(TAG, "response code: " + code);
                return null;
            }
            InputStream input = conn.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                answer.write(buffer, 0, n);
            }
            input.close();
            // The answer is decoded as UTF-8, whatever charset the server declares.
            return answer.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.e(TAG, "upload failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, the early returns included.
                conn.disconnect();
            }
        }
    }
}
