/*
 * Extends ActiveInfo with two string lists, notes and labels, set and returned by reference;
 * nothing pairs them by index or requires them to have equal lengths.
 */
package active.model;

import java.util.List;

public class ActiveTextListInfo extends ActiveInfo {

    private List<String> notes;
    private List<String> labels;

    public List<String> getNotes() {
        return notes;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
