/*
 * Immutable holder pairing a token string with a validity flag.
 */
package events.identity;

public final class TokenInfo {
    public final String token;
    public final boolean valid;

    public TokenInfo(boolean valid, String token) {
        this.token = token;
        this.valid = valid;
    }
}
