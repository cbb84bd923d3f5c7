/*
 * Holds one activity's configuration: time points, subject type, sort order, id, option JSON, text
 * and color dictionaries, display strings and question groups, all filled through setters. Text
 * getters look up fixed keys in textMap, and color getters parse hex entries of colorMap, falling
 * back to a default when parsing fails. getElapsedTime and getDuration are derived from startTime
 * and endTime. ActiveSectionsInfo, ActiveTextListInfo and ActiveTowerInfo extend this class with
 * their own data.
 */
package active.model;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import app.res.BuildInfo;

import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.active.manager.ActiveSubjectType;

import java.util.List;

import org.json.JSONArray;

public class ActiveInfo {


    private long preloadTime;
    /**
     * startTime and endTime are compared with System.currentTimeMillis in getElapsedTime, so they
     * are read as epoch milliseconds; preloadTime and closeTime are only stored and returned.
     */
    private long startTime;
    private long endTime;
    private long closeTime;


    /**
     * Null until setSubjectType runs; getSubjectType replaces null with Others on first read and
     * keeps that value.
     */
    private ActiveSubjectType subjectType;
    private int sortOrder;

    private String activeId;
    private JSONArray optionsJson; // full options json
    /**
     * When this map is null the text getters return an empty string; when the map exists but lacks
     * a key, ArrayMap.get returns null.
     */
    private ArrayMap<String, String> textMap; // text dict
    /**
     * Values are hex color strings with or without a leading '#'; getColorOrDefault and
     * getTowerColorType read them.
     */
    private ArrayMap<String, String> colorMap; // color dict

    private String extraInfo; // extra string
    private String extra;

    private String shareText; // shared text
    private String rewardText;// reward text
    private String coverImage; // cover
    private String tipText;
    private String detail; // detail text
    private String iconUrl;
    private String linkUrl;
    private String entryUrl; // entry url

    private List<String> stageNames; // stage lists
    private List<String> tags;

    // all questions
    private List<List<ActiveQuestionBean>> questionGroups;



    public long getStartTime() {
        return startTime;
    }

    public ActiveSubjectType getSubjectType() {
        // Lazy default: the first read with no subject type stores Others, so later reads return
        // the same value without the check.
        if (subjectType == null) {
            // default
            subjectType = ActiveSubjectType.Others;
        }
        return subjectType;
    }
    /**
     * 1、get colorValue from colorMap with colorKey。
     * 2、colorValue decode to colorInt,like '#FD0039'/ 'FD0039'.
     * 3、default colorInt is defValue。
     * 4、if have exception, assert debug, else return defValue。
     * @param colorKey color Key
     * @param defValue default color value
     * @return color int
     */
    public int getColorOrDefault(String colorKey, String defValue) {
        // White is used when defValue itself cannot be parsed; that failure is swallowed, so a bad
        // default never throws.
        int backupColor = Color.WHITE;
        try {
            backupColor = Color.parseColor(defValue);
        } catch (Exception ignore) {

        }
        try {
            // A null map, missing key, blank value, or a value that is not 3, 4, 6 or 8 hex digits
            // all fall through to backupColor.
            if (colorMap != null) {
                String colorString = colorMap.get(colorKey);
                if (!TextUtils.isEmpty(colorString)) {
                    // Trimming lets padded values such as " #F00 " pass the hex checks.
                    colorString = colorString.trim();
                    // Example: "#F00" is stripped to "F00", toLongHex gives "FF0000", and
                    // Color.parseColor receives "#FF0000".
                    if (isHashPrefixedHex(colorString)) {
                        // '#FF0000'
                        return Color.parseColor("#" + toLongHex(colorString.substring(1)));
                    } else if (isPlainHex(colorString)) {
                        // FF0000
                        return Color.parseColor("#" + toLongHex(colorString));
                    }
                }
            }
            return backupColor;
        } catch (Exception e) {
            // In debug builds the exception propagates to the caller; in release builds
            // backupColor is returned instead.
            if (BuildInfo.isDebug()) {
                throw e;
            } else {
                return backupColor;
            }
        }
    }

