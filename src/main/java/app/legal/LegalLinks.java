package app.legal;

/**
 * The addresses of the app's privacy policy and terms of service, linked from the privacy dialog.
 * The first commit does not hold them; they are empty until set.
 */
public final class LegalLinks {
    /**
     * Not final, so any code may reassign these. Readers get whatever value was assigned last.
     */
    public static String privacyUrl = "";
    public static String termsUrl = "";

    private LegalLinks() {
    }
}
