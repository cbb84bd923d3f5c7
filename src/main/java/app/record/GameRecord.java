/*
 * Wraps a JSONObject as a game record and converts it to and from the PuzzleGame and
 * DailyChallengeRecord entities. Each setter writes one key, and each getter reads it back with a
 * fallback: -1 for numbers, an empty string for dcDate and null for uuid, so -1 also means "not
 * set". fromRecord copies only the entity fields that are not null and leaves the rest absent.
 * toRecord and toLiteRecord pass -1 through for most fields, but they skip id, hintCount and
 * mistakeCount when those read -1.
 */
package app.record;

import java.util.ArrayList;
import java.util.List;

import app.room.entity.DailyChallengeRecord;
import app.room.entity.PuzzleGame;

import org.json.JSONException;
import org.json.JSONObject;

public class GameRecord {

    /**
     * The single store behind every getter and setter; getJson hands out this same instance.
     */
    private JSONObject json;

    public GameRecord() {
        json = new JSONObject();
    }

    /**
     * JSONObject.put with a null value removes the key, so getLevel then returns -1; setters that
     * take other object values behave the same way.
     */
    public void setLevel(Integer level) {
        try {
            json.put("level", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setMistakeCount(int mistakeCount) {
        try {
            json.put("mistakeCount", mistakeCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setMode(Integer mode) {
        try {
            json.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setActivePageIndex(int activePageIndex) {
        try {
            json.put("activePageIndex", activePageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setPerfectTime(int perfectTime) {
        try {
            json.put("perfectTime", perfectTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setState(Integer state) {
        try {
            json.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setTime(Integer time) {
        try {
            json.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setTotalMistakeCount(int totalMistakeCount) {
        try {
            json.put("totalMistakeCount", totalMistakeCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setType(Integer type) {
        try {
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setUuid(String uuid) {
        try {
            json.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key reads as -1, so callers cannot tell a stored -1 from a missing value.
     */
    public int getActiveId() {
        return json.optInt("activeId", -1);
    }

    public int getActiveShardId() {
        return json.optInt("activeShardId", -1);
    }

    /**
     * A missing dcDate reads as an empty string rather than null, unlike getUuid.
     */
    public String getDcDate() {
        return json.optString("dcDate", "");
    }

    public int getHintCount() {
        return json.optInt("hintCount", -1);
    }

    public int getId() {
        return json.optInt("id", -1);
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Returns a boxed Long that is never null, because optLong falls back to -1.
     */
    public Long getLastOperationTime() {
        return json.optLong("lastOperationTime", -1);
    }

    public int getLevel() {
        return json.optInt("level", -1);
    }

    public int getMistakeCount() {
        return json.optInt("mistakeCount", -1);
    }

    public int getMode() {
        return json.optInt("mode", -1);
    }

    public int getPerfectTime() {
        return json.optInt("perfectTime", -1);
    }

    public int getState() {
        return json.optInt("state", -1);
    }

    public int getTime() {
        return json.optInt("time", -1);
    }

    public int getTotalMistakeCount() {
        return json.optInt("totalMistakeCount", -1);
    }

    public int getType() {
        return json.optInt("type", -1);
    }

    public String getUuid() {
        return json.optString("uuid", null);
    }

    public void setActiveId(int activeId) {
        try {
            json.put("activeId", activeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setActiveShardId(int activeShardId) {
        try {
            json.put("activeShardId", activeShardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDcDate(String dcDate) {
        try {
            json.put("dcDate", dcDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setHintCount(int hintCount) {
        try {
            json.put("hintCount", hintCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setId(int id) {
        try {
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setLastOperationTime(Long lastOperationTime) {
        try {
            json.put("lastOperationTime", lastOperationTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adopts the given object itself rather than a copy, so setters called here also write into
     * the caller's JSONObject.
     */
    public GameRecord(JSONObject json) {
        this.json = json;
    }

    /**
     * dcDate, uuid and id are always written; the other fields are written only when they are not
     * null, so a null entity field stays absent and reads back as -1. Example: a game with level 3
     * and a null state gives getLevel 3 and getState -1.
     */
    public static GameRecord fromRecord(PuzzleGame data) {
        GameRecord record = new GameRecord();
        // A null dcDate or uuid removes the key instead of storing null, so getDcDate then gives
        // "" and getUuid gives null.
        record.setDcDate(data.getDcDate());
        record.setUuid(data.getUuid());
        if (data.getActiveId() != null) {
            record.setActiveId(data.getActiveId());
        }
        if (data.getActiveShardId() != null) {
            record.setActiveShardId(data.getActiveShardId());
        }
        if (data.getLastOperationTime() != null) {
            record.setLastOperationTime(data.getLastOperationTime());
        }
        if (data.getMode() != null) {
            record.setMode(data.getMode());
        }
        if (data.getLevel() != null) {
            record.setLevel(data.getLevel());
        }
        if (data.getState() != null) {
            record.setState(data.getState());
        }
        if (data.getTime() != null) {
            record.setTime(data.getTime());
        }
        if (data.getGameType() != null) {
            record.setType(data.getGameType());
        }
        if (data.getHintCount() != null) {
            record.setHintCount(data.getHintCount());
        }
        if (data.getMistakeCount() != null) {
            record.setMistakeCount(data.getMistakeCount());
        }
        if (data.getTotalMistakeCount() != null) {
            record.setTotalMistakeCount(data.getTotalMistakeCount());
        }
        if (data.getPerfectTime() != null) {
            record.setPerfectTime(data.getPerfectTime());
        }
        record.setId(data.getId());
        return record;
    }

    /**
     * Copies date, level, mode and state as read, so missing fields arrive as -1 and a missing
     * date arrives as "". The record id is set only when id is not -1; otherwise the entity keeps
     * its own default.
     */
    private static DailyChallengeRecord toLiteRecord(GameRecord data) {
        DailyChallengeRecord liteRecord = new DailyChallengeRecord();
        liteRecord.setDate(data.getDcDate());
        liteRecord.setLevel(data.getLevel());
        liteRecord.setMode(data.getMode());
        liteRecord.setState(data.getState());
        if (data.getId() != -1) {
            liteRecord.setRecordId(data.getId());
        }
        return liteRecord;
    }

    /**
     * Converts each record in list order; an empty list gives an empty list.
     */
    public static List<DailyChallengeRecord> toEntries(List<GameRecord> datas) {
        List<DailyChallengeRecord> liteRecords = new ArrayList<>();
        for (GameRecord data : datas) {
            liteRecords.add(toLiteRecord(data));
        }
        return liteRecords;
    }

    /**
     * Reverses fromRecord. Most fields are copied as read, so a field missing from the JSON
     * becomes -1 on the entity rather than null. id, hintCount and mistakeCount are skipped when
     * they read -1. Example: a record holding only level 2 gives level 2, state -1, time -1 and no
     * id set.
     */
    public static PuzzleGame toRecord(GameRecord data) {
        PuzzleGame record = new PuzzleGame();
        record.setDcDate(data.getDcDate());
        record.setUuid(data.getUuid());
        record.setActiveId(data.getActiveId());
        record.setActiveShardId(data.getActiveShardId());
        record.setLastOperationTime(data.getLastOperationTime());
        record.setMode(data.getMode());
        record.setLevel(data.getLevel());
        record.setState(data.getState());
        record.setTime(data.getTime());
        // The JSON "type" key maps to the entity's gameType.
        record.setGameType(data.getType());
        record.setPerfectTime(data.getPerfectTime());
        record.setTotalMistakeCount(data.getTotalMistakeCount());
        if (data.getId() != -1) {
            record.setId(data.getId());
        }
        if (data.getHintCount() != -1) {
            record.setHintCount(data.getHintCount());
        }
        if (data.getMistakeCount() != -1) {
            record.setMistakeCount(data.getMistakeCount());
        }
        return record;
    }

    /**
     * Maps each record to a PuzzleGame in list order, in the same way as toEntries.
     */
    public static List<PuzzleGame> toRecordDataList(List<GameRecord> datas) {
        List<PuzzleGame> records = new ArrayList<>();
        for (GameRecord data : datas) {
            records.add(toRecord(data));
        }
        return records;
    }

}
