/*
 * A builder collects the URL, optional headers and an optional body. execute opens one
 * HttpURLConnection with 15-second connect and read timeouts, sets the headers, writes the body as
 * UTF-8 JSON when there is one, and reads the reply into an HttpResponse. Any exception becomes a
 * response with code 0 and the exception's message instead of being thrown, and the connection is
 * disconnected in every case.
 */
package http;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.auth.HttpUtils;

/**
 * A blocking HTTP request: a POST of a JSON body when one is given, else a GET. Run it off the
 * main thread.
 */
public class HttpRequest {
    private final String url;
    private final Map<String, String> headers;
    private final String body;

    private HttpRequest(HttpRequestBuilder builder) {
        this.url = builder.url;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public HttpResponse execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(15_000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A body turns the request into a POST. The caller's headers are set before this step,
            // so a caller's Content-Type is replaced by the JSON one.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // For codes of 400 and up, HttpURLConnection gives the body through the error stream,
            // and getInputStream would throw.
            String text = HttpUtils.readStream(code < 400 ? connection.getInputStream() : connection.getErrorStream());
            return new HttpResponse(code, connection.getResponseMessage(), text, connection.getHeaderField("Set-Cookie"));
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null".
            return new HttpResponse(0, String.valueOf(e.getMessage()), "", null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static class HttpRequestBuilder {
        private String url;
        private Map<String, String> headers;
        private String body;

        public HttpRequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public HttpRequestBuilder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public HttpRequestBuilder body(String body) {
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
