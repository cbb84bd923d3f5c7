/*
 * Static helpers that append query parameters to a URL and read a whole input stream as UTF-8
 * text; they share no state.
 */
package app.auth;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

public class HttpUtils {

    public static String appendParams(String url, Map<String, String> params) {
        if (params == null || url == null) {
            return url;
        }
        // Adds '?' when the URL has no query yet, else '&'; every pair also ends in '&', and the
        // final substring drops that one extra character. Example: "a.com" with {x=1} becomes
        // "a.com?x=1&" and then "a.com?x=1"; an empty map turns "a.com?" back into "a.com".
        if (!url.contains("?")) {
            url = url + "?";
        } else {
            url = url + "&";
        }
        StringBuilder sb = new StringBuilder(url);
        Set<String> keys = params.keySet();
        for (String key : keys) {
            sb.append(key).append("=").append(params.get(key)).append("&");
        }
        String newUrl = sb.toString();
        return newUrl.substring(0, newUrl.length() - 1);
    }

    public static String readStream(InputStream stream) {
        String content;
        try (InputStream input = stream;
             BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            String temp;
            // Each line gets "\n" appended, so the text ends with a newline and "\r\n" endings
            // become "\n"; on any exception, text already read is dropped and "" is returned.
            while ((temp = reader.readLine()) != null) {
                sb.append(temp).append("\n");
            }
            content = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            content = "";
        }
        return content;
    }

}
