/*
 * Stand-in for the app's backend: one request as the app sends it, a form whose field "method"
 * names the operation, with the fields MouseInterceptor adds (app_version, app_type, session) and
 * the files of an upload.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Call {

    public final String method;
    public final Map<String, String> params;
    public final List<Upload> files;
    public final Store store;

    public Call(Map<String, String> params, List<Upload> files, Store store) {
        this.method = params.get("method");
        this.params = params;
        this.files = files;
        this.store = store;
    }

    /** The field's value; null when absent or empty. */
    public String param(String name) {
        String value = params.get(name);
        return value == null || value.trim().isEmpty() ? null : value;
    }

    /** The field's value; an error_response when it is absent or empty. */
    public String required(String name) {
        String value = param(name);
        if (value == null) {
            throw ApiError.missing(name);
        }
        return value;
    }

    /** The field as a whole number; def when absent, an error_response when not a number. */
    public long number(String name, long def) {
        String value = param(name);
        if (value == null) {
            return def;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalid(name);
        }
    }

    public long requiredNumber(String name) {
        required(name);
        return number(name, 0);
    }

    public boolean flag(String name) {
        return "true".equalsIgnoreCase(param(name)) || "1".equals(param(name));
    }

    /** The first file sent under the field, or null. */
    public Upload file(String field) {
        for (Upload upload : files) {
            if (upload.field.equals(field)) {
                return upload;
            }
        }
        return null;
    }

    /** The session the request carries, or null. */
    public String session() {
        return param("session");
    }

    /** The logged-in user; an error_response when the session is missing or no longer live. */
    public Map<String, Object> user() {
        if (session() == null) {
            throw ApiError.noSession();
        }
        Map<String, Object> user = store.userOfSession(session());
        if (user == null) {
            throw ApiError.staleSession();
        }
        return user;
    }

    /** The logged-in user, or null when the request has no live session. */
    public Map<String, Object> userOrNull() {
        return store.userOfSession(session());
    }

    /** Page pageField (from 1) of sizeField records, defaultSize when not given. */
    public <T> List<T> page(List<T> all, String pageField, String sizeField, int defaultSize) {
        int page = (int) Math.max(1, number(pageField, 1));
        int size = (int) Math.max(1, number(sizeField, defaultSize));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A file sent with the request. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        public Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
