/*
 * Stand-in for QQ Connect's OpenID query (GET https://graph.qq.com/oauth2.0/me?access_token=...&unionid=1),
 * which LoginActivity asks for the unionid of the QQ user that the sign-in (stubs/umeng) gave: a
 * small HTTP server on the loopback address that answers as QQ does, in a JSONP wrapper, with the
 * openid ("uid") and unionid of the QQ identity that UMShareAPI holds when the access token is that
 * identity's, else with QQ's error 100016 (access token check failed).
 * The app reaches it through the setting "oldstreet.qq_openid_url", a system property that
 * LoginActivity reads in place of QQ's address (forApp sets it).
 */
package qqconnect;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class QQConnectServer {

    /** The app's setting (a system property) that LoginActivity reads for QQ's OpenID address. */
    public static final String SETTING = "oldstreet.qq_openid_url";

    private static QQConnectServer forApp;

    private final HttpServer server;

    private QQConnectServer(HttpServer server) {
        this.server = server;
    }

    /** The one server of this class loader, started on a free port, with the app's setting pointed at it. */
    public static synchronized QQConnectServer forApp() {
        if (forApp == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/oauth2.0/me", QQConnectServer::me);
                server.start();
                forApp = new QQConnectServer(server);
            } catch (IOException e) {
                throw new IllegalStateException("QQ Connect stand-in did not start", e);
            }
        }
        System.setProperty(SETTING, forApp.url());
        return forApp;
    }

    /** http://127.0.0.1:PORT/oauth2.0/me */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/oauth2.0/me";
    }

    private static void me(HttpExchange exchange) throws IOException {
        String token = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("access_token=")) {
                token = URLDecoder.decode(pair.substring("access_token=".length()), "UTF-8");
            }
        }
        Map<String, String> identity = UMShareAPI.identityOf(SHARE_MEDIA.QQ);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (identity != null && token != null && token.equals(identity.get("access_token"))) {
            answer.put("openid", identity.get("uid"));
            answer.put("unionid", identity.get("unionid"));
        } else {
            answer.put("error", 100016);
            answer.put("error_description", "access token check failed");
        }
        byte[] body = ("callback( " + new Gson().toJson(answer) + " );\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
