package props;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.minovex.sudoku.props.PropsType;

import app.achievement2.KeyValueStore;
import app.res.ServiceLocator;

import java.util.EnumMap;
import java.util.Map;

/**
 * The player's stock of props (hints, battle tickets), kept in the KeyValueStore under
 * "props_count_<type name>" and published per type as LiveData. A new player starts with
 * START_HINTS hints and a full set of START_TICKETS tickets, the count BattleManager recovers up to.
 */
public class PropsManager {
    private static final int START_HINTS = 3;
    private static final int START_TICKETS = 5;

    /**
     * Only types someone asked LiveData for are here; setCount publishes to no other.
     */
    private final Map<PropsType, MutableLiveData<Integer>> liveCounts = new EnumMap<>(PropsType.class);

    public synchronized int getCount(PropsType type) {
        // Until a count is stored, tickets read 5 and every other type 3; the default is not
        // written back.
        return ServiceLocator.getService(KeyValueStore.class).getInt(key(type), type == PropsType.TICKET ? START_TICKETS : START_HINTS);
    }

    public synchronized void setCount(PropsType type, int count) {
        ServiceLocator.getService(KeyValueStore.class).putInt(key(type), count);
        MutableLiveData<Integer> live = liveCounts.get(type);
        // No LiveData yet: storing is enough, as getCountLiveData reads the stored count on first
        // use.
        if (live == null) {
            return;
        }
        // setValue works only on the main thread; postValue delivers later, and a quick second
        // post may replace the first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            live.setValue(count);
        } else {
            live.postValue(count);
        }
    }

    public synchronized void addProps(PropsType type, int count) {
        // Read and write under one lock, so two adds at once can't lose one.
        setCount(type, getCount(type) + count);
    }

    /**
     * The stock never goes below 0.
     */
    public synchronized void consume(PropsType type, int count) {
        // Example: 2 hints, consume 3, leaves 0.
        setCount(type, Math.max(0, getCount(type) - count));
    }

    public synchronized LiveData<Integer> getCountLiveData(PropsType type) {
        MutableLiveData<Integer> live = liveCounts.get(type);
        if (live == null) {
            live = new MutableLiveData<>(getCount(type));
            liveCounts.put(type, live);
        }
        return live;
    }

    public LiveData<Integer> getCountLive(PropsType type) {
        return getCountLiveData(type);
    }

    private static String key(PropsType type) {
        return "props_count_" + type.getName();
    }
}
