/*
 * Extends ActiveInfo with an ordered list of ActiveSection, stored and returned by reference.
 */
package active.model;

import java.util.List;

public class ActiveSectionsInfo extends ActiveInfo {

    private List<ActiveSection> sections;

    public List<ActiveSection> getSections() {
        return sections;
    }

    public void setSections(List<ActiveSection> sections) {
        this.sections = sections;
    }
}
