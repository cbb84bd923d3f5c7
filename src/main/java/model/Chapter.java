/*
 * Plain data holder for a chapter: id, title, description, star total, progress and a list of
 * tiles. Each field has a getter and setter, with no checks on any value.
 */
package model;

import java.util.List;

public class Chapter {

    private int chapterId;
    private int totalStars;
    private int progress;

    private String title;
    private String description;

    /**
     * Holds whatever list setTiles received, and getTiles returns that same reference, so changes
     * through either side are shared. It is null until set.
     */
    private List<Tile> tiles;

    public List<Tile> getTiles() {
        return tiles;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getChapterId() {
        return chapterId;
    }


    public int getProgress() {
        return progress;
    }

    public int getTotalStars() {
        return totalStars;
    }

    public void setTiles(List<Tile> tiles) {
        this.tiles = tiles;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTotalStars(int totalStars) {
        this.totalStars = totalStars;
    }
}
