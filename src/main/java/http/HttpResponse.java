package http;

/**
 * An HTTP answer: the status code and message, the body text and the session cookie the server
 * set. A request that never reached the server has code 0 and the failure as its message.
 */
public class HttpResponse {
    public final int code;
    public final String message;
    public final String body;
    /**
     * One Set-Cookie value, or null when the server sent none or the request failed.
     */
    public final String cookie;

    HttpResponse(int code, String message, String body, String cookie) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.cookie = cookie;
    }
}
