/*
 * Describes one question entry: display numbers, texts, media URLs and the ActiveQuestionBean it
 * wraps, served through ActiveQuestionProvider. In release builds a missing bean is replaced once
 * by a default easy-mode question built from QuestionBankConfig and cached in the field. In debug
 * builds the stored value, possibly null, is returned unchanged. The other accessors only store
 * and return fields.
 */
package active.model;

import app.res.BuildInfo;

import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.data.QuestionBankConfig;
import com.minovex.data.bean.QuestionBean;
import com.minovex.sudoku.GameMode;

public class ActiveQuestionItem implements ActiveQuestionProvider{

    private int questionId;

    private int rank;
    private int total;
    private int level;

    private float scale;
    private float speed;
    private float duration;
    private float width;
    private float height;

    private float weight;
    private String text;
    private String label;
    private String imageUrl;
    private String audioUrl;
    private String hint;

    private String extra;
    private String note;



    /**
     * Filled by setQuestion or lazily by getActiveQuestionBean. questionId should be set before
     * the first release-build read, because the default bean copies it.
     */
    private ActiveQuestionBean question;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public String getText() {
        return text;
    }

    public String getExtra() {
        return extra;
    }

    public String getHint() {
        return hint;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getScale() {
        return scale;
    }
    public float getWeight() {
        return weight;
    }

    public int getQuestionId() {
        return questionId;
    }

    @Override
    public ActiveQuestionBean getActiveQuestionBean() {
        // Debug builds skip the fallback, so a missing question reaches the caller as null.
        if (BuildInfo.isDebug()) {
            return question;
        }

        // The default is built only once: it is stored in question, so later calls return the same
        // object.
        if (question == null) {
            question = new ActiveQuestionBean();
            question.setGameMode(GameMode.EASY.getName());
            // The puzzle and group info come from the bank's default EASY question, matching the
            // mode recorded by setGameMode just above.
            QuestionBean questionBean = QuestionBankConfig.getDefaultQuestion(GameMode.EASY);
            question.setGameQuestion(questionBean.getQuestion());
            question.setGroupInfo(questionBean.getKillerGroup());
            // Uses questionId at the time of the first call; changing it later does not update the
            // cached bean.
            question.setId(questionId);
        }
        return question;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getTotal() {
        return total;
    }

    public int getLevel() {
        return level;
    }

    public float getDuration() {
        return duration;
    }

    public String getNote() {
        return note;
    }

    public float getHeight() {
        return height;
    }

    public int getRank() {
        return rank;
    }

    public String getLabel() {
        return label;
    }

    public float getSpeed() {
        return speed;
    }

    public float getWidth() {
        return width;
    }

    public void setQuestion(ActiveQuestionBean question) {
        this.question = question;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setQuestionId(int mQuestionId) {
        this.questionId = mQuestionId;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
