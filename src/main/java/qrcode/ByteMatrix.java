package qrcode;

import java.util.Arrays;

/**
 * Grid stored row by row. Coordinates are (x, y) but indexed as bytes[y][x], with no bounds check
 * beyond the array's own.
 */
public final class ByteMatrix {

    private final byte[][] bytes;
    private final int width;
    private final int height;

    public ByteMatrix(int width, int height) {
        bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    /**
     * fills every cell with the given value
     * @param value the value
     */
    public void clear(byte value) {
        for (byte[] aByte : bytes) {
            Arrays.fill(aByte, value);
        }
    }

    /**
     * get byte
     * @param x the x position
     * @param y the y position
     * @return the value as byte
     */
    public byte get(int x, int y) {
        return bytes[y][x];
    }

    /**
     * @return the byte data
     */
    public byte[][] getBytes() {
        // Returns the backing array itself, so writes through it change this matrix.
        return bytes;
    }

    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * set byte
     *
     * @param x the x position
     * @param y the y position
     * @param value the value
     */
    public void set(int x, int y, int value) {
        // The int is narrowed to a byte, so 255 is stored as -1 and 256 as 0.
        bytes[y][x] = (byte) value;
    }

    /**
     * set bit
     *
     * @param x the x position
     * @param y the y position
     * @param bit the bit
     */
    public void setBit(int x, int y, boolean bit) {
        bytes[y][x] = (byte) (bit ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(2*width*height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] bytesY = bytes[y];
            for (int x = 0; x < width; ++x) {
                // Only 0 and 1 are printed. Any other value shows as blank, which makes untouched
                // cells visible.
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
