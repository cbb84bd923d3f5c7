package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.minovex.sudoku.SudokuType;

@Entity(tableName = "Dc")
public class DailyChallengeRecord {

    @PrimaryKey(autoGenerate = true)
    private int recordId;
    @ColumnInfo(name = "level")
    @NonNull
    private Integer level;
    @ColumnInfo(name = "mode")
    @NonNull
    private Integer mode;
    @ColumnInfo(name = "sudokuType")
    private Integer sudokuType;
    @NonNull
    @ColumnInfo(name = "state")
    private Integer state;
    @NonNull
    @ColumnInfo(name = "date")
    private String date;

    @NonNull
    public String getDate() {
        return date;
    }

    public int getRecordId() {
        return recordId;
    }

    @NonNull
    public Integer getLevel() {
        return level;
    }

    @NonNull
    public Integer getMode() {
        return mode;
    }

    @NonNull
    public Integer getState() {
        return state;
    }

    public Integer getSudokuType() {
        // The default is also written back to the field, so later reads, and any save of this same
        // object, carry the normal type instead of null.
        if (sudokuType == null) {
            sudokuType = SudokuType.NORMAL.getValue();
        }
        return sudokuType;
    }

    public void setDate(@NonNull String date) {
        this.date = date;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setLevel(@NonNull Integer level) {
        this.level = level;
    }

    public void setMode(@NonNull Integer mode) {
        this.mode = mode;
    }

    public void setState(@NonNull Integer state) {
        this.state = state;
    }

    public void setSudokuType(Integer sudokuType) {
        this.sudokuType = sudokuType;
    }
}
