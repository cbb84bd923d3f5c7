/*
 * Draws a square grid, sized from the number of cells, in the view's top-left corner, and writes
 * each filled number inside its cell, scaled to the view's smaller side.
 */
package com.minovex.share.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;

import java.util.Collections;
import java.util.List;

/**
 * The shared game's board in small on the share card: its grid and the numbers in its cells.
 */
public class ShareQuestionView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<CellData> cells = Collections.emptyList();

    public ShareQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setGameData(GameData gameData) {
        // A game without a cell list draws nothing instead of failing; invalidate requests a
        // redraw with the new cells.
        cells = gameData.getCellDataList() == null ? Collections.emptyList() : gameData.getCellDataList();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The side is the integer square root of the cell count: 81 cells give a 9 by 9 grid, and
        // an empty list gives 0, so nothing is drawn.
        int size = (int) Math.sqrt(cells.size());
        if (size == 0) {
            return;
        }
        // In a 900 by 600 view with a size of 9, each cell is 600 / 9 ≈ 66.7 px, so the grid is a
        // 600 px square.
        float cell = Math.min(getWidth(), getHeight()) / (float) size;
        for (int i = 0; i <= size; i++) {
            canvas.drawLine(0, i * cell, size * cell, i * cell, paint);
            canvas.drawLine(i * cell, 0, i * cell, size * cell, paint);
        }
        paint.setTextSize(cell * 0.7f);
        for (CellData data : cells) {
            // Only numbers above 0 are drawn, so 0 marks an empty cell; text at 0.7 of the cell
            // height, on a baseline at 0.75 of the cell, sits roughly in the middle of the cell.
            if (data.getFilledNum() > 0) {
                canvas.drawText(String.valueOf(data.getFilledNum()), (data.getCol() + 0.5f) * cell,
                        (data.getRow() + 0.75f) * cell, paint);
            }
        }
    }
}
