/*
 * Holds two byte arrays side by side, read back through getFirst and getSecond; the arrays are
 * stored as passed, not copied.
 */
package qrcode;

final class BytePair {

    private final byte[] bits;
    private final byte[] numBits;

    BytePair(byte[] bits, byte[] numBits) {
        this.bits = bits;
        this.numBits = numBits;
    }

    /**
     * @return the value
     */
    public byte[] getFirst() {
        return this.bits;
    }

    /**
     * @return the value
     */
    public byte[] getSecond() {
        return this.numBits;
    }
}
