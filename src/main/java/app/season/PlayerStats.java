/*
 * Mutable holder of a player's level, score, rank, title, points, coins and caption, filled
 * through setters; only level, score, rank, title and points have getters.
 */
package app.season;

public class PlayerStats {
    /**
     * Numbers start at 0 and strings at null until set, and no setter checks ranges.
     */
    private int level;
    private int score;
    private int rank;
    private String title;
    private int points;
    private int coins;
    private String caption;

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public int getPoints() {
        return points;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
