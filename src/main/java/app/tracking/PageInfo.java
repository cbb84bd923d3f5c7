package app.tracking;

/**
 * What a screen reports about itself to the page tracker (BaseActivity.getPageInfo); null when it
 * reports nothing.
 */
public interface PageInfo {
}
