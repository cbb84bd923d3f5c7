/*
 * Adds tower-mode data to ActiveInfo: configured levels, rank rewards and texts, display strings
 * and decorations. Static helpers map a rank of 1 to 3 to colors, a ratio, an icon or a reward
 * frame, and getRankLevel maps a ratio back to such a rank. getTowerLevel returns configured
 * levels and builds new ones past the end of the list, with a game mode drawn from this instance's
 * Random. The cover image is redirected to a tower-specific field, and the gradient getters read
 * colorMap through getColorOrDefault with fixed defaults.
 */
package active.model;

import androidx.annotation.Nullable;

import app.res.DrawableRes2;

import com.minovex.active.bean.ActiveDecoratesBean;
import com.minovex.sudoku.GameMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

public class ActiveTowerInfo extends ActiveInfo {

    private List<TowerLevel> towerLevels; // level lists
    /**
     * A JSON array whose first three entries are the rewards for ranks 1 to 3, read by
     * getRankReward.
     */
    private JSONArray rankRewards;
    private List<String> rankTexts;

    /**
     * One generator per instance, used only by randomGameMode for levels beyond the configured
     * list.
     */
    private final Random random = new Random();
    private String towerJoinText; // join text
    private String towerName; // title name
    private String towerIcon; // level icon
    private String towerDescription; // level description
    private String towerCoverImage; // cover image
    private List<String> bonusTexts;

    private List<ActiveDecoratesBean> decorates; // level decorates
    private String towerTip; // some tips
    private String towerWarning; // warning

    public static String getRankBackgroundColor(int rank) {
        // Only ranks 1 and 2 have their own colors; every other rank, including 3 and 0, gets the
        // default.
        switch (rank) {
            case 1:
                return "#F8CA77";
            case 2:
                return "#EFF5F6";
            default:
                return "#FFFD61";
        }
    }

    public static String getRankTextColor(int rank) {
        // Uses the same rank cases as getRankBackgroundColor: rank 3 and any other value fall to
        // the default.
        switch (rank) {
            case 1:
                return "#885019";
            case 2:
                return "#6B8EBE";
            default:
                return "#774412";
        }
    }

    public static int getRewardFrameRes(int deltaPosition) {
        // Frames rise with the value: 1 copper, 2 silver, 3 gold. Any other value returns 0 rather
        // than a drawable id, so callers must check the result before using it as a resource.
        switch (deltaPosition) {
            case 1:
                return DrawableRes2.reward_frame_copper;
            case 2:
                return DrawableRes2.reward_frame_silver;
            case 3:
                return DrawableRes2.reward_frame_gold;
            default:
                return 0;
        }
    }

    public static float getRankRatio(int rank) {
        // The reverse of getRankLevel's thresholds: rank 1 is the top 10%, rank 2 the top 5% and
        // rank 3 the top 1%. Any other rank, including 0, gives 1.0, the whole field.
        switch (rank) {
            case 1:
                return 0.1f;
            case 2:
                return 0.05f;
            case 3:
                return 0.01f;
            default:
                return 1.0f;
        }
    }

    /**
     * 获取百分比对应的icon
     */
    public static int getRankPercentIcon(int rank) {
        // Any rank outside 1 to 3 reuses the 10% icon.
        if (rank == 1) {
            return DrawableRes2.ic_rank_percent_10;
        } else if (rank == 2) {
            return DrawableRes2.ic_rank_percent_5;
        } else if (rank == 3) {
            return DrawableRes2.ic_rank_percent_1;
        } else {
            return DrawableRes2.ic_rank_percent_10;
        }
    }

    public static int getRankLevel(float ratioValue, int defValue) {
        // Tests run from the strictest threshold down. Example: 0.03 fails the 0.01 test and
        // passes 0.05, giving 2; 0.2 passes none and gives 0.
        if (ratioValue <= 0.01f) {
            // 前 1% 金榜
            return 3;
        } else if (ratioValue <= 0.05f) {
            // 前 5%
            return 2;
        } else if (ratioValue <= 0.1f) {
            // 前 10%
            return 1;
        } else {
            return 0;
        }
    }

    private GameMode randomGameMode() {
        // nextInt(100) yields 0 to 99. The 51 values 0 to 50 give EASY, the 40 values 51 to 90
        // give MEDIUM and the 9 values 91 to 99 give HARD, about 51%, 40% and 9%.
        int value = random.nextInt(100);
        if (value <= 50) {
            return GameMode.EASY;
        } else if (value <= 90) {
            return GameMode.MEDIUM;
        } else {
            return GameMode.HARD;
        }
    }


    public void setRankTexts(List<String> rankTexts) {
        this.rankTexts = rankTexts;
    }

