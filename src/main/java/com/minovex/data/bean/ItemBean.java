package com.minovex.data.bean;

/**
 * A tip offered after a finished game ("you are among the N% who ..."), built by
 * AchievementManager from AchievementConfigLoader's entries.
 */
public class ItemBean {
    private int id;
    // The tip kind, 1 to 6.
    private int offset;
    // The game mode value the tip is for.
    private int width;
    private int version;
    // The thresholds, a comma list.
    private String name;
    // The priority among tips.
    private int cost;
    // The icon.
    private int height;
    // The title string, formatted with the quantity.
    private int depth;
    // The weights, one per threshold.
    private String url;
    private String description;
    // The threshold reached.
    private int quantity;
    private int weight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Holds the whole comma list of thresholds; the one reached is kept apart in quantity.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * An int, so it names the string rather than holding its text; the quantity fills it in when
     * shown.
     */
    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Read alongside name: the nth weight belongs to the nth threshold, so both lists keep the
     * same length.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }


}
