/*
 * Plain holder for one group of questions: its index range, level, time limit, title texts and
 * ActiveQuestionState list. Every accessor stores or returns a field as given, with no checks or
 * derived values.
 */
package active.model;

import java.util.List;

public class ActiveQuestionGroup {

    /**
     * startIndex and endIndex are independent of questions: nothing here checks that they match
     * its size or that start does not exceed end.
     */
    private int startIndex;
    private int endIndex;
    private int level;
    private int timeLimit;


    private String title;
    private String subtitle;
    private String description;

    /**
     * The list is kept by reference, so later changes made through the caller's list show up here.
     */
    private List<ActiveQuestionState> questions;



    public List<ActiveQuestionState> getQuestions() {
        return questions;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }





    public int getTimeLimit() {
        return timeLimit;
    }

    public int getLevel() {
        return level;
    }



    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setQuestions(List<ActiveQuestionState> questions) {
        this.questions = questions;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }



    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