    public void setRankRewards(JSONArray rankRewards) {
        this.rankRewards = rankRewards;
    }

    public void setBonusTexts(List<String> bonusTexts) {
        this.bonusTexts = bonusTexts;
    }

    public void setTowerDescription(String towerDescription) {
        this.towerDescription = towerDescription;
    }

    public void setTowerName(String towerName) {
        this.towerName = towerName;
    }

    @Override
    public void setCoverImage(String coverImage) {
        // Writes to towerCoverImage instead of the inherited field, which is left unset on tower
        // instances; getCoverImage below reads the same field.
        this.towerCoverImage = coverImage;
    }

    public List<ActiveDecoratesBean> getDecorates() {
        return decorates;
    }

    @Override
    public String getCoverImage() {
        return towerCoverImage;
    }

    public String getTowerJoinText() {
        return towerJoinText;
    }


    /**
     * 根据获取rank获取rankText
     * @param rank 位置[1, 2, 3]
     * @return 奖励文案
     */
    @Nullable
    public String getRankText(int rank) {
        // Ranks 1 to 3 read rankTexts at rank minus one, so the list must be set and hold that
        // many entries. Any other rank returns null.
        if (rank == 1) {
            return rankTexts.get(0);
        } else if (rank == 2) {
            return rankTexts.get(1);
        } else if (rank == 3) {
            return rankTexts.get(2);
        }
        return null;
    }

    /**
     * 根据rank获取rankRewards
     * @param rank 位置[1, 2, 3]
     * @return 奖励值
     */
    @Nullable
    public String getRankReward(int rank) {
        // The JSON array is copied into a new list on every call. optString turns each entry into
        // text, so a number 50 becomes "50".
        List<String> rankRewards = new ArrayList<>();

        if (this.rankRewards == null || this.rankRewards.length() <= 0) {
            return null;
        }
        for (int i = 0; i < this.rankRewards.length(); i ++) {
            String reward = this.rankRewards.optString(i);
            rankRewards.add(reward);
        }
        // Rank 1 needs only the non-empty array checked above. Ranks 2 and 3 check the size and
        // return null when the array is too short.
        if (rank == 1) {
            return rankRewards.get(0);
        } else if (rank == 2 && rankRewards.size() > 1) {
            return rankRewards.get(1);
        } else if (rank == 3 && rankRewards.size() > 2) {
            return rankRewards.get(2);
        }
        return null;
    }

    public TowerLevel getTowerLevel(int level) {
        if (towerLevels == null) {
            return null;
        }
        // Levels are 1-based, so level 1 is towerLevels.get(0). Levels past the list are built
        // fresh on every call and not stored, so their random game mode can differ between calls.
        if (level <= towerLevels.size()) {
            return towerLevels.get(level - 1);
        } else {
            TowerLevel towerLevel = new TowerLevel();
            towerLevel.setLevelNumber(level);
            // Counts from the end of the configured list: with 10 levels, level 13 gives 13 − 10 =
            // 3, a multiple of 3, so rank 2; levels 11 and 12 get rank 0.
            if ((level - towerLevels.size()) % 3 == 0) {
                towerLevel.setRank(2);
            }else {
                towerLevel.setRank(0);
            }
            towerLevel.setGameMode(randomGameMode());
            return towerLevel;
        }
    }

    public int getTowerBackgroundGradientBottomColor() {
        // Each gradient getter reads its key from colorMap and uses the fixed hex default when the
        // entry is missing or not valid hex.
        return getColorOrDefault("towerBackgroundGradientBottomColor", "#4F70E4");
    }

    public int getTowerBackgroundGradientTopColor() {
        return getColorOrDefault("towerBackgroundGradientTopColor", "#000B5F");
    }

    public int getTowerTopBackgroundColor() {
        return getColorOrDefault("towerTopBackgroundColor", "#253B94");
    }

    public int getTowerTopBackgroundGradientTopColor() {
        return getColorOrDefault("towerTopBackgroundGradientTopColor", "#182B80");
    }

    public void setTowerIcon(String towerIcon) {
        this.towerIcon = towerIcon;
    }

    public void setDecorates(List<ActiveDecoratesBean> decorateList) {
        this.decorates = decorateList;
    }

    public void setTowerTip(String towerTip) {
        this.towerTip = towerTip;
    }

    public void setTowerWarning(String towerWarning) {
        this.towerWarning = towerWarning;
    }

    public void setTowerJoinText(String towerJoinText) {
        this.towerJoinText = towerJoinText;
    }

    public void setTowerLevels(List<TowerLevel> towerLevels) {
        this.towerLevels = towerLevels;
    }
}
