/*
 * Each rule constant fixes the board geometry as four numbers plus a log message. The full board
 * size is the product of the two numbers on each axis. For MISTAKE_LIMIT_6_6 the rows are 2 × 3 =
 * 6 and the columns are 3 × 2 = 6. The 9x9 rules use 3 × 3 = 9 and the 16x16 rules use 4 × 4 = 16.
 */
package com.minovex.sudoku.rules;

import androidx.annotation.NonNull;

// 每一个规则定义一份描述 长/宽 及 宫数量
public enum GameRulesDescribe {

    MISTAKE_LIMIT_16_16(4, 4, 4, 4, "rules is mistake limit 16x16"),
    /**
     * 9x9 9宫格规则，错误次数限制
     */
    MISTAKE_LIMIT_9_9(3, 3, 3, 3, "rules is mistake limit 9x9"),
    STEP_LIMIT_16_16(4, 4, 4, 4, "rules is step limit 16x16"),
    STEP_LIMIT_9_9(3, 3, 3, 3, "rules is step limit 9x9"),
    LIFE_LIMIT_9_9(3, 3, 3, 3, "rules is step limit 9x9"),

    /**
     * 9x9 9宫格规则，错误次数与时间限制
     */
    TIME_AND_MISTAKE_LIMIT_9_9(3, 3, 3, 3, "rules is mistake and time limit 9x9"),
    TIME_OR_MISTAKE_LIMIT_9_9(3, 3, 3, 3, "rules is mistake and time limit 9x9"),
    MISTAKE_LIMIT_6_6(2, 3, 3, 2, "rules is mistake limit 6x6"),
    /**
     * 9x9 9宫格规则，倒计时限制
     */
    COUNTDOWN_9_9(3, 3, 3, 3, "rules is countdown limit 9x9"),
    /**
     * battle模式
     */
    BATTLE_9_9(3, 3, 3, 3, "rules is battle 9x9"),

    ;
    /**
     * 方格的行 方格的列 宫格的行 宫格的列
     */
    private final int cellRow, cellCol, blockRow, blockCol;
    private final String msg;

    /**
     * @param cellRow 方格的行
     * @param cellCol 方格的列
     * @param blockRow 宫格的行
     * @param blockCol 宫格的列
     */
    GameRulesDescribe(int cellRow, int cellCol, int blockRow, int blockCol, String msg) {
        this.msg = msg;
        this.cellRow = cellRow;
        this.cellCol = cellCol;
        this.blockRow = blockRow;
        this.blockCol = blockCol;
    }

    /**
     * Column count of the whole board: cellCol times blockCol, e.g. 3 × 2 = 6 for
     * MISTAKE_LIMIT_6_6.
     */
    public int getAllCol() {
        return cellCol * blockCol;
    }

    /**
     * Row count of the whole board: cellRow times blockRow, e.g. 2 × 3 = 6 for MISTAKE_LIMIT_6_6.
     */
    public int getAllRow() {
        return cellRow * blockRow;
    }

    public int getBlockCol() {
        return blockCol;
    }

    public int getBlockRow() {
        return blockRow;
    }

    public int getCellCol() {
        return cellCol;
    }

    public int getCellRow() {
        return cellRow;
    }

    /**
     * Returns the message, not the constant name; use name() to identify a constant, because
     * several constants share the same message.
     */
    @NonNull
    @Override
    public String toString() {
        return msg;
    }
}
