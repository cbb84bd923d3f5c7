/*
 * One entry in an ActiveSubjectGroup: a key, label, description and icon URL plus three integers,
 * position, count and sortIndex. Nothing here sorts by sortIndex or relates it to position. Every
 * getter returns its field unchanged, and every setter assigns without validation, so unset ints
 * read as 0 and unset strings as null.
 */
package active.model;

public class ActiveSubjectItem {
    private String key;
    private int position;
    private int count;
    private String label;
    private String description;
    private String iconUrl;
    private int sortIndex;

    public String getKey() {
        return key;
    }

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
