/*
 * Keeps the synced user's id, picture URL, name and type in the key-value store and mirrors them
 * in LiveData for observers. The constructor seeds the LiveData from the stored values. saveUser
 * and clearUser write the store and post a new value. isSynced and getSyncedUserId read the store
 * directly.
 */
package app.sync;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.minovex.library.base.StringUtil;

import app.achievement2.KeyValueStore;

import app.user.SyncStateHolder;

public class UserSyncStore {
    private final MutableLiveData<SyncStateHolder> userLiveData = new MutableLiveData<>();
    private final KeyValueStore prefs;

    public UserSyncStore(KeyValueStore prefs) {
        this.prefs = prefs;

        String userId = prefs.getString("userIdToSync", "");
        String avatar = prefs.getString("userPictureUrl", "");
        String username = prefs.getString("userName", "");
        String type = prefs.getString("userType", "");

        // setValue delivers synchronously and LiveData requires the main thread for it, so this
        // store must be constructed there.
        userLiveData.setValue(new SyncStateHolder(
                avatar, username, userId, type, false
        ));
    }

    public SyncStateHolder getUser() {
        return userLiveData.getValue();
    }

    public LiveData<SyncStateHolder> getUserLiveData(){
        return userLiveData;
    }

    public SyncStateHolder getUserInfo() {
        return getUser();
    }

    public LiveData<SyncStateHolder> getLoginState() {
        return getUserLiveData();
    }

    /**
     * Counts as logged in whenever the stored user id is non-empty.
     */
    public boolean isLoggedIn() {
        return isSynced();
    }

    public String getSyncedUserId() {
        return prefs.getString("userIdToSync", "");
    }

    public boolean isSynced() {
        String userId = prefs.getString("userIdToSync","");
        return !StringUtil.isEmpty(userId);
    }

    public void saveUser(SyncStateHolder userBean) {
        String userPicUrl = userBean.getPictureUrl();
        String name = userBean.getName();
        String id = userBean.getId();
        String userType = userBean.getType();

        prefs.putString("userIdToSync", id);
        prefs.putString("userPictureUrl", userPicUrl);
        prefs.putString("userName", name);
        prefs.putString("userType", userType);

        // postValue delivers later on the main thread, so getUser called right after may still
        // return the previous user while the store already holds the new one.
        userLiveData.postValue(userBean);
    }

    public void clearUser(){
        // Writes empty strings rather than removing the keys, so isSynced reads false afterwards.
        prefs.putString("userIdToSync", "");
        prefs.putString("userPictureUrl", "");
        prefs.putString("userName", "");
        prefs.putString("userType", "");
        userLiveData.postValue(new SyncStateHolder("", "", "", "", false));
    }
}