    public String getTowerColorType() {
        // colorMap is read without a null check here, so it must be set before this call; a
        // missing or empty entry yields "dark".
        String towerColorType = colorMap.get("towerColorType");
        return TextUtils.isEmpty(towerColorType) ? "dark" : towerColorType;
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    /**
     * '#FF0000' or '#F00'
     */
    private boolean isHashPrefixedHex(String hash) {
        // Only one leading '#' is stripped, so "#" alone and "##F00" both return false.
        if (!TextUtils.isEmpty(hash) && hash.startsWith("#")) {
            String noHash = hash.substring(1);
            return isHexValue(noHash);
        }
        return false;
    }

    private boolean isPlainHex(String hash) {
        // Same test without the '#': "#F00" fails here because '#' is not a hex digit.
        if (TextUtils.isEmpty(hash)) {
            return false;
        }
        return isHexValue(hash);
    }

    /**
     * 'F00' becomes 'FF0000' and '8F00' becomes '88FF0000': Color.parseColor takes only the long forms.
     */
    private String toLongHex(String hex) {
        // Callers pass only strings already validated as 3, 4, 6 or 8 hex digits, so the length
        // test separates exactly the short forms from the long ones.
        return hex.length() <= 4 ? hex.replaceAll("(.)", "$1$1") : hex;
    }

//    'F00' or 'FF0000' or 'FFFF0000';
    private boolean isHexValue(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        int length = str.length();
        // The length is checked before the regex runs, so "F0F0F" (5 digits) is rejected even
        // though every character is hex.
        if (length != 3 && length != 4 && length != 6 && length != 8) {
            return false;
        }
        // Both upper- and lower-case digits are accepted; "ff0000" passes.
        return str.matches("[0-9A-Fa-f]+");
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTextMap(ArrayMap<String, String> textMap) {
        this.textMap = textMap;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setStageNames(List<String> stageNames) {
        this.stageNames = stageNames;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setColorMap(ArrayMap<String, String> map) {
        this.colorMap = map;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOptionsJson(JSONArray optionsJson) {
        this.optionsJson = optionsJson;
    }

    public void setQuestionGroups(List<List<ActiveQuestionBean>> questionGroups) {
        this.questionGroups = questionGroups;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getEntryUrl() {
        return entryUrl;
    }

    public void setPreloadTime(long preloadTime) {
        this.preloadTime = preloadTime;
    }

    public String getComingSoonContent() {
        // Applies to every text getter below: an empty string means no map at all, while null
        // means the map is present but lacks the key.
        if (textMap != null) {
            return textMap.get("active_coming_soon_content");
        } else {
            return "";
        }
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public String getCompletedText() {
        if (textMap != null) {
            return textMap.get("active_completed");
        }else {
            return "";
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getCountdownText() {
        if (textMap != null) {
            // A colon is appended to the looked-up label, so "Ends in" becomes "Ends in:".
            return textMap.get("active_countdown") + ":";
        } else {
            return "";
        }
    }

    public void setSubjectType(String subjectTypeString) {
        // Empty input and the literal text "null" both map to Others; any other string goes
        // through ActiveSubjectType.fromString.
        if (TextUtils.isEmpty(subjectTypeString) || "null".equals(subjectTypeString)) {
            this.subjectType = ActiveSubjectType.Others;
        } else {
            this.subjectType = ActiveSubjectType.fromString(subjectTypeString);
        }
    }

    public String getExplanation(int level) {
        if (textMap != null) {
            // The key is built by appending the level, so level 2 reads "active_explanation2".
            return textMap.get("active_explanation" + level);
        } else {
            return "";
        }
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getJoinText() {
        if (textMap != null) {
            return textMap.get("active_join");
        } else {
            return "";
        }
    }

    public String getNotificationContent() {
        if (textMap != null) {
            return textMap.get("active_notification_content");
        } else {
            return "";
        }
    }

    public String getOverContent() {
        if (textMap != null) {
            return textMap.get("active_over_content");
        } else {
            return "";
        }
    }

    public String getTipText() {
        return tipText;
    }

    public String getTitle() {
        if (textMap != null) {
            return textMap.get("active_title");
        } else {
            return "";
        }
    }

    public List<String> getStageNames() {
        return stageNames;
    }

    public String getActiveId() {
        return activeId;
    }

    public long getElapsedTime() {
        long currentTime = System.currentTimeMillis();
        // Elapsed time is capped at endTime. With start 1000 and end 5000, now 3000 gives 2000 and
        // now 9000 gives 4000. Before startTime the result is negative.
        if (currentTime >= endTime) {
            return endTime - startTime;
        } else {
            return currentTime - startTime;
        }
    }

    public long getEndTime() {
        return endTime;
    }

    public JSONArray getOptionsJson() {
        return optionsJson;
    }

    public List<List<ActiveQuestionBean>> getQuestionGroups() {
        return questionGroups;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getRewardText() {
        return rewardText;
    }

    public String getShareText() {
        return shareText;
    }

    public String getDetail() {
        return detail;
    }

    public long getPreloadTime() {
        return preloadTime;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public long getDuration() {
        // This equals what getElapsedTime returns once the current time has passed endTime.
        return this.endTime - this.startTime;
    }
}
