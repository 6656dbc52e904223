/*
 * Stand-in for the app's backend: the handler of each method name.
 */
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class Registry {

    private final Map<String, Handler> handlers = new HashMap<>();

    public void add(String method, Handler handler) {
        if (handlers.put(method, handler) != null) {
            throw new IllegalStateException("method registered twice: " + method);
        }
    }

    public Handler get(String method) {
        return handlers.get(method);
    }

    public Set<String> methods() {
        return new TreeSet<>(handlers.keySet());
    }
}
