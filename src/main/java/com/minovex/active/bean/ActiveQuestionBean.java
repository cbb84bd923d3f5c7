package com.minovex.active.bean;

import active.model.ActiveQuestionProvider;

import java.io.Serializable;

/**
 * One puzzle of an event, as read from an active_question.json entry: its id within the event,
 * the game mode name, the puzzle string, the killer cage info, and the time and mistake limits
 * (DEFAULT_NUMBER when the entry sets none).
 */
public class ActiveQuestionBean implements ActiveQuestionProvider, Serializable {
    /**
     * -1 means the entry gave no value. Readers must check for it before using a field as a limit.
     */
    public static final int DEFAULT_NUMBER = -1;

    private int id;
    private String gameMode;
    private String gameQuestion;
    private String groupInfo;
    /**
     * Gson keeps these initial values when the entry lacks the field, so a missing limit reads as
     * -1.
     */
    private int countDown = DEFAULT_NUMBER;
    private int mistakeCount = DEFAULT_NUMBER;

    /**
     * Returns itself, so a bean can be passed where a provider is expected.
     */
    @Override
    public ActiveQuestionBean getActiveQuestionBean() {
        return this;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGameMode() {
        return gameMode;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public String getGameQuestion() {
        return gameQuestion;
    }

    public void setGameQuestion(String gameQuestion) {
        this.gameQuestion = gameQuestion;
    }

    public String getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(String groupInfo) {
        this.groupInfo = groupInfo;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public int getMistakeCount() {
        return mistakeCount;
    }

    public void setMistakeCount(int mistakeCount) {
        this.mistakeCount = mistakeCount;
    }
}
