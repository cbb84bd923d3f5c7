/*
 * Holds one group of subject entries with its index, count, subject type and name. Unlike
 * ActiveInfo, subjectType has no default here, so getSubjectType returns null until it is set.
 * count is stored on its own and is not derived from the entries list.
 */
package active.model;

import com.minovex.active.manager.ActiveSubjectType;

import java.util.List;

public class ActiveSubjectGroup {

    private int index;
    private int count;
    private List<ActiveSubjectItem> entries;
    private ActiveSubjectType subjectType;
    private String name;

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public List<ActiveSubjectItem> getEntries() {
        return entries;
    }

    public ActiveSubjectType getSubjectType() {
        return subjectType;
    }

    public String getName() {
        return name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEntries(List<ActiveSubjectItem> entries) {
        this.entries = entries;
    }

    public void setSubjectType(ActiveSubjectType subjectType) {
        this.subjectType = subjectType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
