/*
 * Encodes text as an Aztec barcode with the ZXing encoder and renders it into a bit matrix at
 * least as large as requested. Hints select the charset, error-correction percent and layer count,
 * each parsed from its string form. encodeAztec checks the format and encodes the bytes.
 * renderScaled then enlarges each module by a whole-number factor and centers the symbol.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

public final class AztecWriter implements Writer {

  private static BitMatrix encodeAztec(String contents,
                                             BarcodeFormat format, int width, int height, Charset charset,
                                             int eccPercent, int layers) {
    // Any format other than AZTEC is rejected before encoding.
    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }
    AztecCode aztec = Encoder.encode(contents.getBytes(charset), eccPercent, layers);
    return renderScaled(aztec, width, height);
  }

  /**
   * Example: a 23x23 symbol with 100x80 requested gives a 100x80 output and scale min(4,3)=3. The
   * symbol becomes 69x69, with left padding 15 and top padding 5.
   */
  private static BitMatrix renderScaled(AztecCode aztec, int width, int height) {
    BitMatrix matrix = aztec.getMatrix();
    if (matrix == null) {
      throw new IllegalStateException();
    }
    int matrixWidth = matrix.getWidth();
    int matrixHeight = matrix.getHeight();

    // Requested sizes smaller than the symbol are raised to it, so scale is at least 1.
    int outputWidth = Math.max(width, matrixWidth);
    int outputHeight = Math.max(height, matrixHeight);

    int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
    int leftPadding = (outputWidth - (matrixWidth * scale)) / 2;
    int topPadding = (outputHeight - (matrixHeight * scale)) / 2;

    BitMatrix output;

    output = new BitMatrix(outputWidth, outputHeight);

    // Each set module fills a scale-by-scale square; unset modules and the padding stay clear.
    for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += scale) {
      for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += scale) {
        if (matrix.get(inputX, inputY)) {
          output.setRegion(outputX, outputY, scale, scale);
        }
      }
    }
    return output;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                                 BarcodeFormat format,
                                 int width,
                                 int height,
                                 Map<EncodeHintType,?> hints) {
    // Default to ISO-8859-1 if no hint
    Charset charset = StandardCharsets.ISO_8859_1;
    // Defaults passed to the encoder when no hint overrides them; layers 0 lets ZXing pick the
    // smallest symbol.
    int eccPercent = 33;
    int layers = 0;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // Charset.forName throws for an unknown or unsupported name.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // Integer.parseInt throws NumberFormatException for a non-numeric hint value.
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encodeAztec(contents, format, width, height, charset, eccPercent, layers);
  }

}
