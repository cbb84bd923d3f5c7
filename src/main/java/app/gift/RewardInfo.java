package app.gift;

/**
 * How a prop shows as a reward: its name in the analytics, the count one gift holds, its icon and
 * its picture.
 */
public class RewardInfo {
    public final String scrInfo;
    public final int count;
    public final int iconRes;
    /**
     * An int, like iconRes. RewardInfoProvider fills it with the same drawable as iconRes.
     */
    public final int imageUrl;

    public RewardInfo(String scrInfo, int count, int iconRes, int imageUrl) {
        this.scrInfo = scrInfo;
        this.count = count;
        this.iconRes = iconRes;
        this.imageUrl = imageUrl;
    }
}
