/*
 * Mutable item pairing a SeasonProgress with a selected flag and a position index; values default
 * to null, false and 0 until set, and nothing is validated.
 */
package app.season;

public class SeasonEntry {
    private SeasonProgress season;
    private boolean selected;
    private int position;

    public SeasonProgress getSeason() {
        return season;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSeason(SeasonProgress season) {
        this.season = season;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
