package qrcode;

/**
 * Mask patterns and penalty rules for QR code masking.
 */
final class MaskUtil {

    /**
     * Penalty rule 1 applied to both rows and columns.
     */
    static int penaltyScore(ByteMatrix matrix) {
        return runPenalty(matrix, true) + runPenalty(matrix, false);
    }

    /**
     * Apply and test penalty rule 1: Check for 5 or more adjacent modules in row/column
     *
     * @param matrix {@link ByteMatrix} of QR code
     * @param isHorizontal  {@code true} horizontal, {@code false} column
     * @return Non-zero penalty score if found
     */
    private static int runPenalty(ByteMatrix matrix, boolean isHorizontal) {
        // Scores each run of five or more equal cells as length minus 2. A run of 5 scores 3 and a
        // run of 7 scores 5.
        int numPenalties = 0;
        int numInRow;
        final int firstLoop;
        final int secondLoop;
        if (isHorizontal) {
            firstLoop = matrix.getHeight();
            secondLoop = matrix.getWidth();
        } else {
            firstLoop = matrix.getWidth();
            secondLoop = matrix.getHeight();
        }
        byte[][] grid = matrix.getBytes();
        for (int i = 0; i < firstLoop; i++) {
            // -1 matches no cell value, so the first cell of each line always starts a new run.
            byte prevBit = -1;
            numInRow = 0;
            byte bit;
            for (int j = 0; j < secondLoop; j++) {
                if (isHorizontal) {
                    bit = grid[i][j];
                } else {
                    bit = grid[j][i];
                }
                if (bit == prevBit) {
                    numInRow++;
                } else {
                    if (numInRow >= 5) {
                        numPenalties += (numInRow - 2);
                    }
                    numInRow = 1;
                    prevBit = bit;
                }
            }
            // A run that reaches the end of the line is never closed by a change of value, so it
            // is scored here.
            if (numInRow >= 5) {
                numPenalties += (numInRow - 2);
            }
        }
        return numPenalties;
    }

    /**
     * Apply and test penalty rule 2: Count the number of 2x2 blocks
     *
     * @param matrix {@link ByteMatrix} of QR code
     * @return Non-zero penalty score if found
     */
    static int blockPenalty(ByteMatrix matrix) {
        int penalties = 0;
        byte[][] grid = matrix.getBytes();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Overlapping blocks each count, so a uniform 3x3 area holds four 2x2 blocks and scores
        // 12.
        for (int i = 0; i < height - 1; i++) {
            byte[] gridI = grid[i];
            for (int j = 0; j < width - 1; j++) {
                byte value = gridI[j];
                if (value == gridI[j + 1]) {
                    byte[] gridI1 = grid[i + 1];
                    if (value == gridI1[j] && value == gridI1[j + 1]) {
                        penalties++;
                    }
                }
            }
        }
        // Every 2x2 block get 3 points
        return 3 * penalties;
    }

    /**
     * Apply and test penalty rule 3. Count of 1-0-1-1-1-0-1 pattern, where there
     * is four 0 on either side
     *
     * @param matrix {@link ByteMatrix} of QR code
     * @return Non-zero penalty score if found
     */
    static int finderPenalty(ByteMatrix matrix) {
        int penalties = 0;
        byte[][] grid = matrix.getBytes();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                byte[] gridI = grid[i];
                // Each cell is tested as the start of both a horizontal and a vertical pattern,
                // and each match adds 40.
                if (j + 6 < width &&
                        gridI[j] == 1 && gridI[j + 1] == 0 && gridI[j + 2] == 1 && gridI[j + 3] == 1 &&
                        gridI[j + 4] == 1 && gridI[j + 5] == 0 && gridI[j + 6] == 1 &&
                        (isRowRangeClear(gridI, j - 4, j) || isRowRangeClear(gridI, j + 7, j + 11))) {
                    penalties++;
                }
                if (i + 6 < height &&
                        grid[i][j] == 1 && grid[i + 1][j] == 0 && grid[i + 2][j] == 1 && grid[i + 3][j] == 1 && grid[i + 4][j] == 1 && grid[i + 5][j] == 0 && grid[i + 6][j] == 1 &&
                        (isColumnRangeClear(grid, j, i - 4, i) || isColumnRangeClear(grid, j, i + 7, i + 11))) {
                    penalties++;
                }
            }
        }
        return penalties * 40;
    }

    private static boolean isRowRangeClear(byte[] row, int startInclusive, int endExclusive) {
        for (int i = Math.max(startInclusive, 0), maxSize = Math.min(endExclusive, row.length); i < maxSize; i++) {
            // Only the value 1 counts as dark. Any other byte counts as light.
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isColumnRangeClear(byte[][] matrix, int columnNumber, int startInclusive, int endExclusive) {
        for (int row = Math.max(startInclusive, 0), maxSize = Math.min(endExclusive, matrix.length); row < maxSize; ++row) {
            if (matrix[row][columnNumber] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Apply and test penalty rule 4: Calculate proportion of dark modules in entire
     * symbol. Remove 50 (one half), take absolute value multiply by 2, then divide by
     * total number of modules, then multiply by 10
     *
     * @param matrix {@link ByteMatrix} of QR code
     * @return Non-zero penalty score if found
     */
    static int balancePenalty(ByteMatrix matrix) {
        int numDarkCells = 0;
        byte[][] grid = matrix.getBytes();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int i = 0; i < height; ++i) {
            byte[] gridI = grid[i];
            for (int j = 0; j < width; ++j) {
                if (gridI[j] == 1) {
                    numDarkCells += 1;
                }
            }
        }
        // Requires at least one cell, since zero cells would make the division below throw
        // ArithmeticException.
        int numTotalCells = matrix.getHeight() * matrix.getWidth();
        // Counts whole 5% steps away from half dark. On 21x21 (441 cells) with 150 dark: |300 -
        // 441| * 10 / 441 = 3, giving 30.
        int fivePercentVariances = Math.abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells;
        return fivePercentVariances * 10;
    }

    // Whether the given mask pattern applies to the module at (i, j)
    static boolean isMaskSet(int maskPattern, int i, int j) {
        boolean set;
        switch(maskPattern) {
            case 0:
                set = ((i + j) & 0x01) == 0;
                break;
            case 1:
                set = (j & 0x01) == 0;
                break;
            case 2:
                set = i % 3 == 0;
                break;
            case 3:
                set = (i + j) % 3 == 0;
                break;
            case 4:
                set = (((j / 2) + (i / 3)) & 0x01) == 0;
                break;
            case 5:
                // i*j & 1 and i*j % 3 are both zero only when i*j is divisible by 6.
                int temp = i * j;
                set = (temp & 0x01) + (temp % 3) == 0;
                break;
            case 6:
                temp = i * j;
                // Set when the sum is even. For i*j = 4 the sum is 0 + 1, so the cell is not set.
                set = (((temp & 0x01) + (temp % 3)) & 0x01) == 0;
                break;
            case 7:
                set = ((((i * j) % 3) + ((i + j) & 0x01)) & 0x01) == 0;
                break;
            default:
                // Only patterns 0 to 7 are valid.
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return set;
    }
}
