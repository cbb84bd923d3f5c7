package com.minovex.killer.bean;

import com.minovex.data.bean.CellData;

import java.util.ArrayList;
import java.util.List;

/**
 * A killer cage: its cells in board order and the outline traced around them.
 */
public class CellDataGroup {
    private String id;
    /**
     * Cells keep the order they were added in.
     */
    private final List<CellData> data = new ArrayList<>();
    private List<PathPoint> pointList;

    public void setId(String id) {
        this.id = id;
    }

    public void addCell(CellData cell) {
        data.add(cell);
    }

    public List<CellData> getData() {
        return data;
    }

    /**
     * Null until setPointList.
     */
    public List<PathPoint> getPointList() {
        return pointList;
    }

    public void setPointList(List<PathPoint> pointList) {
        this.pointList = pointList;
    }

    /**
     * The cage's sum, shown at its corner: the answers of its cells added up.
     */
    public int getSum() {
        // Reads answers, so the cells' answers must be set first; an empty cage sums to 0. Answers
        // 3, 5 and 9 give 17.
        int sum = 0;
        for (CellData cell : data) {
            sum += cell.getAnswerNum();
        }
        return sum;
    }
}
