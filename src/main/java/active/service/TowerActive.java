/*
 * Tower event that caches its best rank, current rank and frame reward. When a cached value is
 * unset, the getters read the preference keys that ActiveService writes under this event's id.
 * bindData loads the best rank right after the base binding sets the id. launch opens the tower
 * screen with the id, name and enabled flag.
 */
package active.service;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.active.activity.TowerActiveActivity;

import app.achievement2.KeyValueStore;
import app.res.ServiceLocator;

import active.model.ActiveInfo;
import active.model.ActiveTowerInfo;

public class TowerActive extends BaseActive
{
    private int bestRank;
    private int rank;
    private int frameType = 0;
    private String frameUrl = null;

    /**
     * A cached value of zero or less is treated as unset, so a stored 0 is read again on every
     * call.
     */
    public int getBestRank()
    {
        if (bestRank <= 0) {
            KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
            bestRank = store.getInt(String.format("tower_best_rank_key_%s", activeId), 0);
        }
        return bestRank;
    }

    public int getRank()
    {
        return rank;
    }

    public int getFullAngle()
    {
        return 360;
    }

    /**
     * A frame type of 0 counts as unset and is read again from the preferences.
     */
    public int getFrameType() {
        if (frameType == 0) {
            KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
            frameType = store.getInt(String.format("key_active_frame_type_reward_%s", activeId), 0);
        }
        return frameType;
    }

    /**
     * A null or empty url is read again, with "" as the default.
     */
    public String getFrameUrl() {
        if (TextUtils.isEmpty(frameUrl)) {
            KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
            frameUrl = store.getString(String.format("key_active_frame_url_reward_%s", activeId), "");
        }
        return frameUrl;
    }

    /**
     * Values of zero or less are ignored, so the cached best rank cannot be cleared this way.
     */
    public void setBestRank(int bestRank) {
        if (bestRank > 0) {
            this.bestRank = bestRank;
        }
    }

    public void setRank(int rank)
    {
        this.rank = rank;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    /**
     * The bound ActiveInfo must be an ActiveTowerInfo, or the cast throws.
     */
    @Override
    public ActiveTowerInfo getData() {
        return (ActiveTowerInfo) super.getData();
    }

    @Override
    public int getActiveId() {
        return super.getActiveId();
    }

    @Override
    public void bindData(ActiveInfo data)
    {
        // The base binding must run first because it sets activeId, which the preference key uses.
        super.bindData(data);
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        bestRank = store.getInt(String.format("tower_best_rank_key_%s", activeId), 0);
    }

    @Override
    protected boolean isCompletable() {
        return true;
    }

    @Override
    public void launch(Context context, ActiveArgs args)
    {
        TowerActiveActivity.start(context, args.getActiveId(), args.getName(), args.isEnabled());
    }
}
