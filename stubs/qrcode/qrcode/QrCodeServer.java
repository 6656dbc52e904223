/*
 * Stand-in for the QR code service that the app takes its QR code pictures from
 * (GET .../qrcodehandler.ashx?t=<text>[&margin=<modules>], at hosts written in the code): a small
 * HTTP server on the loopback address that draws the QR code of t with zxing's QRCodeWriter and
 * answers it as a PNG. The app reaches it through the setting "oldstreet.qrcode_url", a system
 * property that SellHttp.qrCodeUrl reads in place of the code's address (forApp sets it).
 * The group's QR screen puts its JSON into t as it is (quotes and braces), a request line that
 * com.sun.net.httpserver refuses, so this server reads the request line itself.
 */
package qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class QrCodeServer {

    /** The app's setting (a system property) that SellHttp.qrCodeUrl reads. */
    public static final String SETTING = "oldstreet.qrcode_url";
    private static final int SIZE = 300;

    private static QrCodeServer forApp;

    private final ServerSocket socket;

    private QrCodeServer(ServerSocket socket) {
        this.socket = socket;
    }

    /** The one server of this class loader, started on a free port, with the app's setting pointed at it. */
    public static synchronized QrCodeServer forApp() {
        if (forApp == null) {
            try {
                forApp = new QrCodeServer(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
            } catch (IOException e) {
                throw new IllegalStateException("QR code stand-in did not start", e);
            }
            Thread accept = new Thread(forApp::accept, "qrcode-stand-in");
            accept.setDaemon(true);
            accept.start();
        }
        System.setProperty(SETTING, forApp.url());
        return forApp;
    }

    /** http://127.0.0.1:PORT/qrcodehandler.ashx */
    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/qrcodehandler.ashx";
    }

    private void accept() {
        while (true) {
            try {
                Socket client = socket.accept();
                Thread answer = new Thread(() -> answer(client), "qrcode-stand-in");
                answer.setDaemon(true);
                answer.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void answer(Socket client) {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            String[] request = String.valueOf(in.readLine()).split(" "); // GET /qrcodehandler.ashx?t=...&margin=0 HTTP/1.1
            String header;
            do {
                header = in.readLine(); // the headers say nothing this answer needs
            } while (header != null && !header.isEmpty());
            String target = request.length > 1 ? request[1] : "";
            Map<String, String> query = query(target.contains("?") ? target.substring(target.indexOf('?') + 1) : "");
            String text = query.get("t");
            if (!target.startsWith("/qrcodehandler.ashx") || text == null || text.isEmpty()) {
                send(c.getOutputStream(), "404 Not Found", "text/plain", "no code to draw".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(c.getOutputStream(), "200 OK", "image/png", png(text, query.get("margin")));
        } catch (IOException | WriterException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static Map<String, String> query(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** The QR code of the text, SIZE pixels square, black on white. */
    private static byte[] png(String text, String margin) throws WriterException, IOException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        if (margin != null) {
            hints.put(EncodeHintType.MARGIN, Integer.parseInt(margin));
        }
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(OutputStream out, String status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
