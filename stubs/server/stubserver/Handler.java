/*
 * Stand-in for the app's backend: what answers one method. It returns the answer object (e.g.
 * Json.response("login", ...)) or throws an ApiError, which is answered as an error_response.
 */
package stubserver;

import java.util.Map;

public interface Handler {
    Map<String, Object> handle(Call call);
}
