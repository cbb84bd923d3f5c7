/*
 * Says how the layer count moved: unchanged, into the next layer, or back to the previous one.
 */
package com.minovex.sudoku.questionbank;

public enum LayerState {
    /**
     * 层数没变化
     */
    NO_CHANGE,
    /**
     * 进入了下一层
     */
    ADD,
    /**
     * 回到了上一层
     */
    SUBTRACT
}
