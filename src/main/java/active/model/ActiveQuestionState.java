/*
 * Tracks one question's play state: its bean, index and count within the group, rank, progress and
 * a finished flag. Values are stored as given. Nothing links progress to finished, and nothing
 * limits rank or progress to a range. ActiveQuestionGroup holds a list of these.
 */
package active.model;

import com.minovex.active.bean.ActiveQuestionBean;

public class ActiveQuestionState {

    private int count;
    private int index;
    private int rank;
    private float progress;
    private ActiveQuestionBean question;
    private boolean finished;



    public float getProgress() {
        return progress;
    }

    public ActiveQuestionBean getQuestion() {
        return question;
    }

    public int getRank() {
        return rank;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setQuestion(ActiveQuestionBean question) {
        this.question = question;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
