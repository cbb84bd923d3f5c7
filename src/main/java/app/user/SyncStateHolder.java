package app.user;

/**
 * The signed-in user whose data is synced: picture, name, id and sign-in type, all empty for a
 * guest, and whether a sync is still to run for this state.
 */
public class SyncStateHolder {
    private final String pictureUrl;
    private final String name;
    private final String id;
    private final String type;
    /**
     * The only mutable field; the user's picture, name, id and type are fixed at construction.
     */
    private boolean syncRequired;

    public SyncStateHolder(String pictureUrl, String name, String id, String type, boolean syncRequired) {
        this.pictureUrl = pictureUrl;
        this.name = name;
        this.id = id;
        this.type = type;
        this.syncRequired = syncRequired;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Same field as getPictureUrl, under another name.
     */
    public String getAvatarUrl() {
        return pictureUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Same field as getName, under another name.
     */
    public String getNickname() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isSyncRequired() {
        return syncRequired;
    }

    public void setSyncRequired(boolean syncRequired) {
        this.syncRequired = syncRequired;
    }
}
