/*
 * A named, described section that pairs an ActiveSectionHeader with a list of ActiveQuestionItem
 * entries; ActiveSectionsInfo holds a list of these. Accessors store and return references without
 * copying or checks.
 */
package active.model;

import java.util.List;

public class ActiveSection {

    private String description;
    private String name;
    private ActiveSectionHeader header;
    private List<ActiveQuestionItem> questions;

    public ActiveSectionHeader getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<ActiveQuestionItem> getQuestions() {
        return questions;
    }

    public void setHeader(ActiveSectionHeader header) {
        this.header = header;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setQuestions(List<ActiveQuestionItem> questions) {
        this.questions = questions;
    }
}
