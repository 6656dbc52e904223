/*
 * Stand-in for the app's backend (not served anywhere): an error that the stand-in answers as
 * {"error_response": {"code", "msg", "sub_code", "sub_msg"}}, the shape that PackResponse and the
 * beans read.
 */
package stubserver;

public class ApiError extends RuntimeException {

    public final String code;
    public final String msg;
    public final String subCode;
    public final String subMsg;

    public ApiError(String code, String msg, String subCode, String subMsg) {
        super(subCode + ": " + subMsg);
        this.code = code;
        this.msg = msg;
        this.subCode = subCode;
        this.subMsg = subMsg;
    }

    /** A rule of the service is broken (wrong password, unknown user...). */
    public static ApiError service(String subCode, String subMsg) {
        return new ApiError("15", "Remote service error", subCode, subMsg);
    }

    /** A field that the method needs is absent or empty. */
    public static ApiError missing(String field) {
        return new ApiError("40", "Missing required arguments:" + field, "isv.missing-parameter:" + field, "缺少参数" + field);
    }

    /** A field that is present but not of the expected form. */
    public static ApiError invalid(String field) {
        return new ApiError("41", "Invalid arguments:" + field, "isv.invalid-parameter:" + field, "参数" + field + "无效");
    }

    /** No record has the id given. */
    public static ApiError notFound(String field, String subMsg) {
        return service("isv.Id-error:" + field, subMsg);
    }

    public static ApiError noSession() {
        return new ApiError("26", "Missing session", "isv.missing-session", "请先登录");
    }

    public static ApiError staleSession() {
        return new ApiError("27", "Invalid session", "isv.invalid-session", "登录已失效，请重新登录");
    }

    public static ApiError unknownMethod(String method) {
        return new ApiError("22", "Invalid method", "isv.invalid-method:" + method, "不存在的方法名" + method);
    }
}
