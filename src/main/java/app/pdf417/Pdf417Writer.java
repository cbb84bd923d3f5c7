/*
 * Renders text as a PDF417 barcode bitmap with ZXing's PDF417 encoder. encode checks the format
 * and applies optional hints to the encoder, margin and error-correction level. encodeScaled then
 * builds the symbol, turns it to match the requested orientation and picks the largest
 * whole-number scale that fits. toBitMatrix copies the module grid into a BitMatrix with a blank
 * margin.
 */
package app.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {
    private static BitMatrix toBitMatrix(byte[][] scaledMatrix, int margin) {
        // Output size is the grid plus the margin on both sides; rows are written bottom-up, so
        // the first grid row lands at the lowest y. Example: 3 rows with margin 30 give height 63
        // and rows at y 32, 31, 30.
        int matrixWidth = scaledMatrix[0].length + margin * 2;
        int matrixHeight = scaledMatrix.length + margin * 2;
        BitMatrix output = new BitMatrix(matrixWidth, matrixHeight);
        output.clear();
        int y = output.getHeight() - margin - 1; // Write the contents to this Y position.
        for (byte[] row : scaledMatrix) {
            for (int x = 0; x < scaledMatrix[0].length; x++) {
                if (row[x] == 1) {
                    output.set(x + margin, y);
                }
            }
            y--;
        }
        return output;
    }

    private static BitMatrix encodeScaled(PDF417 encoder, String contents, int errorCorrectionLevel, int width,
                                          int height, int margin) throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
        // At scale 1 each module is four times taller than wide, so rows are stretched before the
        // sizes are compared.
        int aspectRatio = 4;
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, aspectRatio);
        boolean rotated = false;
        // Rotates when the requested box is portrait but the symbol is not taller than wide, or
        // when the box is not portrait but the symbol is taller.
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
            originalScale = rotate90(originalScale);
            rotated = true;
        }
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        // Takes the smaller whole ratio so that both sides fit. Example: a 100×40 grid in a
        // 400×200 box gives 4 and 5, so scale 4 and a 400×160 grid before margins; a box narrower
        // than the grid gives 0, and the scale-1 grid is used as is.
        int scale = Math.min(scaleX, scaleY);

        if (scale > 1) {
            byte[][] scaledMatrix =
                    encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * aspectRatio);
            if (rotated) {
                // The encoder returns the newly scaled grid unrotated, so it is turned again to
                // match the orientation chosen above.
                scaledMatrix = rotate90(scaledMatrix);
            }
            return toBitMatrix(scaledMatrix, margin);
        }
        return toBitMatrix(originalScale, margin);
    }

    private static byte[][] rotate90(byte[][] input) {
        // Turns the grid a quarter clockwise: input row ii, column jj moves to output row jj,
        // column rows-1-ii, so a 2×3 grid becomes 3×2 with its top-left cell at the top right.
        byte[][] output = new byte[input[0].length][input.length];
        for (int ii = 0; ii < input.length; ii++) {
            int inverseii = input.length - ii - 1;
            for (int jj = 0; jj < input[0].length; jj++) {
                output[jj][inverseii] = input[ii][jj];
            }
        }
        return output;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        // Defaults when no hint overrides them: a margin of 30 on each side and error-correction
        // level 2.
        int margin = 30;
        int errorCorrectionLevel = 2;

        if (hints != null) {
            // Hint values are read through toString, so a Boolean or its string form both work; an
            // unparsable number throws NumberFormatException and an unknown compaction name throws
            // IllegalArgumentException.
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                // This hint must hold a Dimensions object; any other type fails the cast.
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMinCols(), dimensions.getMaxCols(),
                        dimensions.getMinRows(), dimensions.getMaxRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel =
                        Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoder.setEncoding(
                        Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }
        }
        return encodeScaled(encoder, contents, errorCorrectionLevel, width, height, margin);
    }
}
