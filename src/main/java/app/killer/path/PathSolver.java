/*
 * Traces the outline of each cell group on a 9-column grid into an ordered list of PathPoints.
 * buildPaths starts each group at its first cell. walkPath then moves around the group's edge by
 * recursion: the four neighbour finders decide whether it steps along or turns, and each point it
 * emits sets a bit in cellBits. Those bits are what end the walk, so the map is cleared between
 * groups; otherwise one group's marks could stop another group's walk.
 */
package app.killer.path;

import android.util.SparseIntArray;

import com.minovex.data.bean.CellData;
import com.minovex.killer.bean.CellDataGroup;
import com.minovex.killer.bean.PathPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PathSolver {
    /**
     * Keyed by row*9+col; each value ORs together the bits 1, 2, 4 and 8 already emitted for that
     * cell in the current group.
     */
    private SparseIntArray cellBits;
    private void setCellBit(CellData cd, int bit){
        int index = cd.getRow()*9+cd.getCol();
        int flag = cellBits.get(index);
        cellBits.put(index, flag|bit);
    }

    private void addPoint(List<PathPoint> pointList, CellData cd, int bit){
        pointList.add(new PathPoint(cd.getRow(), cd.getCol(), bit));
        setCellBit(cd, bit);
    }

    private boolean hasBit(CellData cd, int bit){
        int index = cd.getRow()*9+cd.getCol();
        int flag = cellBits.get(index);
        return (flag&bit)>0;
    }

    /**
     * All four finders scan the group linearly and return null when the neighbour is not in the
     * group; a null is what makes the walk slide or turn.
     */
    private CellData findSouth(List<CellData> data, CellData pre){
        int col = pre.getCol();
        int row = pre.getRow();
        for(CellData cd: data){
            if(cd.getCol()==col && cd.getRow()==row+1){
                return cd;
            }
        }
        return null;
    }

    private CellData findWest(List<CellData> data, CellData pre){
        int col = pre.getCol();
        int row = pre.getRow();
        for(CellData cd: data){
            if(row==cd.getRow() && cd.getCol()==col-1){
                return cd;
            }
        }
        return null;
    }

    private CellData findEast(List<CellData> data, CellData pre){
        int col = pre.getCol();
        int row = pre.getRow();
        for(CellData cd: data){
            if(row==cd.getRow() && cd.getCol()==col+1){
                return cd;
            }
        }
        return null;
    }

    private CellData findNorth(List<CellData> data, CellData pre){
        int col = pre.getCol();
        int row = pre.getRow();
        for(CellData cd: data){
            if(cd.getCol()==col && cd.getRow()==row-1){
                return cd;
            }
        }
        return null;
    }

    // move 为行走方向(0-3)；沿组内单元格递归生成路径点，cellBits 记录各单元格已添加的标记位(1/2/4/8)
    public void walkPath(List<PathPoint> pointList, List<CellData> data, CellData pre, int move) {
        // Each move value pairs a first probe with a sliding probe: 0 west/north, 1 north/east, 2
        // east/south, 3 south/west. If the first probe finds a cell, pre gets bit 8, 1, 2 or 4 and
        // the walk continues from that cell with the previous move. Otherwise pre slides along the
        // second probe, and where both probes fail pre gets corner bit 1, 2, 4 or 8 and the walk
        // continues with the next move. Example, cells A(0,0) and B(0,1) starting from A: the
        // points come out A1, B2, B4, A8.
        if(move==0){
            while(true){
                CellData cd = findWest(data, pre);
                if(cd != null) {
                    addPoint(pointList, pre, 8);
                    walkPath(pointList, data, cd, 3);
                    return;
                }else{
                    cd = findNorth(data, pre);
                    if(cd!=null){
                        pre = cd;
                    }else{
                        break;
                    }
                }
            }
            // Reached only when neither probe finds a cell. An already-set corner bit means the
            // walk has come back to a marked corner, so it stops here.
            if(!hasBit(pre, 1)){
                addPoint(pointList, pre, 1);
                walkPath(pointList, data, pre, 1);
                return;
            }
        }
        if(move==1){
            while(true){
                CellData cd = findNorth(data, pre);
                if(cd != null) {
                    addPoint(pointList, pre, 1);
                    walkPath(pointList, data, cd, 0);
                    return;
                }else{
                    cd = findEast(data, pre);
                    if(cd!=null){
                        pre = cd;
                    }else{
                        break;
                    }
                }
            }
            if(!hasBit(pre, 2)){
                addPoint(pointList, pre, 2);
                walkPath(pointList, data, pre, 2);
                return;
            }
        }
        if(move==2){
            while(true){
                CellData cd = findEast(data, pre);
                if(cd != null) {
                    addPoint(pointList, pre, 2);
                    walkPath(pointList, data, cd, 1);
                    return;
                }else{
                    cd = findSouth(data, pre);
                    if(cd!=null){
                        pre = cd;
                    }else{
                        break;
                    }
                }
            }
            if(!hasBit(pre, 4)){
                addPoint(pointList, pre, 4);
                walkPath(pointList, data, pre, 3);
                return;
            }
        }
        if(move==3){
            while(true){
                CellData cd = findSouth(data, pre);
                if(cd != null) {
                    addPoint(pointList, pre, 4);
                    walkPath(pointList, data, cd, 2);
                    return;
                }else{
                    cd = findWest(data, pre);
                    if(cd!=null){
                        pre = cd;
                    }else{
                        break;
                    }
                }
            }
            if(!hasBit(pre, 8)){
                addPoint(pointList, pre, 8);
                walkPath(pointList, data, pre, 0);
                return;
            }
        }
    }

    public boolean buildPaths(Map<String, CellDataGroup> dataListMap){
        if(dataListMap==null){
            return false;
        }
        // A fresh map for each call, cleared after every group so that marks stay per group.
        this.cellBits = new SparseIntArray();
        boolean flag = true;
        for(CellDataGroup item: dataListMap.values()){
            List<PathPoint> pointList = new ArrayList<>();
            List<CellData> data = item.getData();
            // Every walk starts at the group's first cell with move 0; an empty data list makes
            // get(0) throw.
            CellData pre = data.get(0);
            walkPath(pointList, data, pre, 0);
            cellBits.clear();

            // An empty point list makes the overall result false, but every group still has its
            // list assigned.
            if(pointList.size()==0){
                flag = false;
            }
            item.setPointList(pointList);
        }
        // True for an empty map; false for a null map or when any group produced no points.
        return flag;
    }
}
