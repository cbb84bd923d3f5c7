package eb;

import com.google.gson.Gson;

/**
 * The kit's shared Gson instance (Gson is thread-safe).
 */
public class GsonProvider {
    /**
     * Built once at class load with default settings, so it has no custom type adapters.
     */
    private static final Gson gson = new Gson();

    public static Gson get() {
        return gson;
    }
}
