package com.minovex.iap.hepler;

/**
 * One award of the user's rights, as the server sends it: a type ("subscription" in days, "hint"
 * or "ticket" in props) and a count.
 */
public class UserRightsAward {
    /**
     * The values arrive from the server's data, not through setters.
     */
    private String type;
    private int count;

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
