/*
 * Gives tests one HTTPS server per JVM on a random local port, created the first time get() is
 * called. The constructor generates a key pair with keytool, builds a Conscrypt TLS context from
 * it, points the JVM trust-store properties at the same file and starts the server. Tests register
 * answers by path with answer(), build request URLs with url(), read request bodies from received,
 * and call clear() to reset both maps between tests while the server keeps running.
 */
package app.network2;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The app server on this machine for tests, one per JVM: HTTPS (the app sends its POSTs over
 * https, through Conscrypt as the client does under Robolectric) with a certificate made by keytool
 * for 127.0.0.1, which the JVM is told to trust. Each
 * path answers what a test gives it, others answer 404; request bodies are kept by method and path.
 */
public final class LocalAppServer {
    /**
     * Created lazily and only inside the synchronized get(), so concurrent callers share one
     * server.
     */
    private static LocalAppServer instance;
    private final HttpsServer server;
    /**
     * Keyed by request path alone, so a path gives the same answer for every HTTP method.
     */
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    /**
     * Keyed by method, a space and the path, for example "POST /api/x"; a later request to the
     * same key replaces the earlier body.
     */
    public final Map<String, byte[]> received = new ConcurrentHashMap<>();

    /**
     * Returns the reply body; if it throws, the server answers 500 with an empty body.
     */
    public interface Answer {
        byte[] answer(HttpExchange exchange, byte[] body) throws Exception;
    }

    public static synchronized LocalAppServer get() {
        if (instance == null) {
            try {
                instance = new LocalAppServer();
            } catch (Exception e) {
                // Construction throws checked exceptions, which are wrapped so get() can be called
                // without a throws clause.
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private LocalAppServer() throws Exception {
        File dir = Files.createTempDirectory("appserver").toFile();
        File store = new File(dir, "server.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        // waitFor blocks until keytool exits, and any exit code other than zero stops
        // construction.
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(keyStore, "changeit".toCharArray());
        // The server side uses the Conscrypt provider, and keys comes from the PKCS12 store just
        // generated.
        SSLContext ssl = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        // Passing null for trust managers and randomness leaves both to the provider's defaults.
        ssl.init(keys.getKeyManagers(), null, null);
        // The same store that holds the self-signed certificate becomes the JVM's trust store, so
        // the certificate is trusted.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // Port 0 lets the system pick a free port, read back in url(), and a backlog of 0 leaves
        // the backlog to the system default.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            // The lookup uses the URI path only, so a query string does not affect which answer is
            // used.
            Answer answer = answers.get(exchange.getRequestURI().getPath());
            // A request with no registered answer gets 404 and an empty body.
            int code = 404;
            byte[] reply = new byte[0];
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // The body is read and stored before the answer runs, so a request to an unknown
                // path is still recorded.
                exchange.getRequestBody().transferTo(body);
                received.put(key, body.toByteArray());
                if (answer != null) {
                    reply = answer.answer(exchange, body.toByteArray());
                    // 200 is set only after the answer returns without throwing.
                    code = 200;
                }
            } catch (Exception e) {
                code = 500;
            }
            // A length of -1 tells HttpExchange that there is no response body; otherwise the
            // exact length is sent.
            exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    public String url(String path) {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public void answer(String path, Answer answer) {
        answers.put(path, answer);
    }

    /**
     * Empties both maps, but the server and its port stay the same for later tests.
     */
    public void clear() {
        answers.clear();
        received.clear();
    }
}
