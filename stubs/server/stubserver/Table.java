/*
 * Stand-in for the app's backend: one kind of record that the stand-in keeps (users, posts,
 * comments...), each record a map of the fields the app sends and reads, numbered as it comes in.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Table {

    /** The field that holds a record's number (e.g. "user_id"). */
    public final String idKey;
    private final Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
    private long[] numbers = {0};

    public Table(String idKey) {
        this.idKey = idKey;
    }

    /** Keeps the record under the next number, which it writes into the record, and returns it. */
    public Map<String, Object> insert(Map<String, Object> record) {
        long id = ++numbers[0];
        record.put(idKey, id);
        rows.put(id, record);
        return record;
    }

    /** Numbers this table's records on from the other's, as one series (two kinds that share numbers). */
    public Table numberedWith(Table other) {
        numbers = other.numbers;
        return this;
    }

    /** The record of that number, or null (also for a number that does not parse). */
    public Map<String, Object> get(Object id) {
        Long key = toId(id);
        return key == null ? null : rows.get(key);
    }

    /** The record of that number; an error_response naming the field when there is none. */
    public Map<String, Object> require(String field, Object id, String subMsg) {
        Map<String, Object> row = get(id);
        if (row == null) {
            throw ApiError.notFound(field, subMsg);
        }
        return row;
    }

    public Map<String, Object> remove(Object id) {
        Long key = toId(id);
        return key == null ? null : rows.remove(key);
    }

    /** The records in the order they came in. */
    public List<Map<String, Object>> all() {
        return new ArrayList<>(rows.values());
    }

    public List<Map<String, Object>> where(Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows.values()) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first record whose field holds the value (compared as text), or null. */
    public Map<String, Object> first(String field, Object value) {
        for (Map<String, Object> row : rows.values()) {
            if (row.get(field) != null && Objects.equals(String.valueOf(row.get(field)), String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public int size() {
        return rows.size();
    }

    private static Long toId(Object id) {
        if (id instanceof Number) {
            return ((Number) id).longValue();
        }
        try {
            return id == null ? null : Long.valueOf(String.valueOf(id).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
