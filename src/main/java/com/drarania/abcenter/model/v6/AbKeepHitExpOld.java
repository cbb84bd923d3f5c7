package com.drarania.abcenter.model.v6;

/**
 * The earlier kept-hit record, one group per experiment; read once to migrate it.
 */
public class AbKeepHitExpOld {
    /**
     * No setters, so this form is only read from saved JSON.
     */
    private String id;
    private String tag;
    private int index;
    private boolean dyeing;

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public int getIndex() {
        return index;
    }

    public boolean isDyeing() {
        return dyeing;
    }
}
