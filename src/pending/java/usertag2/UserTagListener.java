/*
 * Callback that receives the tag source whenever its user tag map changes.
 */
package usertag2;

public interface UserTagListener {

    void onTagsChanged(UserTagSource source);
}
