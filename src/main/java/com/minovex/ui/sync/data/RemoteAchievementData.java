/*
 * Carries one achievement's id and progress count for Gson, which accepts the keys "id"/"progress"
 * or the short alternates "a"/"b" when reading and writes the long keys.
 */
package com.minovex.ui.sync.data;

import com.google.gson.annotations.SerializedName;

public class RemoteAchievementData {

    @SerializedName(value = "id", alternate = "a")
    private String id;
    @SerializedName(value = "progress", alternate = "b")
    private int progress;


    /**
     * Leaves id null and progress 0 until the setters or Gson fill them.
     */
    public RemoteAchievementData() {
    }

    public String getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public RemoteAchievementData(String id, int progress) {
        this.id = id;
        this.progress = progress;
    }
}
