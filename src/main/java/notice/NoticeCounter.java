package notice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The number of unread notices, shown as a dot by the settings button.
 */
public final class NoticeCounter {
    /**
     * Starts at 0; callers only get it as read-only LiveData.
     */
    private static final MutableLiveData<Integer> COUNT = new MutableLiveData<>(0);

    private NoticeCounter() {
    }

    public static LiveData<Integer> getCountLiveData() {
        return COUNT;
    }
}
