/*
 * Holds the state of one Sudoku cell: position, filled and answer numbers, whether it can be
 * edited, ice state and pencil marks. Gson writes it under short keys and also accepts longer
 * names when reading. Pencil marks share one int, with the low byte holding how many pencil
 * numbers exist and each higher bit flagging whether one number is shown. reset clears player
 * input while keeping the pencil count, and clone makes a field-by-field copy.
 */
package com.minovex.data.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.callback3.TwoParamCallback;

import java.io.Serializable;

public class CellData implements Cloneable, Serializable{

    @Expose
    @SerializedName(value = "r", alternate = {"row"})
    private int row;

    @Expose
    @SerializedName(value = "c", alternate = {"col"})
    private int col;

    @Expose
    @SerializedName(value = "fN", alternate = {"filledNum"})
    private int filledNum;

    @Expose
    @SerializedName(value = "gI",alternate = {"groupId"})
    private String groupId;

    @Expose
    @SerializedName(value = "cE",alternate = {"canEdit"})
    private boolean canEdit = true;

    @Expose
    @SerializedName(value = "aN",alternate = {"answerNum"})
    private int answerNum = 1;

    @Expose
    @SerializedName(value = "iMS",alternate = {"iceMaxStep"})
    private int iceMaxStep = 0;

    @Expose
    @SerializedName(value = "iHI",alternate = {"isHaveIce"})
    private boolean isHaveIce = false;

    @Expose
    @SerializedName(value = "iLS",alternate = {"iceLastStep"})
    private int iceLastStep = 0;

    @Expose
    @SerializedName(value = "iSI",alternate = {"isShowIce"})
    private boolean isShowIce = false;

    /**
     * The lowest byte holds the pencil count; bit (PENCIL_NUM_START << n)
     * marks whether pencil number n is shown.
     */
    @Expose
    @SerializedName(value = "pS", alternate = "pencil")
    private int pencilStatus;

    /**
     * Defaults to a pencil count of 9 with no pencil numbers shown.
     */
    public CellData() {
        this(9);
    }

    public CellData(int pencilStatus) {
        super();
        this.pencilStatus = pencilStatus;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getFilledNum() {
        return filledNum;
    }

    public void setFilledNum(int filledNum) {
        this.filledNum = filledNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getIceMaxStep() {
        return iceMaxStep;
    }

    public void setIceMaxStep(int iceMaxStep) {
        this.iceMaxStep = iceMaxStep;
    }

    public boolean isHaveIce() {
        return isHaveIce;
    }

    public void setHaveIce(boolean haveIce) {
        isHaveIce = haveIce;
    }

    public int getIceLastStep() {
        return iceLastStep;
    }

    public void setIceLastStep(int iceLastStep) {
        this.iceLastStep = iceLastStep;
    }

    public boolean isShowIce() {
        return isShowIce;
    }

    public void setShowIce(boolean showIce) {
        isShowIce = showIce;
    }

    /**
     * Equality compares the filled number, editability, answer and the full pencil word; position,
     * group and ice state are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CellData cellData = (CellData) o;

        if (filledNum != cellData.filledNum) return false;
        if (canEdit != cellData.canEdit) return false;
        if (answerNum != cellData.answerNum) return false;
        return pencilStatus == cellData.pencilStatus;

    }

    /**
     * Hashes a subset of the fields that equals compares, so equal cells always hash the same.
     */
    @Override
    public int hashCode() {
        int result = filledNum;
        result = 31 * result + (canEdit ? 1 : 0);
        result = 31 * result + answerNum;
        return result;
    }

    @Override
    public CellData clone() {
        // Because the class implements Cloneable, Object.clone copies every field and the catch is
        // not reached.
        CellData clone = null;
        try {
            clone = (CellData)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * reset 1 cell data
     */
    public void reset() {
        // Given cells keep their number; only editable ones are emptied.
        if (canEdit) {
            filledNum = 0;
        }
        // restore the ice
        if (isHaveIce) {
            isShowIce = true;
            iceLastStep = iceMaxStep;
        }

        //clear all the shown pencil hints
        int cleared = pencilStatus & 0x000000ff;
        // Masking to the low byte keeps the pencil count and drops every shown flag, so 0x0A09
        // becomes 0x09.
        pencilStatus = cleared;
    }

    /**
     * Equals 1 << 8, so pencil number n is flagged at bit 8 + n, just above the count byte; number
     * 3 uses 256 << 3 = 2048.
     */
    public static final int PENCIL_NUM_START = 256;

    public int getPencilNum() {
        return pencilStatus & 0x000000ff;
    }

    public int getPencilStatus() {
        return pencilStatus;
    }

    public boolean isPencilShow(int number) {
        return isPencilShow(getPencilStatus(), number);
    }

    public static boolean isPencilShow(int pencilStatus, int number) {
        // Pencil number 0 checks bit 8 (value 256) and number 2 checks bit 10 (value 1024).
        return (pencilStatus & (PENCIL_NUM_START << number)) > 0;
    }

    /**
     * update hint pencil
     */
    public void updateHint(int number, boolean show) {
        int oldSatus = pencilStatus;
        // Showing ORs the number's bit in and hiding ANDs with its complement, so the count byte
        // and the other flags are untouched.
        int update = PENCIL_NUM_START << number;
        if (show) {
            pencilStatus = oldSatus | update;
        } else {
            pencilStatus = oldSatus & ~update;
        }
    }

    /**
     * show the pencil numbers marked in status
     */
    public void setHintNum(boolean[] status) {
        // Index i of the array is pencil number i; false entries leave an already shown flag on,
        // since bits are only added.
        for (int i = 0; i < status.length; i++) {
            if (status[i]) {
                pencilStatus = pencilStatus | (PENCIL_NUM_START << i);
            }
        }
    }

    public void forAllPencil(TwoParamCallback<Integer, Boolean> callback) {
        int status = getPencilStatus();
        // Visits numbers from 0 up to the count minus 1, taking the count from the low byte and
        // passing each number with its shown flag; with a count of 9 the callback runs for 0
        // through 8.
        for (int i = 0; i < getPencilNum(); i++) {
            boolean on = (status & (PENCIL_NUM_START << i)) > 0;
            callback.accept(i, on);
        }
    }
}
