package com.minovex.data.bean;

import java.util.List;

/**
 * One node of the achievement tree: a group whose children are the achievements, or an
 * achievement with its progress (done of total).
 */
public class ProgressGroup {
    private String name;
    // The achievement id.
    private int cellIndex;
    // The icon.
    private int groupIndex;
    // The position among the group's children.
    private int level;
    private int done;
    private int total;
    private boolean locked;
    private boolean nested;
    /**
     * Null until set.
     */
    private List<ProgressGroup> children;
    // On a child: the game mode of its counter.
    private int mistakeCount;
    // On a child: the game type of its counter.
    private int hintCount;
    // On a child: the counter kind.
    private int pencilCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCellIndex() {
        return cellIndex;
    }

    public void setCellIndex(int cellIndex) {
        this.cellIndex = cellIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setNested(boolean nested) {
        this.nested = nested;
    }

    public List<ProgressGroup> getChildren() {
        return children;
    }

    public void setChildren(List<ProgressGroup> children) {
        this.children = children;
    }

    public int getMistakeCount() {
        return mistakeCount;
    }

    public void setMistakeCount(int mistakeCount) {
        this.mistakeCount = mistakeCount;
    }

    public int getHintCount() {
        return hintCount;
    }

    public void setHintCount(int hintCount) {
        this.hintCount = hintCount;
    }

    public int getPencilCount() {
        return pencilCount;
    }

    public void setPencilCount(int pencilCount) {
        this.pencilCount = pencilCount;
    }

    /**
     * A total of 0 counts as complete at once, and a done above total still counts.
     */
    public boolean isComplete() {
        return done >= total;
    }

    public String getProgressText() {
        // done is capped at total for display: done 12 of total 10 shows "10/10"; total itself is
        // not capped.
        return Math.min(done, total) + "/" + total;
    }

}
