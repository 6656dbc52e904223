/*
 * Stand-in for the app's backend: everything the stand-in keeps, in memory. Users and their
 * sessions, the SMS codes it "sends" (readable by tests through lastCode), uploaded files, and a
 * table a kind for what each area keeps (posts, comments, tours, books...).
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class Store {

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Table> tables = new LinkedHashMap<>();
    /** session token -> user id */
    private final Map<String, Long> sessions = new HashMap<>();
    /** phone -> the last code sent to it and not yet used */
    private final Map<String, String> codes = new HashMap<>();
    /** Every SMS "sent": phone, code, purpose. */
    private final List<String[]> sentSms = new ArrayList<>();
    /** The address the stand-in is reached at, for the links to uploaded files. */
    String baseAddress = "http://127.0.0.1";

    /** The table of that kind of record, made on first use with the id field given. */
    public synchronized Table table(String name, String idKey) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(idKey);
            tables.put(name, table);
        }
        return table;
    }

    /** This store, with the seed put in once, on first use: a table of that name marks it done. */
    public synchronized Store seededOnce(String mark, Consumer<Store> seed) {
        Table done = table(mark, "id");
        if (done.size() == 0) {
            done.insert(Json.obj());
            seed.accept(this);
        }
        return this;
    }

    public Table users() {
        return table("users", "user_id");
    }

    public Map<String, Object> userByPhone(String phone) {
        return phone == null ? null : users().first("phone", phone);
    }

    /** Starts a session for the user and returns its token. */
    public synchronized String newSession(Object userId) {
        String token = randomHex(16);
        sessions.put(token, Long.valueOf(String.valueOf(userId)));
        return token;
    }

    /** The user of a live session, or null. */
    public synchronized Map<String, Object> userOfSession(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : users().get(id);
    }

    /** Ends the session; true when it was live. */
    public synchronized boolean endSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    /** "Sends" a 6-digit code to the phone and returns it; it stays valid until used or replaced. */
    public synchronized String sendCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        sentSms.add(new String[]{phone, code, purpose});
        return code;
    }

    /** The code last sent to the phone and not yet used, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** All the SMS sent so far: phone, code, purpose. */
    public synchronized List<String[]> sentSms() {
        return new ArrayList<>(sentSms);
    }

    /** Uses up the code if it is the one last sent to the phone; false otherwise. */
    public synchronized boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** Keeps an uploaded file and returns the address it is served at. */
    public synchronized String saveFile(String name, String contentType, byte[] bytes) {
        Map<String, Object> file = table("files", "file_id").insert(new LinkedHashMap<String, Object>());
        file.put("name", name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        file.put("content_type", contentType);
        file.put("bytes", bytes);
        String url = baseAddress + "/files/" + file.get("file_id") + "/" + file.get("name");
        file.put("file_url", url);
        return url;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
