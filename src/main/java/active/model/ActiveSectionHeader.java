package active.model;

/**
 * The background of one trip page: the image's size in the config and the image file on disk.
 */
public class ActiveSectionHeader {
    /**
     * Width and height come from the config, not from the image file, and are fixed at
     * construction.
     */
    private final int width;
    private final int height;
    /**
     * Null until setImagePath runs, and getBackgroundUrl returns it as it is.
     */
    private String imagePath;

    public ActiveSectionHeader(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * The background is always the page's file, never a packaged drawable.
     */
    public int getBackgroundRes() {
        return 0;
    }

    public String getBackgroundUrl() {
        return imagePath;
    }
}
