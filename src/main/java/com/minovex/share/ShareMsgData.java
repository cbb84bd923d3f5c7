package com.minovex.share;

import java.io.Serializable;

/**
 * The text a share carries: its message, a description and the percent it boasts of.
 */
public class ShareMsgData implements Serializable {
    /**
     * Serializable so it can travel as the "shareMsgData" extra. Any field may be null or empty
     * and is then left out of the message.
     */
    private String text;
    private String description;
    /**
     * Shown unchanged as the share screen's big title.
     */
    private String percent;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
