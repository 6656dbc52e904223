/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on the loopback
 * address that answers the app's form POSTs to .../router/call (field "method" names the
 * operation) and its multipart uploads, from what it keeps in memory (Store). Answers are
 * {"<name>_response": {...}} or {"error_response": {...}}, always with status 200 as the app reads
 * them. Uploaded files are served back under /files/.
 *
 * The app is pointed at it by the system property "oldstreet.base_url", which SellHttp reads for
 * BASE_URL (forApp sets it). Run alone: java stubserver.StubServer [port].
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** The app's setting (a system property) that SellHttp reads for BASE_URL. */
    public static final String SETTING = "oldstreet.base_url";

    private static StubServer forApp;

    public final Store store = new Store();
    private final Registry registry = new Registry();
    private final Gson gson = new Gson();
    private HttpServer server;

    public StubServer() {
        for (Area area : Areas.all()) {
            area.register(registry, store);
        }
    }

    /** Starts a server on the loopback address, on a free port when port is 0. */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer();
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.server.createContext("/", stub::serve);
        stub.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        stub.server.start();
        stub.store.baseAddress = stub.address();
        return stub;
    }

    /**
     * The one server of this class loader, started on a free port on first use, with the app's
     * setting pointed at it. Call it before the app's SellHttp is loaded.
     */
    public static synchronized StubServer forApp() {
        if (forApp == null) {
            try {
                forApp = start(0);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        System.setProperty(SETTING, forApp.baseUrl());
        return forApp;
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server: " + stub.baseUrl() + " (run the app with -D" + SETTING + "=" + stub.baseUrl() + ")");
    }

    /** http://127.0.0.1:PORT */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The address the app's BASE_URL takes: http://127.0.0.1:PORT/router/call/ */
    public String baseUrl() {
        return address() + "/router/call/";
    }

    public Registry registry() {
        return registry;
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers one method call as the app would send it; also what the HTTP side calls. */
    public Map<String, Object> call(Map<String, String> params, List<Call.Upload> files) {
        synchronized (store) {
            try {
                String method = params.get("method");
                if (method == null || method.isEmpty()) {
                    throw ApiError.missing("method");
                }
                Handler handler = registry.get(method);
                if (handler == null) {
                    throw ApiError.unknownMethod(method);
                }
                return handler.handle(new Call(params, files, store));
            } catch (ApiError e) {
                return error(e);
            }
        }
    }

    private static Map<String, Object> error(ApiError e) {
        return Json.obj("error_response", Json.obj("code", e.code, "msg", e.msg, "sub_code", e.subCode, "sub_msg", e.subMsg));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/") && "GET".equals(exchange.getRequestMethod())) {
                serveFile(exchange, path);
                return;
            }
            if (!path.equals("/router/call") && !path.equals("/router/call/")) {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            List<Call.Upload> files = new ArrayList<>();
            Map<String, Object> answer;
            try {
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                byte[] body = readAll(exchange.getRequestBody());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                    parseMultipart(body, boundary(type), params, files);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                answer = call(params, files);
            } catch (ApiError e) {
                answer = error(e);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = Json.obj("error_response", Json.obj("code", "15", "msg", "Remote service error",
                        "sub_code", "isp.unknown-error", "sub_msg", String.valueOf(e)));
            }
            send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        Map<String, Object> file;
        synchronized (store) {
            file = parts.length > 2 ? store.table("files", "file_id").get(parts[2]) : null;
        }
        if (file == null) {
            send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object type = file.get("content_type");
        send(exchange, 200, type == null ? "application/octet-stream" : (String) type, (byte[]) file.get("bytes"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                return part.substring("boundary=".length()).replace("\"", "");
            }
        }
        throw ApiError.invalid("Content-Type");
    }

    /** Splits a multipart/form-data body into its fields and files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<Call.Upload> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                String type = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                files.add(new Call.Upload(name, fileName, type, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
