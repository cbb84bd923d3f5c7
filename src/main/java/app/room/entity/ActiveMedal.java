/*
 * Room entity holding one medal's display and progress data in the active_medal table. It is
 * exposed only through plain getters and setters, with no logic or validation. Each column takes
 * its name from its field, because no @ColumnInfo here sets a name.
 */
package app.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "active_medal")
public class ActiveMedal {

    /**
     * With autoGenerate on an int key, a value of 0 counts as unset, so Room assigns a new id on
     * insert. A non-zero id set through setMedalId is inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int medalId;

    /**
     * Primitive int fields like this one become NOT NULL columns in Room, and an unset one is
     * stored as 0.
     */
    @ColumnInfo
    private int  medalLevel;

    @ColumnInfo
    private int  medalProgress;

    @ColumnInfo
    private int  medalCount;

    /**
     * String columns, unlike the int ones, may hold null, and their getters pass null through
     * unchanged.
     */
    @ColumnInfo
    private String  medalName;

    @ColumnInfo
    private String  medalDesc;

    @ColumnInfo
    private String  medalIconUrl;

    @ColumnInfo
    private String  medalTip;

    @ColumnInfo
    private String  medalTag;

    @ColumnInfo
    private int  medalRank;

    @ColumnInfo
    private String  medalType;

    @ColumnInfo
    private int  medalStar;

    /**
     * Stored independently of medalProgress and medalCount; nothing here ties progress to this
     * total.
     */
    @ColumnInfo
    private int  medalTotal;

    public int getMedalLevel() {
        return medalLevel;
    }

    public String getMedalIconUrl() {
        return medalIconUrl;
    }

    public int getMedalTotal() {
        return medalTotal;
    }

    public String getMedalTip() {
        return medalTip;
    }

    public int getMedalId() {
        return medalId;
    }

    public String getMedalType() {
        return medalType;
    }

    public int getMedalStar() {
        return medalStar;
    }

    public String getMedalTag() {
        return medalTag;
    }

    public int getMedalRank() {
        return medalRank;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public int getMedalProgress() {
        return medalProgress;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMedalDesc() {
        return medalDesc;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public void setMedalIconUrl(String medalIconUrl) {
        this.medalIconUrl = medalIconUrl;
    }

    public void setMedalTotal(int medalTotal) {
        this.medalTotal = medalTotal;
    }

    public void setMedalTip(String medalTip) {
        this.medalTip = medalTip;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public void setMedalType(String medalType) {
        this.medalType = medalType;
    }

    public void setMedalStar(int medalStar) {
        this.medalStar = medalStar;
    }

    public void setMedalTag(String medalTag) {
        this.medalTag = medalTag;
    }

    public void setMedalRank(int medalRank) {
        this.medalRank = medalRank;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }

    public void setMedalProgress(int medalProgress) {
        this.medalProgress = medalProgress;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalDesc(String medalDesc) {
        this.medalDesc = medalDesc;
    }
}
